package app.ui.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.a0_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;

/**
 * Row model for a poll answer's detail text and its link-tap callback. The setters call r1()
 * before writing their field and return this.
 */
public class PollAnswerDetailModel extends com.airbnb.epoxy.l_2
    implements com.airbnb.epoxy.e0_2<com.airbnb.epoxy.l_2.a_2> {

  private String answerDetail;

  private qo0.l_2<String, fo0.e0_2> onLinkTapped;

  /**
   * Binds both variables. A false result from Q is taken as view_holder_poll_answer_detail lacking
   * that variable, and it throws.
   */
  @Override
  protected void Q1(ViewDataBinding dataBinding) {
    if (!dataBinding.Q(BR.answerDetail, answerDetail)) {
      throw new IllegalStateException("The attribute answerDetail was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.Q(BR.onLinkTapped, onLinkTapped)) {
      throw new IllegalStateException("The attribute onLinkTapped was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Rebinds only the variables that differ from the previously bound model.
  @Override
  protected void R1(ViewDataBinding dataBinding, com.airbnb.epoxy.w_2 previousModel) {
    // Another model type cannot be diffed, so both variables are rebound through Q1.
    if (!(previousModel instanceof PollAnswerDetailModel)) {
      Q1(dataBinding);
      return;
    }
    PollAnswerDetailModel that = (PollAnswerDetailModel) previousModel;
    // answerDetail rebinds only on a null-safe change.
    if (answerDetail != null ? !answerDetail.equals(that.answerDetail) : that.answerDetail != null) {
      dataBinding.Q(BR.answerDetail, answerDetail);
    }
    // onLinkTapped rebinds only when it changes to or from null. Swapping one non-null callback
    // for another keeps the earlier one bound.
    if ((onLinkTapped == null) != (that.onLinkTapped == null)) {
      dataBinding.Q(BR.onLinkTapped, onLinkTapped);
    }
  }

  @Override
  public void A1(com.airbnb.epoxy.l_2.a_2 holder) {
    super.A1(holder);
  }

  public PollAnswerDetailModel setAnswerDetail(String answerDetail) {
    r1();
    this.answerDetail = answerDetail;
    return this;
  }

  @Override
  public void y(com.airbnb.epoxy.l_2.a_2 holder, int position) {
    B1("The model was changed during the bind call.", position);
  }

  @Override
  public void W0(r_2 controller) {
    super.W0(controller);
    X0(controller);
  }

  @Override
  public void M0(a0_2 controller, com.airbnb.epoxy.l_2.a_2 holder,
      int position) {
    B1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PollAnswerDetailModel j1(long id) {
    super.j1(id);
    return this;
  }

  public PollAnswerDetailModel id(
      CharSequence key, CharSequence... otherKeys) {
    super.l1(key, otherKeys);
    return this;
  }

  public PollAnswerDetailModel setOnLinkTapped(qo0.l_2<String, fo0.e0_2> onLinkTapped) {
    r1();
    this.onLinkTapped = onLinkTapped;
    return this;
  }

  private w0_2<PollAnswerDetailModel, com.airbnb.epoxy.l_2.a_2> visibilityListener;

  @Override
  public void u1(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, com.airbnb.epoxy.l_2.a_2 holder) {
    if (visibilityListener != null) {
      visibilityListener.a(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.u1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void v1(int position, com.airbnb.epoxy.l_2.a_2 holder) {
    super.v1(position, holder);
  }

  @Override
  protected int c1() {
    return R.layout.view_holder_poll_answer_detail;
  }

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
    // Listener fields compare by null-ness only, matching the 1/0 terms in hashCode.
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (answerDetail != null ? !answerDetail.equals(that.answerDetail) : that.answerDetail != null) {
      return false;
    }
    if ((onLinkTapped == null) != (that.onLinkTapped == null)) {
      return false;
    }
    return true;
  }

  /**
   * Example fold: with super hash h, the three zeros leave h * 29791. Then visibilityListener,
   * answerDetail and onLinkTapped each multiply by 31 and add their term.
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

  @Override
  public String toString() {
    // onLinkTapped is not printed.
    return "ViewHolderPollAnswerDetailBindingModel_{" +
        "answerDetail=" + answerDetail +
        "}" + super.toString();
  }
}
