/*
 * Shows a single String on a TextView that is itself the layout root. setText stores the value in
 * the inherited label field, and executeBindings copies it to the view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.BindingVariables;

/**
 * Binds one String variable (BindingVariables.text) onto titleView through TextViewBindingAdapter.
 */
public class TitleBinding extends BaseTextBinding  {

  // views

  @NonNull
  private final TextView titleView;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = null;

  private long dirtyFlags = -1L;

  public TitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    // One slot, whose bindings[0] is the root, and the root is the TextView itself, so there is no
    // separate container.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includes, viewIdMap));
  }

  private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );

    // views
    this.titleView = (TextView) bindings[0];
    this.titleView.setTag(null);

    // tag
    setRootTag(root);

    // invalidate all
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable is registered and no change arrives here.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    boolean idSupported = true;
    if (BindingVariables.text == variableId) {
      setText((String) value);
    } else {
      idSupported = false;
    }
    return idSupported;
  }

  public void setText(@Nullable String text) {
    this.label = text;
    synchronized (this) {
      // Bit 1 marks a new label. Setting it under the lock pairs with the read-and-clear in
      // executeBindings.
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(BindingVariables.text);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long flags;
    String localLabel;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    localLabel = label;

    // 0x3 is the label bit plus the invalidate-all bit 2, so the first pass writes the text even
    // when it is null.
    if ((flags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, localLabel);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 2 only forces a full pass and carries no value of its own.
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
