/*
 * Models a row showing one image string that is bound into a data-bound layout. A full bind throws
 * if the layout lacks the image variable, and a rebind against an older model of this class sets
 * the image only when it differs. equals and hashCode cover the image and listener presence, and
 * they drive Epoxy's diffing and its post-add change checks.
 */
package app.epoxy;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public class SingleImageModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Only its presence affects equals and hashCode.
   */
  private OnModelVisibilityChangedListener<SingleImageModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;
  private String image;

  /**
   * A false return from setVariable means the layout has no image variable, which becomes an
   * IllegalStateException.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(BR.image, image)) {
      throw new IllegalStateException("The attribute image was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * A model of another type gets the full bind. Otherwise "x" to "x" sets nothing, and "x" to "y"
   * or "x" to null sets the new value.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    if (!(previousModel instanceof SingleImageModel)) {
      setDataBindingVariables(dataBinding);
    } else {
      SingleImageModel that = (SingleImageModel) previousModel;
      if ((this.image != null ? !this.image.equals(that.image) : that.image != null)) {
        dataBinding.setVariable(BR.image, this.image);
      }
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * Throws with the position if the hash changed during the bind.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Throws if the hash changed between addTo and this bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder o, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Joins the controller before recording state for the bind checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public SingleImageModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Folds the first key and any further keys into one id.
   */
  public SingleImageModel setIds(CharSequence id,
      CharSequence... charSequences) {
    super.id(id, charSequences);
    return this;
  }

  /**
   * Must run before addTo, since onMutation guards against changes afterward.
   */
  public SingleImageModel setImage(String image) {
    onMutation();
    this.image = image;
    return this;
  }

  /**
   * The listener, if set, hears first, and the base handling follows.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    if (this.visibilityListener != null) {
      this.visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * The layout must declare the image variable.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.view_holder_single_image;
  }

  /**
   * Equal when the base state, listener presence and image all match.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SingleImageModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SingleImageModel that = (SingleImageModel) o;
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((image != null ? !image.equals(that.image) : that.image != null)) {
      return false;
    }
    return true;
  }

  /**
   * With no listener and a null image, the result is super.hashCode() times 31^5 = 28629151,
   * wrapped to 32 bits. Setting image to "a" adds exactly 97 to that.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // three empty hash slots before the visibility listener
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (image != null ? image.hashCode() : 0);
    return result;
  }

  /**
   * Shows the image value followed by the base model's text.
   */
  @Override
  public String toString() {
    return "ViewHolderSingleImageBindingModel_{"
        + "image=" + image
        + "}"
        + super.toString();
  }
}
