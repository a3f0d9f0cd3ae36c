/*
 * Holds a poll answer's detail text and a callback that takes a String, and binds both into a
 * data-binding layout for an Epoxy list. Callers chain setAnswerDetail and setOnLinkTapped, then
 * add the model to an EpoxyController. Epoxy runs either the full bind, which throws if the layout
 * lacks either variable, or the diff bind against the previous model. equals and hashCode compare
 * the text by content, and compare the callback and the visibility listener only by null-ness. The
 * bind hooks check that the model stayed unchanged after it was added.
 */
package app.ui.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

/**
 * Row model for a poll answer's detail text and its link-tap callback. The setters call onMutation()
 * before writing their field and return this.
 */
public class PollAnswerDetailModel extends com.airbnb.epoxy.DataBindingEpoxyModel
    implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> {

  private String answerDetail;

  /**
   * Receives a String when the layout invokes it. Only its null-ness is compared, so swapping it
   * for another non-null lambda is not treated as a change.
   */
  private kotlin.jvm.functions.Function1<String, kotlin.Unit> onLinkTapped;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(DataBindingIds.answerDetail, answerDetail)) {
      throw new IllegalStateException("The attribute answerDetail was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.onLinkTapped, onLinkTapped)) {
      throw new IllegalStateException("The attribute onLinkTapped was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Rebinds only the variables that differ from the previously bound model.
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, com.airbnb.epoxy.EpoxyModel previousModel) {
    // Any previous model that is not of this type, null included, gets a full bind.
    if (!(previousModel instanceof PollAnswerDetailModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    PollAnswerDetailModel that = (PollAnswerDetailModel) previousModel;
    // Null-safe text comparison. Identical text skips the write, and this path ignores the
    // setVariable result.
    if (answerDetail != null ? !answerDetail.equals(that.answerDetail) : that.answerDetail != null) {
      dataBinding.setVariable(DataBindingIds.answerDetail, answerDetail);
    }
    // Rebinds only when the callback switches from null to non-null or back.
    if ((onLinkTapped == null) != (that.onLinkTapped == null)) {
      dataBinding.setVariable(DataBindingIds.onLinkTapped, onLinkTapped);
    }
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * A null detail is stored and bound as null. Text equal to the previous model's skips the
   * rebind.
   */
  public PollAnswerDetailModel setAnswerDetail(String answerDetail) {
    onMutation();
    this.answerDetail = answerDetail;
    return this;
  }

  @Override
  public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Adds the model to the controller, then registers debug validation so the bind hooks have a
   * state to compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    // Reports a setter called between addTo and this bind, with position included in the message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PollAnswerDetailModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Multi-key id, for example id("answer", "3"), returning this type for chaining.
   */
  public PollAnswerDetailModel id(
      CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  public PollAnswerDetailModel setOnLinkTapped(kotlin.jvm.functions.Function1<String, kotlin.Unit> onLinkTapped) {
    onMutation();
    this.onLinkTapped = onLinkTapped;
    return this;
  }

  private OnModelVisibilityChangedListener<PollAnswerDetailModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> visibilityListener;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare both variables used above, or the full bind throws.
    return R.layout.view_holder_poll_answer_detail;
  }

  /**
   * Checks identity, type, superclass state and the listener flag before the two fields.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PollAnswerDetailModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PollAnswerDetailModel that = (PollAnswerDetailModel) o;
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (answerDetail != null ? !answerDetail.equals(that.answerDetail) : that.answerDetail != null) {
      return false;
    }
    // Different non-null callbacks compare equal.
    if ((onLinkTapped == null) != (that.onLinkTapped == null)) {
      return false;
    }
    return true;
  }

  /**
   * Example: with a super hash of 1, the three zero steps give 29791. With no listener, null text
   * and no callback, each later step multiplies by 31 and adds 0, giving 923521, then 28629151,
   * and finally 887503681.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (answerDetail != null ? answerDetail.hashCode() : 0);
    result = 31 * result + (onLinkTapped != null ? 1 : 0);
    return result;
  }

  /**
   * Prints only answerDetail and the superclass text; the callback is left out.
   */
  @Override
  public String toString() {
    return "ViewHolderPollAnswerDetailBindingModel_{" +
        "answerDetail=" + answerDetail +
        "}" + super.toString();
  }
}
