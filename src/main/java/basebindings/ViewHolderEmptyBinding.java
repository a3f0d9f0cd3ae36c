/*
 * Holds the title, text and root of a list's empty row. setVariable stores the title, the text and
 * the tap handler, then marks the binding dirty. executeBindings copies all three to the views in
 * one pass.
 */
package basebindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.models.DataBindingIds;

/**
 * Binding of layout/view_holder_empty, a list's empty row (EmptyBindingModel): the title and the
 * text (binding_1, binding_2) and a tap on the row (onClick).
 */
public class ViewHolderEmptyBinding extends ViewDataBinding {

  public final TextView title;
  public final TextView text;

  private String mEmptyTitle;
  private String mEmptyText;
  private View.OnClickListener mOnClick;
  private boolean dirty = true;

  public ViewHolderEmptyBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Three slots: the root at 0, with title and text at 1 and 2.
    Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
    title = (TextView) bindings[1];
    text = (TextView) bindings[2];
    root.setTag(null);
    title.setTag(null);
    text.setTag(null);
    setRootTag(root);
  }

  /**
   * An unknown id returns false and leaves the dirty flag as it was.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == DataBindingIds.emptyTitle) {
      mEmptyTitle = (String) variable;
    } else if (variableId == DataBindingIds.emptyText) {
      mEmptyText = (String) variable;
    } else if (variableId == DataBindingIds.onClick) {
      mOnClick = (View.OnClickListener) variable;
    } else {
      return false;
    }
    dirty = true;
    return true;
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    // A null title or text shows as empty text.
    title.setText(mEmptyTitle);
    text.setText(mEmptyText);
    getRoot().setOnClickListener(mOnClick);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Marks the binding dirty and schedules a rebind, so every stored value is written again.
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
