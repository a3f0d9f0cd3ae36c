/*
 * Holds the views of a bookmarked post's row and pushes values into them. setVariable stores each
 * value and marks the binding dirty. executeBindings, run when the data-binding framework rebinds,
 * then writes every stored value to the views at once. No observable fields are tracked, so a
 * change reaches the views only through setVariable or invalidateAll.
 */
package basebindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binders.ViewBindings;
import app.ui.models.DataBindingIds;

/**
 * Binding of layout/bookmark_item, a bookmarked post's row on the profile's bookmarks tab (BookmarkItemModel): the post's
 * picture (binding_1, hidden for a text-only post), its title and the date it was bookmarked (binding_2, binding_3), and a
 * tap on the row (postOnClick).
 */
public class BookmarkItemBinding extends ViewDataBinding {

  public final ImageView preview;
  public final TextView title;
  public final TextView date;

  private String mTitle;
  private String mDate;
  private Boolean mTextOnly;
  private String mPreview;
  private View.OnClickListener mOnClick;
  private boolean dirty = true;

  public BookmarkItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The root takes slot 0 of the four-slot array, and the three child views are read from slots
    // 1 to 3.
    Object[] bindings = mapBindings(bindingComponent, root, 4, null, null);
    preview = (ImageView) bindings[1];
    title = (TextView) bindings[2];
    date = (TextView) bindings[3];
    // The layout's binding tags are cleared once the views are found, and the root is then tagged
    // with this binding.
    root.setTag(null);
    preview.setTag(null);
    title.setTag(null);
    date.setTag(null);
    setRootTag(root);
  }

  /**
   * Returns false for an id it does not own, so the caller can tell the value was not taken. Any
   * accepted id marks the whole row dirty.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == DataBindingIds.bookmarkTitleValue) {
      mTitle = (String) variable;
    } else if (variableId == DataBindingIds.bookmarkDateValue) {
      mDate = (String) variable;
    } else if (variableId == DataBindingIds.isTextOnly) {
      mTextOnly = (Boolean) variable;
    } else if (variableId == DataBindingIds.bookmarkPreview) {
      mPreview = (String) variable;
    } else if (variableId == DataBindingIds.postOnClick) {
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
    title.setText(mTitle);
    date.setText(mDate);
    // safeUnbox turns a flag that was never set into false, so such a row shows its picture.
    boolean textOnly = ViewDataBinding.safeUnbox(mTextOnly);
    preview.setVisibility(textOnly ? View.GONE : View.VISIBLE);
    // A text-only row skips the image load; its picture view is hidden instead.
    if (!textOnly) ViewBindings.loadImage(preview, mPreview, null);
    // A null listener removes any earlier tap handler from the row.
    getRoot().setOnClickListener(mOnClick);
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
    // True from construction until the first executeBindings, and again after any accepted
    // setVariable or invalidateAll.
    return dirty;
  }
}
