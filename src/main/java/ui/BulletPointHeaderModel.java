/*
 * Epoxy list model that puts one title string into the header layout through Android data binding.
 * A controller chains id and title, then addTo records the model's hashCode, which the pre- and
 * post-bind hooks recheck so that a title changed after adding is reported. A rebind against a
 * previous model of this class writes only a changed title. Otherwise every variable is set, and a
 * missing one throws.
 */
package ui;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

public class BulletPointHeaderModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

  /**
   * Only its presence counts in equals and hashCode; when set, it is called before the base
   * visibility handling.
   */
  private OnModelVisibilityChangedListener<BulletPointHeaderModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener;

  private String title;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout declares no such variable, so a mismatched layout
    // fails at the first full bind.
    if (!binding.setVariable(BindingVariables.title, this.title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Only pushes the title when it differs from the previously bound model's.
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // instanceof is also false for null, so having no previous model means a full bind.
    if (!(previousModel instanceof BulletPointHeaderModel)) {
      setDataBindingVariables(binding);
      return;
    }
    BulletPointHeaderModel that = (BulletPointHeaderModel) previousModel;
    if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
      binding.setVariable(BindingVariables.title, this.title);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    super.unbind(dataBindingHolder);
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int position) {
    // Throws, naming this position, if the hashCode recorded in addTo no longer matches after
    // binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hashCode that both validate hooks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public BulletPointHeaderModel id(long id) {
    super.id(id);return this;
  }

  public BulletPointHeaderModel id(CharSequence key) {
    super.id(key);return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight,
                                  float percentVisibleWidth, int visibleHeight,
                                  int visibleWidth, final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
  }

  @Override
  public void onVisibilityStateChanged(
      int visibilityState, final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  public BulletPointHeaderModel title(String title) {
    // Runs before the write, so a model already added to a controller is rejected unchanged.
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return LayoutIds.view_holder_header;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BulletPointHeaderModel)) {
      return false;
    }
    // Base state such as the id is compared first, so equal titles with different ids still
    // differ.
    if (!super.equals(o)) {
      return false;
    }
    BulletPointHeaderModel that = (BulletPointHeaderModel) o;
    if ((this.onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example with base hash h, no listener and title "a" (hash 97): the empty steps give h*31^3,
    // the listener step gives h*31^4, and the title step gives h*31^5 + 97, with int overflow
    // wrapping silently.
    int result = super.hashCode();
    // Three empty slots ahead of the visibility listener's.
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ViewHolderHeaderBindingModel_{title=" + title
        + "}" + super.toString();
  }
}
