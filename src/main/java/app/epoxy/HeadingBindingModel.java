/*
 * An Epoxy data-binding model that carries one string, titleText, into the layout variable of the
 * same name. It follows the same flow as EmptyBindingModel: setTitleText calls onMutation before
 * writing, equals and hashCode cover titleText and whether a visibility callback is set, and Epoxy
 * checks before and after bind that this state has not changed since addTo. Binding is either a
 * full bind that throws when the layout lacks the variable, or a diff bind that sets titleText
 * only when it differs from the previous model's value.
 */
package app.epoxy;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

public class HeadingBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * May be null; equals and the diff bind compare it null-safely.
   */
  private String titleText;

  /**
   * When non-null, this receives visibility events first; equals and hashCode count only whether
   * it is set.
   */
  private OnModelVisibilityChangedListener<HeadingBindingModel, DataBindingEpoxyModel.DataBindingHolder> callback;

  @Override
  public void A1(DataBindingEpoxyModel.DataBindingHolder holder) {
    // Adds nothing of its own and only forwards the holder to the superclass's A1.
    super.A1(holder);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Fails if titleText or the callback's presence changed during bind, because both feed
    // hashCode.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Same order as in EmptyBindingModel: the model is added first, then the state that the bind
    // checks compare against is recorded.
    addWithDebugValidation(controller);
  }

  @Override
  public HeadingBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * This is not an override here. It sets the Epoxy id from one or more char sequences and leaves
   * titleText unchanged.
   */
  public HeadingBindingModel setTitles(CharSequence title, CharSequence... titles) {
    super.id(title, titles);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return LayoutIds.view_holder_heading;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // If the layout declares no titleText variable, setVariable returns false and the bind throws.
    if (!binding.setVariable(DataBindingIds.titleText, titleText)) {
      throw new IllegalStateException("The attribute titleText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another class falls back to the full bind; otherwise titleText is set
    // only when it differs. For example, "Top" to "Top" binds nothing, while null to "Top" sets
    // it.
    if (!(previousModel instanceof HeadingBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    HeadingBindingModel that = (HeadingBindingModel) previousModel;
    if (this.titleText != null ? !this.titleText.equals(that.titleText) : that.titleText != null) {
      binding.setVariable(DataBindingIds.titleText, this.titleText);
    }
  }

  @Override
  public void onVisibilityChanged(float dx, float dy, int totalX, int totalY,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // The callback sees the event before the superclass handler runs.
    if (callback != null) {
      callback.onVisibilityChanged(this, holder, dx, dy, totalX, totalY);
    }
    super.onVisibilityChanged(dx, dy, totalX, totalY, holder);
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityStateChanged(position, holder);
  }

  public HeadingBindingModel setTitleText(String titleText) {
    // onMutation runs before the write, so a rejected change leaves titleText as it was.
    onMutation();
    this.titleText = titleText;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HeadingBindingModel)) return false;
    if (!super.equals(o)) return false;
    HeadingBindingModel that = (HeadingBindingModel) o;
    // Only the callback's presence is compared, which matches the 1-or-0 flag in hashCode.
    if ((callback == null) != (that.callback == null)) return false;
    if (this.titleText != null ? !this.titleText.equals(that.titleText) : that.titleText != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // three always-zero terms precede the listener flag
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    // With base hash h, the three steps above give h*29791, and this line gives h*923521 plus 1 if
    // the callback is set; titleText's hash, or 0 for null, is then added after one more multiply
    // by 31, and int overflow wraps.
    result = 31 * result + (callback != null ? 1 : 0);
    result = 31 * result + (titleText != null ? titleText.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The leading label is a fixed string, and the base model's toString follows the closing
    // brace.
    return "ViewHolderHeadingBindingModel_{"
        + "titleText=" + titleText
        + "}" + super.toString();
  }
}
