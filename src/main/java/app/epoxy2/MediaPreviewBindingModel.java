/*
 * Describes a media preview row for an Epoxy list. Setters store a media.MediaItem2 and a click
 * listener, and binding writes them into the mediaData and onClick variables of the media_preview
 * layout. Unlike the library rows, it implements no builder interface, so its setters carry no
 * @Override. The bind hooks check that the state recorded when the model was added still holds,
 * and listeners are compared only by whether they are null.
 */
package app.epoxy2;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

public class MediaPreviewBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelVisibilityChangedListener<MediaPreviewBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private media.MediaItem2 mediaData;

  private android.view.View.OnClickListener onClick;

  /**
   * Throws when the layout lacks either variable, since setVariable then returns false. mediaData
   * is checked first, so if it is missing, onClick is never set.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(BindingIds.mediaData, mediaData)) {
      throw new IllegalStateException("The attribute mediaData was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BindingIds.onClick, onClick)) {
      throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * A previous model of another type gets the full bind. For a previous preview model, mediaData
   * is rewritten only when its null-ness differs or equals fails, so an equal item needs no
   * rebind. onClick is rewritten only when it appears or disappears.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    if (!(previousModel instanceof MediaPreviewBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }

    MediaPreviewBindingModel that = (MediaPreviewBindingModel) previousModel;
    if ((mediaData == null) != (that.mediaData == null)) {
      dataBinding.setVariable(BindingIds.mediaData, mediaData);
    } else if (mediaData != null && !mediaData.equals(that.mediaData)) {
      dataBinding.setVariable(BindingIds.mediaData, mediaData);
    }
    if ((onClick == null) != (that.onClick == null)) {
      dataBinding.setVariable(BindingIds.onClick, onClick);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBinding,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The base add comes first; then the base class records the state that the bind hooks compare
   * against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public MediaPreviewBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Sets the id from text through the base id(CharSequence) and returns this for chaining.
   */
  public MediaPreviewBindingModel setIdFluent(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Calls onMutation before storing so the base class can see the change.
   */
  public MediaPreviewBindingModel setMediaData(media.MediaItem2 mediaData) {
    onMutation();
    this.mediaData = mediaData;
    return this;
  }

  public MediaPreviewBindingModel setOnClick(android.view.View.OnClickListener onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  /**
   * Forwards the visible bounds to the bound listener when one is set, then to the base class.
   */
  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (boundListener != null) {
      boundListener.onVisibilityChanged(this, holder, x, y, width, height);
    }
    super.onVisibilityChanged(x, y, width, height, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibility, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityStateChanged(visibility, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return LayoutIds.media_preview;
  }

  /**
   * Two previews are equal when the base fields match, mediaData is equal or both null, and each
   * listener pair is both set or both unset.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MediaPreviewBindingModel)) return false;
    if (!super.equals(o)) return false;
    MediaPreviewBindingModel that = (MediaPreviewBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (mediaData != null ? !mediaData.equals(that.mediaData) : that.mediaData != null) {
      return false;
    }
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  /**
   * Listeners contribute 1 or 0 to match equals. With all fields null, the result is
   * super.hashCode() times 31^6, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (mediaData != null ? mediaData.hashCode() : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  /**
   * Lists this model's own fields, then the base class text after the closing brace.
   */
  @Override
  public String toString() {
    return "MediaPreviewBindingModel_{"
        + "mediaData=" + mediaData
        + ", onClick=" + onClick
        + "}"
        + super.toString();
  }
}
