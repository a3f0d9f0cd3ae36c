/*
 * Models one highlight row for an Epoxy controller, pushing seven values set through chained
 * setters into a data-bound layout when the row is bound. A first bind sets every layout variable
 * and fails fast if the layout lacks one. A rebind against an older model of this class pushes
 * only the values that differ. equals and hashCode cover the same values, so Epoxy's diffing and
 * its checks that a model was not changed after being added both rely on them; every setter must
 * therefore run before addTo.
 */
package app.epoxy;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public class HighlightComponentModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Visibility callback target; equals and hashCode look only at whether one is set, not at which
   * instance it is.
   */
  private OnModelVisibilityChangedListener<HighlightComponentModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;
  private String assetType;

  private String title;

  private String description;

  private String imageUri;

  private String duration;

  /**
   * Boxed, so null is a state distinct from false; comparisons use Boolean.equals.
   */
  private Boolean isLocked;

  /**
   * Click handler handed to the layout; like the visibility listener it counts only by presence,
   * so replacing one non-null handler with another leaves the model equal.
   */
  private View.OnClickListener navigateTo;

  /**
   * Full bind: setVariable returns false when the layout declares no variable of that name, and
   * that becomes an IllegalStateException. Values go in field order, so the first missing name
   * stops the rest, and renaming a layout variable without renaming it here fails on the first row
   * shown.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(BR.assetType, assetType)) {
      throw new IllegalStateException("The attribute assetType was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.description, description)) {
      throw new IllegalStateException("The attribute description was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.imageUri, imageUri)) {
      throw new IllegalStateException("The attribute imageUri was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.duration, duration)) {
      throw new IllegalStateException("The attribute duration was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.isLocked, isLocked)) {
      throw new IllegalStateException("The attribute isLocked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.navigateTo, navigateTo)) {
      throw new IllegalStateException("The attribute navigateTo was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Partial bind used when the holder last showed previousModel. A model of another type falls
   * back to the full bind. For this type each value is compared null-safely and only changed ones
   * are set: a title going from "A" to "B" is pushed while an unchanged description is not. Return
   * values are not checked on this path.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    if (!(previousModel instanceof HighlightComponentModel)) {
      setDataBindingVariables(dataBinding);
    } else {
      HighlightComponentModel that = (HighlightComponentModel) previousModel;
      if ((this.assetType != null ? !this.assetType.equals(that.assetType) : that.assetType != null)) {
        dataBinding.setVariable(BR.assetType, this.assetType);
      }
      if ((this.title != null ? !this.title.equals(that.title) : that.title != null)) {
        dataBinding.setVariable(BR.title, this.title);
      }
      if ((this.description != null ? !this.description.equals(that.description) : that.description != null)) {
        dataBinding.setVariable(BR.description, this.description);
      }
      if ((this.imageUri != null ? !this.imageUri.equals(that.imageUri) : that.imageUri != null)) {
        dataBinding.setVariable(BR.imageUri, this.imageUri);
      }
      if ((this.duration != null ? !this.duration.equals(that.duration) : that.duration != null)) {
        dataBinding.setVariable(BR.duration, this.duration);
      }
      if ((this.isLocked != null ? !this.isLocked.equals(that.isLocked) : that.isLocked != null)) {
        dataBinding.setVariable(BR.isLocked, this.isLocked);
      }
      // Only a switch between having and not having a click handler is pushed; a different
      // non-null handler leaves the one already bound in place.
      if (((this.navigateTo == null) != (that.navigateTo == null))) {
        dataBinding.setVariable(BR.navigateTo, this.navigateTo);
      }
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * Each setter calls onMutation before writing, so Epoxy can reject changes made after the model
   * joined a controller, then returns this for chaining.
   */
  public HighlightComponentModel setAssetType(String assetType) {
    onMutation();
    this.assetType = assetType;
    return this;
  }

  public HighlightComponentModel setTitle(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  public HighlightComponentModel setDescription(String description) {
    onMutation();
    this.description = description;
    return this;
  }

  public HighlightComponentModel setImageUri(String imageUri) {
    onMutation();
    this.imageUri = imageUri;
    return this;
  }

  public HighlightComponentModel setDuration(String duration) {
    onMutation();
    this.duration = duration;
    return this;
  }

  public HighlightComponentModel setIsLocked(Boolean isLocked) {
    onMutation();
    this.isLocked = isLocked;
    return this;
  }

  public HighlightComponentModel setNavigateTo(View.OnClickListener navigateTo) {
    onMutation();
    this.navigateTo = navigateTo;
    return this;
  }

  /**
   * Joins the controller first, then records this model's state for the comparisons that
   * handlePreBind and handlePostBind make.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Runs after binding and throws, with this message and the position, if the model's state as
   * seen through hashCode changed during the bind.
   */
  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before binding and catches edits made between addTo and this bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder o, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Narrows the return type so id calls chain with this class's setters.
   */
  @Override
  public HighlightComponentModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Folds the first key and any further keys into the model's single id through the base overload.
   */
  public HighlightComponentModel setIds(CharSequence id,
      CharSequence... charSequences) {
    super.id(id, charSequences);
    return this;
  }

  /**
   * Layout inflated for this model; it must declare every variable the full bind sets.
   */
  @Override
  protected int getDefaultLayout() {
    return LayoutIds.view_holder_highlight_component;
  }

  /**
   * Notifies the listener, when one is set, with this model and the holder before the base
   * handling runs.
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
   * Checks run in order: identity, type, base state such as the id, listener presence, then the
   * five strings and isLocked by value, and finally the click handler by presence only.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HighlightComponentModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HighlightComponentModel that = (HighlightComponentModel) o;
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((assetType != null ? !assetType.equals(that.assetType) : that.assetType != null)) {
      return false;
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    if ((description != null ? !description.equals(that.description) : that.description != null)) {
      return false;
    }
    if ((imageUri != null ? !imageUri.equals(that.imageUri) : that.imageUri != null)) {
      return false;
    }
    if ((duration != null ? !duration.equals(that.duration) : that.duration != null)) {
      return false;
    }
    if ((isLocked != null ? !isLocked.equals(that.isLocked) : that.isLocked != null)) {
      return false;
    }
    if (((navigateTo == null) != (that.navigateTo == null))) {
      return false;
    }
    return true;
  }

  /**
   * Mixes the base hash with the fields in the order equals uses, multiplying by 31 at each step
   * and letting int overflow wrap. With no listener and every field null, each step adds 0, so the
   * result is super.hashCode() times 31^11, wrapped to 32 bits.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // three empty hash slots before the visibility listener
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (assetType != null ? assetType.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (imageUri != null ? imageUri.hashCode() : 0);
    result = 31 * result + (duration != null ? duration.hashCode() : 0);
    result = 31 * result + (isLocked != null ? isLocked.hashCode() : 0);
    // This last term has weight 1, so adding a click handler raises the hash by exactly 1.
    result = 31 * result + (navigateTo != null ? 1 : 0);
    return result;
  }

  /**
   * Lists each field, then appends the base model's own text; navigateTo prints as the handler
   * object's own toString.
   */
  @Override
  public String toString() {
    return "ViewHolderHighlightComponentBindingModel_{"
        + "assetType=" + assetType
        + ", title=" + title
        + ", description=" + description
        + ", imageUri=" + imageUri
        + ", duration=" + duration
        + ", isLocked=" + isLocked
        + ", navigateTo=" + navigateTo
        + "}"
        + super.toString();
  }
}
