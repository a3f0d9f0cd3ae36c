/*
 * Holds the title, body and time views of a race update row. setVariable stores each string and
 * marks the binding dirty, and executeBindings copies all three to their views. The row has no tap
 * handler.
 */
package basebindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.epoxy.BR;

/**
 * Binding of layout/view_holder_race_update, a race update row (RaceUpdateModel): its title, body and
 * time (binding_1 to binding_3).
 */
public class ViewHolderRaceUpdateBinding extends ViewDataBinding {

  public final TextView updateTitle;
  public final TextView updateBody;
  public final TextView updateTimestamp;

  private String mUpdateTitle;
  private String mUpdateBody;
  private String mUpdateTimestamp;
  private boolean dirty = true;

  public ViewHolderRaceUpdateBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Four slots: the root at 0, with the three text views at 1 to 3.
    Object[] bindings = mapBindings(bindingComponent, root, 4, null, null);
    updateTitle = (TextView) bindings[1];
    updateBody = (TextView) bindings[2];
    updateTimestamp = (TextView) bindings[3];
    root.setTag(null);
    updateTitle.setTag(null);
    updateBody.setTag(null);
    updateTimestamp.setTag(null);
    setRootTag(root);
  }

  /**
   * Returns false for any id other than the three update fields, without touching the dirty flag.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == BR.updateTitle) {
      mUpdateTitle = (String) variable;
    } else if (variableId == BR.updateBody) {
      mUpdateBody = (String) variable;
    } else if (variableId == BR.updateTimestamp) {
      mUpdateTimestamp = (String) variable;
    } else {
      return false;
    }
    dirty = true;
    return true;
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    // Each text is written as stored; null shows as empty.
    updateTitle.setText(mUpdateTitle);
    updateBody.setText(mUpdateBody);
    updateTimestamp.setText(mUpdateTimestamp);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Forces all three texts to be written again on the scheduled rebind.
   */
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
