/*
 * Binds a row that has no variables. setVariable refuses every id, executeBindings writes nothing,
 * and hasPendingBindings always reports false, so the row never waits on a rebind.
 */
package baseuibinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/view_holder_loading, the lists' loading row (LoadingViewHolderBindingModel): no variables. */
public class ViewHolderLoadingBinding extends ViewDataBinding {

  /**
   * No child views are mapped; only the root is untagged and then tagged with this binding.
   */
  public ViewHolderLoadingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
