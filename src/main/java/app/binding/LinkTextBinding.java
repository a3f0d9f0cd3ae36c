/*
 * Shows a Spannable on a LinkTextView inside a root ConstraintLayout. setVariable or setText
 * stores the value in the inherited text field, sets dirty bit 1 and requests a rebind.
 * executeBindings later pushes the stored value to the view when bit 1 or the invalidate-all bit 2
 * is set.
 */
package app.binding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytario.tourmalet.watchfeature.subscription.ui.view.widget.LinkTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.BindingVariables;

public class LinkTextBinding extends SpannableTextBinding  {

  // views

  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final LinkTextView linkTextView;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = null;

  private long dirtyFlags = -1L;

  public LinkTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    // Two slots and no id map, so both the root and the LinkTextView are found through their
    // layout tags.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewIdMap));
  }

  private LinkTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );

    // views
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.linkTextView = (LinkTextView) bindings[1];
    // The tags were only needed by mapBindings to locate these views, so each is reset to null
    // afterwards.
    this.linkTextView.setTag(null);

    // tag
    setRootTag(root);

    // invalidate all
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    boolean idSupported = true;
    if (BindingVariables.spannableText == variableId) {
      setText((Spannable) value);
    } else {
      idSupported = false;
    }
    return idSupported;
  }

  public void setText(@Nullable Spannable text) {
    this.text = text;
    synchronized (this) {
      // Bit 1 records changed text. The lock keeps this update from interleaving with
      // executeBindings, which reads and clears the flags under the same monitor.
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(BindingVariables.spannableText);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long flags;
    Spannable value;
    synchronized (this) {
      flags = dirtyFlags;
      // The flags are copied and zeroed together, so a setText that arrives during the rest of
      // this pass sets a fresh bit and leads to another pass.
      dirtyFlags = 0;
    }
    value = text;

    // 0x3 covers the text bit and the invalidate-all bit, so the first pass after construction
    // writes the view even when the text is null.
    if ((flags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.linkTextView, value);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return (dirtyFlags != 0);
    }
  }

}
