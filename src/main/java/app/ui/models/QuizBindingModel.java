package app.ui.models;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Row model for R.layout.quiz holding response, voted, correct, percentage and the vote click
 * listener. Every setter calls r1() before assigning and returns this for chaining.
 */
public class QuizBindingModel extends com.airbnb.epoxy.l_2
    implements com.airbnb.epoxy.e0_2<com.airbnb.epoxy.l_2.a_2> {
  private com.airbnb.epoxy.w0_2<QuizBindingModel, com.airbnb.epoxy.l_2.a_2> modelBoundListener;

  private String response;

  private Boolean voted;

  private Boolean correct;

  private int percentage;

  private View.OnClickListener quizVoteListener;

  /**
   * Full bind that pushes all five variables in turn. The messages treat a false return from Q as
   * the layout having no variable of that name, so it throws at the first missing one instead of
   * binding part of the row.
   */
  @Override
  protected void Q1(ViewDataBinding dataBinding) {
    if (!dataBinding.Q(BR.response, response)) {
      throw new IllegalStateException("The attribute response was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.Q(BR.voted, voted)) {
      throw new IllegalStateException("The attribute voted was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.Q(BR.correct, correct)) {
      throw new IllegalStateException("The attribute correct was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.Q(BR.percentage, percentage)) {
      throw new IllegalStateException("The attribute percentage was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.Q(BR.quizVote, quizVoteListener)) {
      throw new IllegalStateException("The attribute quizVote was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Partial bind: only values that differ from the previous model are pushed.
   */
  @Override
  protected void R1(ViewDataBinding dataBinding, com.airbnb.epoxy.w_2 previousModelObject) {
    // A previous model of another type gives nothing to compare against, so everything is bound.
    if (!(previousModelObject instanceof QuizBindingModel)) {
      Q1(dataBinding);
      return;
    }
    QuizBindingModel that = (QuizBindingModel) previousModelObject;

    // Null-safe comparison, where two nulls count as unchanged.
    if (response != null ? !response.equals(that.response) : that.response != null) {
      dataBinding.Q(BR.response, response);
    }
    if (voted != null ? !voted.equals(that.voted) : that.voted != null) {
      dataBinding.Q(BR.voted, voted);
    }
    if (correct != null ? !correct.equals(that.correct) : that.correct != null) {
      dataBinding.Q(BR.correct, correct);
    }
    if (percentage != that.percentage) {
      dataBinding.Q(BR.percentage, percentage);
    }
    // The listener is compared by nullness only, so replacing one non-null listener with another
    // is not pushed here.
    if ((quizVoteListener == null) != (that.quizVoteListener == null)) {
      dataBinding.Q(BR.quizVote, quizVoteListener);
    }
  }

  @Override
  public void A1(com.airbnb.epoxy.l_2.a_2 holder) {
    super.A1(holder);
  }

  public QuizBindingModel setCorrect(Boolean correct) {
    r1();
    this.correct = correct;
    return this;
  }

  @Override
  public void y(com.airbnb.epoxy.l_2.a_2 holder, int position) {
    B1("The model was changed during the bind call.",
    position);
  }

  @Override
  public void W0(com.airbnb.epoxy.r_2 controller) {
    super.W0(controller);
    X0(controller);
  }

  @Override
  public void M0(com.airbnb.epoxy.a0_2 controller,
      com.airbnb.epoxy.l_2.a_2 holder, int position) {
    B1("The model was changed between being added to the controller and being bound.",
    position);
  }

  @Override
  public QuizBindingModel j1(long id) {
    super.j1(id);
    return this;
  }

  public QuizBindingModel tagIds(CharSequence tagId0, CharSequence... tagIdN) {
    super.l1(tagId0, tagIdN);
    return this;
  }

  @Override
  public void u1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      com.airbnb.epoxy.l_2.a_2 holder) {
    if (modelBoundListener != null) {
      modelBoundListener.a(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.u1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void v1(int visibilityState, com.airbnb.epoxy.l_2.a_2 holder) {
    super.v1(visibilityState, holder);
  }

  public QuizBindingModel setPercentage(int percentage) {
    r1();
    this.percentage = percentage;
    return this;
  }

  @Override
  protected int c1() {
    return R.layout.quiz;
  }

  public QuizBindingModel setQuizVoteListener(View.OnClickListener quizVoteListener) {
    r1();
    this.quizVoteListener = quizVoteListener;
    return this;
  }

  public QuizBindingModel setResponse(String response) {
    r1();
    this.response = response;
    return this;
  }

  public QuizBindingModel setVoted(Boolean voted) {
    r1();
    this.voted = voted;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof QuizBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    QuizBindingModel that = (QuizBindingModel) o;
    // Listeners count only by nullness, matching hashCode, so models that differ only in which
    // non-null listener they hold are equal.
    if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
      return false;
    }
    if (response != null ? !response.equals(that.response) : that.response != null) {
      return false;
    }
    if (voted != null ? !voted.equals(that.voted) : that.voted != null) {
      return false;
    }
    if (correct != null ? !correct.equals(that.correct) : that.correct != null) {
      return false;
    }
    if (percentage != that.percentage) {
      return false;
    }
    if ((quizVoteListener == null) != (that.quizVoteListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The three constant zero steps still multiply by 31. With a base hash h they leave 29791 * h,
    // wrapping on int overflow, and removing them changes every hash.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    result = 31 * result + (response != null ? response.hashCode() : 0);
    result = 31 * result + (voted != null ? voted.hashCode() : 0);
    result = 31 * result + (correct != null ? correct.hashCode() : 0);
    result = 31 * result + percentage;
    result = 31 * result + (quizVoteListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The label text differs from the class name, and the base class string follows the closing
    // brace.
    return "ViewHolderQuizBindingModel_{"
        + "response=" + response
        + ", voted=" + voted
        + ", correct=" + correct
        + ", percentage=" + percentage
        + ", quizVote=" + quizVoteListener
        + "}"
        + super.toString();
  }
}
