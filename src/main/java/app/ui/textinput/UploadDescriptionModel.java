/*
 * Epoxy model for a description text input, adding chainable setters, bind-time checks and value
 * equality on top of DescriptionTextInputModel. Setters call onMutation before writing, so Epoxy
 * can reject edits to a model already added to a controller. handlePreBind and handlePostBind then
 * check that nothing changed between adding and binding, or during the bind. equals and hashCode
 * feed Epoxy's diffing of models.
 */
package app.ui.textinput;

import android.view.ViewParent;
import android.widget.EditText;

import app.epoxy2.LayoutIds;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public class UploadDescriptionModel extends DescriptionTextInputModel implements GeneratedModel<DescriptionTextInputModel.DescriptionHolder> {
  /**
   * Visibility listener, called from onVisibilityChanged when non-null. equals and hashCode count
   * it only by whether it is set.
   */
  private OnModelVisibilityChangedListener<UploadDescriptionModel, DescriptionTextInputModel.DescriptionHolder> boundListener;

  @Override
  public void unbind(DescriptionTextInputModel.DescriptionHolder holder) {
    super.unbind(holder);
  }

  @Override
  protected DescriptionHolder createNewHolder(ViewParent parent) {
    return new DescriptionHolder();
  }

  @Override
  public void handlePostBind(DescriptionHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

  }

  /**
   * Adds the model to the controller through the superclass, then runs Epoxy's debug validation
   * for this model.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder adapter, DescriptionHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public UploadDescriptionModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Derives the model id from the given text through the superclass id(CharSequence).
   */
  public UploadDescriptionModel withId(CharSequence text) {
    super.id(text);
    return this;
  }

  /**
   * Sets the text shown in the input. equals and hashCode compare this value by content, and null
   * matches only null.
   */
  public UploadDescriptionModel descriptionText(String descriptionText) {
    onMutation();
    super.setCurrentText(descriptionText);
    return this;
  }

  public UploadDescriptionModel textChangeListener(
      Function2<? super String, ? super EditText, Unit> onTextChangedView) {
    onMutation();
    super.setOnTextChangedView(onTextChangedView);
    return this;
  }

  public UploadDescriptionModel changeListener(
      Function2<? super String, ? super Integer, Unit> onTextChange) {
    onMutation();
    this.onTextChange = onTextChange;
    return this;
  }

  /**
   * The bound listener runs before the superclass handler and receives this model, the holder and
   * the same geometry.
   */
  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, DescriptionHolder object) {
    if (boundListener != null) {
      boundListener.onVisibilityChanged(this, object, x, y, width, height);
    }
    super.onVisibilityChanged(x, y, width, height, object);
  }

  @Override
  protected int getDefaultLayout() {
    return LayoutIds.uploadDescription;
  }

  @Override
  public void onVisibilityStateChanged(int position, DescriptionHolder object) {
    super.onVisibilityStateChanged(position, object);
  }

  /**
   * Callbacks count only by whether they are set. Two models with the same text but different
   * non-null lambdas therefore compare equal, and only the text is compared by value.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;

    if (!(o instanceof UploadDescriptionModel)) return false;
    if (!super.equals(o)) return false;
    UploadDescriptionModel that = (UploadDescriptionModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((onTextChange == null) != (that.onTextChange == null)) {
      return false;
    }
    if ((getOnTextChangedView() == null) != (that.getOnTextChangedView() == null)) {
      return false;
    }
    if (getCurrentText() != null ? !getCurrentText().equals(that.getCurrentText()) : that.getCurrentText() != null) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals: each callback adds 1 if set, and the text adds its hash. For example, two
   * models with the same text and distinct non-null listeners get equal hashes.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (onTextChange != null ? 1 : 0);
    result = 31 * result + (getOnTextChangedView() != null ? 1 : 0);
    result = 31 * result + (getCurrentText() != null ? getCurrentText().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UploadDescriptionModel_{" +
        "descriptionText=" + getCurrentText() +
        "}" + super.toString();
  }
}
