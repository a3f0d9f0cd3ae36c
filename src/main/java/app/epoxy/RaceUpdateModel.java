/*
 * Models one race update row whose title, body and timestamp strings are bound into a data-bound
 * layout. A first bind sets all three layout variables and throws if any is missing. A rebind
 * against an earlier model of this class sets only the strings that changed. Identity for diffing
 * and for the post-add change checks comes from equals and hashCode, which cover the three strings
 * plus whether a visibility listener is set. The setters must run before addTo.
 */
package app.epoxy;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public class RaceUpdateModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Compared and hashed only by presence.
   */
  private OnModelVisibilityChangedListener<RaceUpdateModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;
  private String updateTitle;

  private String updateBody;

  private String updateTimestamp;

  /**
   * Full bind; a false return from setVariable means the layout has no variable of that name,
   * reported as an IllegalStateException that names it.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(BR.updateTitle, updateTitle)) {
      throw new IllegalStateException("The attribute updateTitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.updateBody, updateBody)) {
      throw new IllegalStateException("The attribute updateBody was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.updateTimestamp, updateTimestamp)) {
      throw new IllegalStateException("The attribute updateTimestamp was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Partial bind: a previous model of another type gets the full bind. Otherwise each string is
   * compared null-safely, so null to null or "a" to "a" sets nothing, while "a" to "b" sets the
   * new value.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    if (!(previousModel instanceof RaceUpdateModel)) {
      setDataBindingVariables(dataBinding);
    } else {
      RaceUpdateModel that = (RaceUpdateModel) previousModel;
      if ((this.updateTitle != null ? !this.updateTitle.equals(that.updateTitle) : that.updateTitle != null)) {
        dataBinding.setVariable(BR.updateTitle, this.updateTitle);
      }
      if ((this.updateBody != null ? !this.updateBody.equals(that.updateBody) : that.updateBody != null)) {
        dataBinding.setVariable(BR.updateBody, this.updateBody);
      }
      if ((this.updateTimestamp != null ? !this.updateTimestamp.equals(that.updateTimestamp) : that.updateTimestamp != null)) {
        dataBinding.setVariable(BR.updateTimestamp, this.updateTimestamp);
      }
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * Each setter flags the mutation first, then stores the value and returns this for chaining.
   */
  public RaceUpdateModel setUpdateTitle(String updateTitle) {
    onMutation();
    this.updateTitle = updateTitle;
    return this;
  }

  public RaceUpdateModel setUpdateBody(String updateBody) {
    onMutation();
    this.updateBody = updateBody;
    return this;
  }

  public RaceUpdateModel setUpdateTimestamp(String updateTimestamp) {
    onMutation();
    this.updateTimestamp = updateTimestamp;
    return this;
  }

  /**
   * After binding, compares the current state with the one recorded in addTo and throws with the
   * position if they differ.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * The same check before binding, catching edits made between addTo and this bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder o, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The model must join the controller before its state is recorded for the bind checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public RaceUpdateModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Uses one string key as the id instead of a number; equal keys give equal ids.
   */
  public RaceUpdateModel setKey(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * The layout must declare updateTitle, updateBody and updateTimestamp variables.
   */
  @Override
  protected int getDefaultLayout() {
    return LayoutIds.view_holder_race_update;
  }

  /**
   * Notifies the listener, if set, first; the base handling always follows.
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
   * Equal only when the base state, listener presence and all three strings match.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RaceUpdateModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RaceUpdateModel that = (RaceUpdateModel) o;
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((updateTitle != null ? !updateTitle.equals(that.updateTitle) : that.updateTitle != null)) {
      return false;
    }
    if ((updateBody != null ? !updateBody.equals(that.updateBody) : that.updateBody != null)) {
      return false;
    }
    if ((updateTimestamp != null ? !updateTimestamp.equals(that.updateTimestamp) : that.updateTimestamp != null)) {
      return false;
    }
    return true;
  }

  /**
   * Seven multiply steps follow the base hash: three empty ones, listener presence, then the
   * strings. The final string has weight 1, so changing updateTimestamp from null to "a" raises
   * the result by exactly 97, the value of "a".hashCode().
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // three empty hash slots before the visibility listener
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (updateTitle != null ? updateTitle.hashCode() : 0);
    result = 31 * result + (updateBody != null ? updateBody.hashCode() : 0);
    result = 31 * result + (updateTimestamp != null ? updateTimestamp.hashCode() : 0);
    return result;
  }

  /**
   * Shows the field values followed by the base model's text.
   */
  @Override
  public String toString() {
    return "ViewHolderRaceUpdateBindingModel_{"
        + "updateTitle=" + updateTitle
        + ", updateBody=" + updateBody
        + ", updateTimestamp=" + updateTimestamp
        + "}"
        + super.toString();
  }
}
