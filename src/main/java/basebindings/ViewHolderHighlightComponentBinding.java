/*
 * Holds the picture, title, description and duration views of a highlight card. setVariable stores
 * the values and the tap handler, then marks the binding dirty. executeBindings loads the image
 * and writes the texts and the card's tap handler.
 */
package basebindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.epoxy.BR;
import views.ViewExtensionsKt;

/**
 * Binding of layout/view_holder_highlight_component, a race's highlight clip card
 * (HighlightComponentModel): its picture, title, description and duration (binding_1 to binding_4)
 * and a tap on the card (navigateTo). The asset type and the lock flag have no view in it.
 */
public class ViewHolderHighlightComponentBinding extends ViewDataBinding {

  public final ImageView image;
  public final TextView title;
  public final TextView description;
  public final TextView duration;

  private String mImageUri;
  private String mTitle;
  private String mDescription;
  private String mDuration;
  private View.OnClickListener mNavigateTo;
  private boolean dirty = true;

  public ViewHolderHighlightComponentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Five slots: the root at 0, with the four child views at 1 to 4.
    Object[] bindings = mapBindings(bindingComponent, root, 5, null, null);
    image = (ImageView) bindings[1];
    title = (TextView) bindings[2];
    description = (TextView) bindings[3];
    duration = (TextView) bindings[4];
    root.setTag(null);
    image.setTag(null);
    title.setTag(null);
    description.setTag(null);
    duration.setTag(null);
    setRootTag(root);
  }

  /**
   * assetType and isLocked are accepted and mark the binding dirty but are not stored, so setting
   * them only rebinds the same values. Any other unknown id returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == BR.imageUri) {
      mImageUri = (String) variable;
    } else if (variableId == BR.title) {
      mTitle = (String) variable;
    } else if (variableId == BR.description) {
      mDescription = (String) variable;
    } else if (variableId == BR.duration) {
      mDuration = (String) variable;
    } else if (variableId == BR.navigateTo) {
      mNavigateTo = (View.OnClickListener) variable;
    } else if (variableId != BR.assetType && variableId != BR.isLocked) {
      return false;
    }
    dirty = true;
    return true;
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    // An empty uri is passed on as null, so "" and null reach the loader the same way.
    ViewExtensionsKt.loadImageUrl(image, mImageUri == null || mImageUri.isEmpty() ? null : mImageUri, null, null, null);
    title.setText(mTitle);
    description.setText(mDescription);
    duration.setText(mDuration);
    // The whole card is the tap target; a null handler removes any earlier one.
    getRoot().setOnClickListener(mNavigateTo);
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

  /**
   * Stays true until executeBindings runs after the latest accepted change.
   */
  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }
}
