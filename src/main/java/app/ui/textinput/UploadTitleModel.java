/*
 * Epoxy model for an upload title input, built on TitleTextInputModel. It adds chainable setters
 * that call onMutation before writing, and pre- and post-bind checks that the model is unchanged
 * since it was added. Its equality is used when Epoxy diffs models.
 */
package app.ui.textinput;

import android.view.ViewParent;

import app.epoxy2.LayoutIds;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public class UploadTitleModel extends TitleTextInputModel implements GeneratedModel<TitleTextInputModel.TitleHolder> {
  /**
   * Optional visibility listener, invoked before the superclass in onVisibilityChanged and
   * compared only by whether it is set.
   */
  private OnModelVisibilityChangedListener<UploadTitleModel, TitleTextInputModel.TitleHolder> boundListener;

  @Override
  public void unbind(TitleTextInputModel.TitleHolder holder) {
    super.unbind(holder);
  }

  @Override
  protected TitleTextInputModel.TitleHolder createNewHolder(ViewParent parent) {
    return new TitleHolder();
  }

  @Override
  public void handlePostBind(TitleTextInputModel.TitleHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

  }

  /**
   * Runs before binding and fails if the model was altered after being added to the controller.
   * The position is included in the check.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder adapter, TitleTextInputModel.TitleHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public UploadTitleModel id(long id) {
    super.id(id);
    return this;
  }

  public UploadTitleModel withId(CharSequence text) {
    super.id(text);
    return this;
  }

  /**
   * Adds through the superclass first, then runs Epoxy's debug validation.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Stores the callback in the inherited onTextChange field after the mutation check. Replacing
   * one non-null callback with another leaves equals unchanged.
   */
  public UploadTitleModel titleChangeListener(
      Function2<? super String, ? super Integer, Unit> onTextChange) {
    onMutation();
    this.onTextChange = onTextChange;
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, TitleHolder object) {
    if (boundListener != null) {
      boundListener.onVisibilityChanged(this, object, x, y, width, height);
    }
    super.onVisibilityChanged(x, y, width, height, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, TitleTextInputModel.TitleHolder object) {
    super.onVisibilityStateChanged(position, object);
  }

  /**
   * Sets the title through the superclass setter. The title is the only field compared by value.
   */
  public UploadTitleModel title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return LayoutIds.uploadTitle;
  }

  /**
   * Checks the superclass state first, then the listener and callback by whether they are set,
   * then the title by content, where null matches only null.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;

    if (!(o instanceof UploadTitleModel)) return false;
    if (!super.equals(o)) return false;
    UploadTitleModel that = (UploadTitleModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((onTextChange == null) != (that.onTextChange == null)) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    return true;
  }

  /**
   * Consistent with equals. The constant zero terms only multiply the running value by 31, the
   * presence flags add 0 or 1, and the title adds its hash or 0.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (onTextChange == null ? 0 : 1);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UploadTitleModel_{" +
        "title=" + getTitle() +
        "}" + super.toString();
  }
}
