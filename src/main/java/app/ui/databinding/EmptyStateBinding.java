/*
 * Data binding for a layout with a single root LinearLayout and no variables. It maps that one
 * view, and each binding pass only clears the dirty flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class EmptyStateBinding extends SocialBaseBinding {
  private static final ViewDataBinding.IncludedLayouts bindingInfo;

  private static final SparseIntArray sparseIds;

  // views
  private final LinearLayout container;

  /**
   * Set to 0x1 by invalidateAll; hasPendingBindings reports true until executeBindings resets it
   * to 0.
   */
  private long dirtyFlags = -1L;

  static {
    bindingInfo = null;
    sparseIds = null;
  }

  public EmptyStateBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, bindingInfo, sparseIds));
  }

  private EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id without storing anything, so setting any variable reports success.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int branch) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No views depend on data, so the pass only clears the pending state.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
