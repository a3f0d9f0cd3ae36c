/*
 * Epoxy list model for the footer layout, binding a text, a checkbox-visibility flag and a click
 * listener through Android data binding. A controller chains id and the three setters, each
 * guarded by onMutation, then addTo records the hashCode that the pre- and post-bind hooks
 * recheck. A full bind sets all three variables and throws on any the layout lacks. A rebind over
 * a previous model of this class writes only those that changed, with the listener judged by
 * presence alone.
 */
package ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

public class SubscriptionCardModel
    extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

  private OnModelVisibilityChangedListener<SubscriptionCardModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityChangedListener;

  /**
   * Nullable; null-safe equals decides what counts as a change, both in the diffing bind and in
   * equals.
   */
  private String text;

  /**
   * Boxed Boolean, so null is distinct from FALSE in every comparison.
   */
  private Boolean checkboxVisible;

  /**
   * Only whether it is set counts in equals, hashCode and the diffing bind.
   */
  private View.OnClickListener subscriptionClick;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false for a variable the layout lacks; the first such failure throws and
    // leaves the later variables unset.
    if (!binding.setVariable(BindingVariables.text, this.text)) {
      throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BindingVariables.checkboxVisible, this.checkboxVisible)) {
      throw new IllegalStateException("The attribute checkboxVisible was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BindingVariables.subscriptionClick, this.subscriptionClick)) {
      throw new IllegalStateException("The attribute subscriptionClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Only pushes the variables that differ from the previously bound model.
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // instanceof is false for null as well, so a first bind takes the full path.
    if (!(previousModel instanceof SubscriptionCardModel)) {
      setDataBindingVariables(binding);
      return;
    }
    SubscriptionCardModel that = (SubscriptionCardModel) previousModel;
    if (this.text != null ? !this.text.equals(that.text) : that.text != null) {
      binding.setVariable(BindingVariables.text, this.text);
    }
    if (this.checkboxVisible != null ? !this.checkboxVisible.equals(that.checkboxVisible) : that.checkboxVisible != null) {
      binding.setVariable(BindingVariables.checkboxVisible, this.checkboxVisible);
    }
    // A rebind writes the listener only when it changes between null and non-null.
    if ((this.subscriptionClick == null) != (that.subscriptionClick == null)) {
      binding.setVariable(BindingVariables.subscriptionClick, this.subscriptionClick);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    super.unbind(dataBindingHolder);
  }

  public SubscriptionCardModel checkboxVisible(Boolean checkboxVisible) {
    // Runs before the write, so a change rejected after addTo never reaches the field.
    onMutation();
    this.checkboxVisible = checkboxVisible;
    return this;
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int position) {
    // Throws, naming the position, if a hashed field changed during the bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo and records the hashCode that handlePreBind and handlePostBind
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SubscriptionCardModel id(long id) {
    // Returns this as the subclass type so the setters can chain after id.
    super.id(id);return this;
  }

  public SubscriptionCardModel id(CharSequence key) {
    super.id(key);return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight,
                                  float percentVisibleWidth, int visibleHeight,
                                  int visibleWidth, final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
    // The listener is called first when set; the base handling always follows.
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

  public SubscriptionCardModel subscriptionClick(View.OnClickListener subscriptionClick) {
    onMutation();
    this.subscriptionClick = subscriptionClick;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Layout Epoxy inflates; it must declare the text, checkboxVisible and subscriptionClick
    // variables.
    return LayoutIds.view_holder_footer;
  }

  public SubscriptionCardModel text(String text) {
    onMutation();
    this.text = text;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SubscriptionCardModel)) {
      return false;
    }
    // Base state such as the id is compared first.
    if (!super.equals(o)) {
      return false;
    }
    SubscriptionCardModel that = (SubscriptionCardModel) o;
    if ((this.onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if (this.text != null ? !this.text.equals(that.text) : that.text != null) {
      return false;
    }
    if (this.checkboxVisible != null ? !this.checkboxVisible.equals(that.checkboxVisible) : that.checkboxVisible != null) {
      return false;
    }
    // The last comparison returns directly: the models are equal only if both listeners are set or
    // both are null.
    return (this.subscriptionClick == null) == (that.subscriptionClick == null);
  }

  @Override
  public int hashCode() {
    // Example with base hash h, null text, checkboxVisible TRUE (hash 1231) and no listener: the
    // seven steps give h*31^7 + 1231*31 = h*31^7 + 38161, wrapping on int overflow.
    int result = super.hashCode();
    // Three empty slots ahead of the visibility listener's.
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (text != null ? text.hashCode() : 0);
    result = 31 * result + (checkboxVisible != null ? checkboxVisible.hashCode() : 0);
    result = 31 * result + (subscriptionClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the three bound values, then the base model's own string.
    return "ViewHolderFooterBindingModel_{text=" + text
        + ", checkboxVisible=" + checkboxVisible
        + ", subscriptionClick=" + subscriptionClick
        + "}" + super.toString();
  }
}
