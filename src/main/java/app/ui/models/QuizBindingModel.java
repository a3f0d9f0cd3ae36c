/*
 * Holds the data for one quiz answer row and pushes it into the layout's data-binding variables.
 * Callers set the fields through the chained setters before adding the model to a controller.
 * Epoxy then calls one of the setDataBindingVariables overloads: a full bind that checks every
 * variable exists in the layout, or a diff against the previously bound model that sets only
 * changed values. equals and hashCode cover the same fields, so they decide when Epoxy rebinds a
 * row and whether the state recorded by addTo still matches at bind time.
 */
package app.ui.models;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Row model for R.layout.view_holder_quiz holding response, voted, correct, percentage and the vote
 * click listener. Every setter calls onMutation() before assigning and returns this for chaining.
 */
public class QuizBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel
    implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> {
  private com.airbnb.epoxy.OnModelVisibilityChangedListener<QuizBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> modelBoundListener;

  private String response;

  /**
   * Boxed, so null can stand for unset; the value reaches the layout as it is, null included, and
   * the same holds for correct.
   */
  private Boolean voted;

  private Boolean correct;

  /**
   * A primitive int, so a row whose percentage was never set binds as 0.
   */
  private int percentage;

  /**
   * Only whether this listener is null enters equals, hashCode and the diffing bind.
   */
  private View.OnClickListener quizVoteListener;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // Full bind: setVariable returns false when the layout declares no variable with that id, and
    // each such miss throws IllegalStateException naming the attribute.
    if (!dataBinding.setVariable(DataBindingIds.response, response)) {
      throw new IllegalStateException("The attribute response was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.voted, voted)) {
      throw new IllegalStateException("The attribute voted was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.correct, correct)) {
      throw new IllegalStateException("The attribute correct was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.percentage, percentage)) {
      throw new IllegalStateException("The attribute percentage was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.quizVote, quizVoteListener)) {
      throw new IllegalStateException("The attribute quizVote was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, com.airbnb.epoxy.EpoxyModel previousModelObject) {
    // Without a previous model of this class there is nothing to compare, so every variable is set
    // and checked.
    if (!(previousModelObject instanceof QuizBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    QuizBindingModel that = (QuizBindingModel) previousModelObject;

    // Each field is pushed only if it differs from the previous model; the comparison is
    // null-safe, so null to null counts as no change while null to "A" does.
    if (response != null ? !response.equals(that.response) : that.response != null) {
      dataBinding.setVariable(DataBindingIds.response, response);
    }
    if (voted != null ? !voted.equals(that.voted) : that.voted != null) {
      dataBinding.setVariable(DataBindingIds.voted, voted);
    }
    if (correct != null ? !correct.equals(that.correct) : that.correct != null) {
      dataBinding.setVariable(DataBindingIds.correct, correct);
    }
    if (percentage != that.percentage) {
      dataBinding.setVariable(DataBindingIds.percentage, percentage);
    }
    // Listeners are compared by nullness only, so swapping one non-null listener for another
    // pushes nothing in this path.
    if ((quizVoteListener == null) != (that.quizVoteListener == null)) {
      dataBinding.setVariable(DataBindingIds.quizVote, quizVoteListener);
    }
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  public QuizBindingModel setCorrect(Boolean correct) {
    // onMutation lets Epoxy reject the change when the model was already added to a controller;
    // running it before the write leaves the field untouched if it throws.
    onMutation();
    this.correct = correct;
    return this;
  }

  @Override
  public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Runs after binding and catches changes made during the bind itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
    position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Records the hash that handlePreBind and handlePostBind later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder controller,
      com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Example: a model added with percentage 0 and then given setPercentage(40) hashes
    // differently, so this check throws before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
    position);
  }

  @Override
  public QuizBindingModel id(long id) {
    super.id(id);
    return this;
  }

  public QuizBindingModel tagIds(CharSequence tagId0, CharSequence... tagIdN) {
    // The tag strings go through the superclass to form the numeric id.
    super.id(tagId0, tagIdN);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
      com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    if (modelBoundListener != null) {
      modelBoundListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public QuizBindingModel setPercentage(int percentage) {
    onMutation();
    this.percentage = percentage;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.view_holder_quiz;
  }

  public QuizBindingModel setQuizVoteListener(View.OnClickListener quizVoteListener) {
    onMutation();
    this.quizVoteListener = quizVoteListener;
    return this;
  }

  public QuizBindingModel setResponse(String response) {
    onMutation();
    this.response = response;
    return this;
  }

  public QuizBindingModel setVoted(Boolean voted) {
    onMutation();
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
    // Two models that differ only in which non-null click listener they hold are equal, so Epoxy
    // does not rebind the row for that alone.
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
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    // Fields fold in declaration order as result = 31 * result + term; for example a percentage of
    // 40 adds 40 after the running value is multiplied by 31, and a null Boolean adds 0.
    result = 31 * result + (response != null ? response.hashCode() : 0);
    result = 31 * result + (voted != null ? voted.hashCode() : 0);
    result = 31 * result + (correct != null ? correct.hashCode() : 0);
    result = 31 * result + percentage;
    result = 31 * result + (quizVoteListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints every field, the listener included, then the superclass's text.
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
