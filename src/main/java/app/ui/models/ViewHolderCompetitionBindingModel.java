/*
 * Holds the values for one competition-answer row in an Epoxy list and writes them into that row's
 * data-binding layout. Callers set the response text, the selected flag, the answer view state and
 * the vote callback through chained setters, and then add the model to a controller. A first bind
 * copies all four values into the layout. A rebind over an earlier model of this type copies only
 * the values that differ. equals and hashCode compare the four bound values the way the partial
 * rebind does, so the list diff and the rebind agree on what counts as a change.
 */
package app.ui.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.OnModelVisibilityChangedListener;

public class ViewHolderCompetitionBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> {
  private OnModelVisibilityChangedListener<ViewHolderCompetitionBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> visibilityChangedListener;

  private String response;

  private Boolean selectedAnswer;

  private post.viewstate.CompetitionAnswerViewState competitionAnswerViewState;

  /**
   * Called from the layout with the answer's view state. It is compared only as null or non-null,
   * so two different non-null callbacks count as equal in this class.
   */
  private kotlin.jvm.functions.Function1<post.viewstate.CompetitionAnswerViewState, kotlin.Unit> competitionVote;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(DataBindingIds.response, response)) {
      throw new IllegalStateException("The attribute response was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.selectedAnswer, selectedAnswer)) {
      throw new IllegalStateException("The attribute selectedAnswer was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.competitionAnswerViewState, competitionAnswerViewState)) {
      throw new IllegalStateException("The attribute competitionAnswerViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(DataBindingIds.competitionVote, competitionVote)) {
      throw new IllegalStateException("The attribute competitionVote was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof ViewHolderCompetitionBindingModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    ViewHolderCompetitionBindingModel that = (ViewHolderCompetitionBindingModel) previousModel;
    // Null-safe comparison: both null counts as unchanged, and exactly one null counts as changed.
    if ((response != null ? !response.equals(that.response) : that.response != null)) {
      dataBinding.setVariable(DataBindingIds.response, response);
    }
    if ((selectedAnswer != null ? !selectedAnswer.equals(that.selectedAnswer) : that.selectedAnswer != null)) {
      dataBinding.setVariable(DataBindingIds.selectedAnswer, selectedAnswer);
    }
    if ((competitionAnswerViewState != null ? !competitionAnswerViewState.equals(that.competitionAnswerViewState) : that.competitionAnswerViewState != null)) {
      dataBinding.setVariable(DataBindingIds.competitionAnswerViewState, competitionAnswerViewState);
    }
    // The callback is written again only when it switches between null and non-null. Replacing one
    // non-null callback with another writes nothing.
    if ((competitionVote == null) != (that.competitionVote == null)) {
      dataBinding.setVariable(DataBindingIds.competitionVote, competitionVote);
    }
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * Each setter here calls onMutation before it writes, so the base model can reject a change made
   * after the model was added to a controller. It returns this so the calls can be chained.
   */
  public ViewHolderCompetitionBindingModel setCompetitionAnswerViewState(
      post.viewstate.CompetitionAnswerViewState competitionAnswerViewState) {
    onMutation();
    this.competitionAnswerViewState = competitionAnswerViewState;
    return this;
  }

  public ViewHolderCompetitionBindingModel setCompetitionVote(
      kotlin.jvm.functions.Function1<post.viewstate.CompetitionAnswerViewState, kotlin.Unit> competitionVote) {
    onMutation();
    this.competitionVote = competitionVote;
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Registers the model with the controller through the debug-validation path, after the base
    // addTo has run.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Fails if a field changed while the bind was running.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder,
      com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Fails if a field changed after addTo and before this bind started.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ViewHolderCompetitionBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Builds the model id from a string id plus related ids, so rows keep stable ids without a
   * numeric key.
   */
  public ViewHolderCompetitionBindingModel setIdentifiers(CharSequence id,
      CharSequence... relatedIds) {
    super.id(id, relatedIds);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener is only used when present. It is called before the base handling.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return LayoutIds.view_holder_competition;
  }

  public ViewHolderCompetitionBindingModel setResponse(String response) {
    onMutation();
    this.response = response;
    return this;
  }

  public ViewHolderCompetitionBindingModel setSelectedAnswer(Boolean selectedAnswer) {
    onMutation();
    this.selectedAnswer = selectedAnswer;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Identity, then type, then the base model's own fields (such as id and layout) are checked
    // before this class's values.
    if (o == this) return true;
    if (!(o instanceof ViewHolderCompetitionBindingModel)) return false;
    if (!super.equals(o)) return false;
    ViewHolderCompetitionBindingModel that = (ViewHolderCompetitionBindingModel) o;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((response != null ? !response.equals(that.response) : that.response != null)) {
      return false;
    }
    if ((selectedAnswer != null ? !selectedAnswer.equals(that.selectedAnswer) : that.selectedAnswer != null)) {
      return false;
    }
    if ((competitionAnswerViewState != null ? !competitionAnswerViewState.equals(that.competitionAnswerViewState) : that.competitionAnswerViewState != null)) {
      return false;
    }
    if ((competitionVote == null) != (that.competitionVote == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running total by 31 and adds one value, so the result must stay
    // consistent with equals. The listener and the callback add 1 or 0, matching equals, which
    // compares them by presence only. With base hash h and every field null, the result is h times
    // 31 to the eighth power, with int overflow wrapping silently.
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (response != null ? response.hashCode() : 0);
    result = 31 * result + (selectedAnswer != null ? selectedAnswer.hashCode() : 0);
    result = 31 * result + (competitionAnswerViewState != null ? competitionAnswerViewState.hashCode() : 0);
    result = 31 * result + (competitionVote != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the three data values only. The callback and the listener are left out.
    return "ViewHolderCompetitionBindingModel_{"
        + "response=" + response
        + ", selectedAnswer=" + selectedAnswer
        + ", competitionAnswerViewState=" + competitionAnswerViewState
        + "}"
        + super.toString();
  }
}
