/*
 * Holds the single message view of a watch-feed row for a tab with nothing to show. setVariable
 * stores the message, and executeBindings writes it to the view.
 */
package basebindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.epoxy.BR;

/**
 * Binding of layout/view_holder_watch_feed_error, the watch feed's row for a tab with nothing to show
 * (WatchFeedErrorModel): the message (binding_1).
 */
public class ViewHolderWatchFeedErrorBinding extends ViewDataBinding {

  public final TextView message;

  private String mMessage;
  private boolean dirty = true;

  public ViewHolderWatchFeedErrorBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Two slots: the root at 0 and the message at 1.
    Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
    message = (TextView) bindings[1];
    root.setTag(null);
    message.setTag(null);
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only the message id is accepted; any other id returns false and leaves the dirty flag as it
    // was.
    if (variableId != BR.message) return false;
    mMessage = (String) variable;
    dirty = true;
    return true;
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    // A null message shows as empty text.
    message.setText(mMessage);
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
