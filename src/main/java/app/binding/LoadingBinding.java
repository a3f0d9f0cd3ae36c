/*
 * Switches a progress bar from a LiveData<Boolean> and leaves the RecyclerView unbound. setLoading
 * registers the LiveData in observable slot 0, so later value changes reach onFieldChange and then
 * onChangeLoading, which sets dirty bit 1. executeBindings reads the current value, treats null as
 * false and passes it to VisibilityBinder for the progress bar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.epoxy.EpoxyRecyclerView;

import visibility.VisibilityBinder;
import ui.BindingVariables;
import ui.ViewResourceIds;

public class LoadingBinding extends LoadingListBinding  {

  // views

  @NonNull
  private final ConstraintLayout rootLayout;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap;
  static {
    viewIdMap = new SparseIntArray();
    // Only the RecyclerView is found by id, in slot 2. The root (slot 0) and the progress bar
    // (slot 1) are found by tag.
    viewIdMap.put(ViewResourceIds.recyclerView, 2);
  }

  private long dirtyFlags = -1L;

  public LoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewIdMap));
  }

  private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the single LiveData slot that setLoading uses.
    super(bindingComponent, root, 1
        , (ProgressBar) bindings[1], (EpoxyRecyclerView) bindings[2]);

    // views
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);

    // tag
    setRootTag(root);

    // invalidate all
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
      return onChangeLoading((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    boolean idSupported = true;
    if (BindingVariables.loading == variableId) {
      setLoading((LiveData<Boolean>) value);
    } else {
      idSupported = false;
    }
    return idSupported;
  }

  @Override
  public void setLoading(@Nullable LiveData<Boolean> loading) {
    // Registering before storing moves the observer off any earlier LiveData, and passing null
    // drops the observer.
    updateLiveDataRegistration(0, loading);
    this.loading = loading;
    synchronized (this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(BindingVariables.loading);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long flags;
    LiveData<Boolean> locLoading;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    locLoading = loading;
    Boolean value = null;

    if ((flags & 0x3L) != 0) {
      // A null LiveData and a LiveData with no value both give null here.
      value = locLoading != null ? locLoading.getValue() : null;
    }
    // safeUnbox maps null to false, so the progress bar receives false until a true value is set.
    boolean hiddenValue = ViewDataBinding.safeUnbox(value);

    if ((flags & 0x3L) != 0) {
      VisibilityBinder.setVisibility(this.progressBar, hiddenValue);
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

  private boolean onChangeLoading(  LiveData<Boolean> LiveData, int fieldId) {
    // Only whole-value notifications (BindingVariables.all) mark the binding dirty. Returning true
    // makes the binding schedule a rebind.
    if (fieldId == BindingVariables.all) {
      synchronized (this) {
        this.dirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }

}
