/*
 * Holds the subscribe button of a watch-feed row. setVariable stores the button's tap handler, and
 * executeBindings attaches it to the button.
 */
package basebindings;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.epoxy.BR;

/**
 * Binding of layout/view_holder_watch_feed_subscribe_cta, the watch feed's subscribe row
 * (WatchFeedSubscribeCtaModel): its button (binding_1) and the button's tap (navigateTo).
 */
public class ViewHolderWatchFeedSubscribeCtaBinding extends ViewDataBinding {

  public final Button subscribe;

  private View.OnClickListener mNavigateTo;
  private boolean dirty = true;

  public ViewHolderWatchFeedSubscribeCtaBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Two slots: the root at 0 and the button at 1.
    Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
    subscribe = (Button) bindings[1];
    root.setTag(null);
    subscribe.setTag(null);
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only navigateTo is accepted; any other id returns false without marking the binding dirty.
    if (variableId != BR.navigateTo) return false;
    mNavigateTo = (View.OnClickListener) variable;
    dirty = true;
    return true;
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    // The handler goes on the button, not the root, so this binding sets nothing on the rest of
    // the row. A null handler removes the button's earlier one.
    subscribe.setOnClickListener(mNavigateTo);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }
}
