/*
 * Models one route stage row holding five strings that are bound into a data-bound layout. A first
 * bind sets each layout variable and throws on the first one the layout lacks. A rebind against an
 * older model of this class updates only the strings that differ, which keeps unchanged text
 * untouched. equals and hashCode span the same strings plus listener presence, and both Epoxy's
 * diffing and its add-time change checks depend on them. Setters must run before addTo.
 */
package app.epoxy;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public class RouteStageModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Compared and hashed only by whether it is set.
   */
  private OnModelVisibilityChangedListener<RouteStageModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;
  private String stageName;

  private String title;

  private String date;

  private String location;

  private String distance;

  /**
   * Full bind in field order; the first variable the layout does not declare raises
   * IllegalStateException and leaves the later ones unset.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(BR.stageName, stageName)) {
      throw new IllegalStateException("The attribute stageName was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.date, date)) {
      throw new IllegalStateException("The attribute date was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.location, location)) {
      throw new IllegalStateException("The attribute location was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.distance, distance)) {
      throw new IllegalStateException("The attribute distance was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Partial bind: any other model type falls back to the full bind. For a RouteStageModel each
   * string is compared null-safely: a date moving from null to "Mon" is pushed, while a location
   * that stays the same is skipped.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    if (!(previousModel instanceof RouteStageModel)) {
      setDataBindingVariables(dataBinding);
    } else {
      RouteStageModel that = (RouteStageModel) previousModel;
      if ((this.stageName != null ? !this.stageName.equals(that.stageName) : that.stageName != null)) {
        dataBinding.setVariable(BR.stageName, this.stageName);
      }
      if ((this.title != null ? !this.title.equals(that.title) : that.title != null)) {
        dataBinding.setVariable(BR.title, this.title);
      }
      if ((this.date != null ? !this.date.equals(that.date) : that.date != null)) {
        dataBinding.setVariable(BR.date, this.date);
      }
      if ((this.location != null ? !this.location.equals(that.location) : that.location != null)) {
        dataBinding.setVariable(BR.location, this.location);
      }
      if ((this.distance != null ? !this.distance.equals(that.distance) : that.distance != null)) {
        dataBinding.setVariable(BR.distance, this.distance);
      }
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * Each setter calls onMutation before the write, so changes after the model joined a controller
   * can be rejected; it returns this for chaining.
   */
  public RouteStageModel setStageName(String stageName) {
    onMutation();
    this.stageName = stageName;
    return this;
  }

  public RouteStageModel setTitle(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public RouteStageModel setDate(String date) {
    onMutation();
    this.date = date;
    return this;
  }

  public RouteStageModel setLocation(String location) {
    onMutation();
    this.location = location;
    return this;
  }

  public RouteStageModel setDistance(String distance) {
    onMutation();
    this.distance = distance;
    return this;
  }

  /**
   * Adds to the controller, then records state for the pre- and post-bind comparisons.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Throws with the position if the model's hash changed while it was being bound.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Throws if the model's hash changed between addTo and the start of this bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder o, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Narrows the return type for chaining.
   */
  @Override
  public RouteStageModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Combines the first key with any further keys into one id through the base overload.
   */
  public RouteStageModel setIds(CharSequence id,
      CharSequence... charSequences) {
    super.id(id, charSequences);
    return this;
  }

  /**
   * The layout must declare all five variables that the full bind sets.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.view_holder_route_stage;
  }

  /**
   * Notifies the listener first, if present, and then always runs the base handling.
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
   * Compares identity, then type, then base state such as the id, then listener presence, and then
   * the five strings by value.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RouteStageModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RouteStageModel that = (RouteStageModel) o;
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((stageName != null ? !stageName.equals(that.stageName) : that.stageName != null)) {
      return false;
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    if ((date != null ? !date.equals(that.date) : that.date != null)) {
      return false;
    }
    if ((location != null ? !location.equals(that.location) : that.location != null)) {
      return false;
    }
    if ((distance != null ? !distance.equals(that.distance) : that.distance != null)) {
      return false;
    }
    return true;
  }

  /**
   * Nine multiply-by-31 steps follow the base hash: three empty slots, listener presence, then the
   * strings in equals order. With every field null and no listener, the result is super.hashCode()
   * times 31^9, wrapped to 32 bits.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // three empty hash slots before the visibility listener
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (stageName != null ? stageName.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (date != null ? date.hashCode() : 0);
    result = 31 * result + (location != null ? location.hashCode() : 0);
    // Weight 1: setting distance from null to "a" adds exactly 97.
    result = 31 * result + (distance != null ? distance.hashCode() : 0);
    return result;
  }

  /**
   * Prints the field values, then the base model's text.
   */
  @Override
  public String toString() {
    return "ViewHolderRouteStageBindingModel_{"
        + "stageName=" + stageName
        + ", title=" + title
        + ", date=" + date
        + ", location=" + location
        + ", distance=" + distance
        + "}"
        + super.toString();
  }
}
