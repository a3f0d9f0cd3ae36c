/*
 * Describes one media row for an Epoxy list. Chained setters, declared by
 * LibraryMediaItemModelBuilder, store a media.ItemViewModel and a click listener. Binding writes
 * them into the mediaData and onClick variables of the library_media_item layout. Setters call
 * onMutation before writing, and the bind hooks check that nothing changed after the model was
 * added. The media data is compared with its own equals, the listener only by whether it is null.
 */
package app.epoxy2;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

public class LibraryMediaItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, LibraryMediaItemModelBuilder {
  private OnModelVisibilityChangedListener<LibraryMediaItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  private media.ItemViewModel mediaData;

  private android.view.View.OnClickListener onClick;

  /**
   * If either variable is missing from the layout, setVariable returns false and this throws. A
   * missing mediaData throws before onClick is set.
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
   * Falls back to the full bind when the previous model is another type. Otherwise mediaData is
   * rewritten when exactly one side is null or equals fails. onClick is rewritten only when it
   * appears or disappears, so a new non-null listener replacing an old one is not written.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    if (!(previousModel instanceof LibraryMediaItemBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }

    LibraryMediaItemBindingModel that = (LibraryMediaItemBindingModel) previousModel;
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
   * Adds the model to the controller, then has the base class record the state checked by the bind
   * hooks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public LibraryMediaItemBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Delegates to the base id(CharSequence), which derives a numeric id from the text.
   */
  @Override
  public LibraryMediaItemBindingModel setId(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * onMutation runs before the write so the base class can see the change; the setter returns this
   * for chaining.
   */
  @Override
  public LibraryMediaItemBindingModel setMediaData(media.ItemViewModel mediaData) {
    onMutation();
    this.mediaData = mediaData;
    return this;
  }

  @Override
  public LibraryMediaItemBindingModel setOnClick(android.view.View.OnClickListener onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  /**
   * The bound listener, if set, receives the visible bounds before the base class does.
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
    return LayoutIds.library_media_item;
  }

  /**
   * Listeners count as equal when both are set or both are null. mediaData must be equal or both
   * null, and the base fields must match.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LibraryMediaItemBindingModel)) return false;
    if (!super.equals(o)) return false;
    LibraryMediaItemBindingModel that = (LibraryMediaItemBindingModel) o;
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
   * Matches equals by hashing onClick and boundListener as 1 or 0. With all fields null, the
   * result is super.hashCode() times 31^6, wrapping on int overflow.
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

  @Override
  public String toString() {
    return "LibraryMediaItemBindingModel_{"
        + "mediaData=" + mediaData
        + ", onClick=" + onClick
        + "}"
        + super.toString();
  }
}
