/*
 * Describes one competition answer row for an Epoxy list. Callers fill a view state and three
 * callbacks through chained setters, then add the model to an EpoxyController. Epoxy later binds
 * those values into the data-binding variables of the competitionSubmitAnswer layout. A full bind
 * pushes all four variables and fails fast if the layout lacks one; a rebind against a previous
 * model of the same class pushes only the variables that differ. equals and hashCode compare the
 * view state by value and the callbacks only by whether they are set.
 */
package app.ui.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import post.viewstate.CompetitionAnswerViewState;

public class CompetitionSubmitAnswerBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Compared with its own equals in the rebind and in equals, and hashed with its own hashCode,
     * so how the state class defines those decides when this row is rebound.
     */
    private CompetitionAnswerViewState competitionAnswerViewState;

    /**
     * Like the other two callbacks, only whether it is null matters to equals, hashCode and the
     * rebind; a different non-null function does not by itself make two models unequal.
     */
    private Function1<CompetitionAnswerViewState, Unit> competitionSubmitVote;

    private Function1<CompetitionAnswerViewState, Unit> competitionOpenTermsLink;

    private Function2<CompetitionAnswerViewState, Boolean, Unit> competitionCheckTermsRead;

    /**
     * Called from onVisibilityChanged when non-null; its presence, not its identity, also counts
     * in equals and hashCode.
     */
    private OnModelVisibilityChangedListener<CompetitionSubmitAnswerBindingModel, DataBindingEpoxyModel.DataBindingHolder> mutationListener;

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout declares no variable with that id. The
        // exception then stops the bind at the first missing name, so the variables after it in
        // this method are left unset.
        if (!binding.setVariable(DataBindingIds.competitionAnswerViewState, competitionAnswerViewState)) {
            throw new IllegalStateException("The attribute competitionAnswerViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(DataBindingIds.competitionSubmitVote, competitionSubmitVote)) {
            throw new IllegalStateException("The attribute competitionSubmitVote was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(DataBindingIds.competitionOpenTermsLink, competitionOpenTermsLink)) {
            throw new IllegalStateException("The attribute competitionOpenTermsLink was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(DataBindingIds.competitionCheckTermsRead, competitionCheckTermsRead)) {
            throw new IllegalStateException("The attribute competitionCheckTermsRead was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previouslyBoundModel) {
        // Epoxy passes the model previously bound to this view. A model of any other class gets
        // the full bind, because its fields cannot be matched against these.
        if (!(previouslyBoundModel instanceof CompetitionSubmitAnswerBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        CompetitionSubmitAnswerBindingModel that = (CompetitionSubmitAnswerBindingModel)previouslyBoundModel;
        CompetitionAnswerViewState state = competitionAnswerViewState;
        // Set when exactly one side is null, or when both are non-null and unequal. Example: old
        // state S and a new state equal to S, with both sides having the same callbacks present,
        // sets no variable, and the view keeps its current values.
        boolean changed = false;
        if (state != null) {
            if (!state.equals(that.competitionAnswerViewState)) {
                changed = true;
            }
        } else if (that.competitionAnswerViewState != null) {
            changed = true;
        }

        if (changed) {
            // Unlike the full bind, the result of setVariable is not checked on this path.
            binding.setVariable(DataBindingIds.competitionAnswerViewState, competitionAnswerViewState);
        }

        // callbacks are only compared by presence
        if ((competitionSubmitVote == null) != (that.competitionSubmitVote == null)) {
            binding.setVariable(DataBindingIds.competitionSubmitVote, competitionSubmitVote);
        }
        if ((competitionOpenTermsLink == null) != (that.competitionOpenTermsLink == null)) {
            binding.setVariable(DataBindingIds.competitionOpenTermsLink, competitionOpenTermsLink);
        }
        if ((competitionCheckTermsRead == null) != (that.competitionCheckTermsRead == null)) {
            binding.setVariable(DataBindingIds.competitionCheckTermsRead, competitionCheckTermsRead);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    public CompetitionSubmitAnswerBindingModel setCompetitionAnswerViewState(CompetitionAnswerViewState competitionAnswerViewState) {
        // onMutation runs before the assignment, so Epoxy's mutation check sees the model while it
        // still holds its old value. Every field setter here follows the same order and returns
        // this for chaining.
        onMutation();
        this.competitionAnswerViewState = competitionAnswerViewState;
        return this;
    }

    public CompetitionSubmitAnswerBindingModel setCompetitionCheckTermsRead(Function2<CompetitionAnswerViewState, Boolean, Unit> competitionCheckTermsRead) {
        onMutation();
        this.competitionCheckTermsRead = competitionCheckTermsRead;
        return this;
    }

    @Override
    public void addTo(EpoxyController holder) {
        // super.addTo registers the model with the controller first. addWithDebugValidation then
        // records the add for the checks in handlePreBind and handlePostBind.
        super.addTo(holder);
        this.addWithDebugValidation(holder);
    }

    public CompetitionSubmitAnswerBindingModel setCompetitionOpenTermsLink(Function1<CompetitionAnswerViewState, Unit> competitionOpenTermsLink) {
        onMutation();
        this.competitionOpenTermsLink = competitionOpenTermsLink;
        return this;
    }

    public CompetitionSubmitAnswerBindingModel setCompetitionSubmitVote(Function1<CompetitionAnswerViewState, Unit> competitionSubmitVote) {
        onMutation();
        this.competitionSubmitVote = competitionSubmitVote;
        return this;
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // The same check as handlePreBind, but made after binding, so a setter called while the
        // view was being bound at position is reported with this message.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Runs before binding; a setter call between addTo and this point makes the check fail
        // with the message given.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CompetitionSubmitAnswerBindingModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Builds the id from a first part plus any further parts through the base id(CharSequence,
     * CharSequence...) overload, and returns this typed as the concrete model.
     */
    public CompetitionSubmitAnswerBindingModel setIds(CharSequence id, CharSequence... idDigits) {
        super.id(id, idDigits);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // The layout named here must declare all four variables, or the full bind throws.
        return LayoutIds.competitionSubmitAnswer;
    }

    @Override
    public void onVisibilityChanged(float top, float bottom, int index, int length, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Read into a local once so the null check and the call use the same reference. The
        // listener is told before the base class handles the change.
        OnModelVisibilityChangedListener<CompetitionSubmitAnswerBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = mutationListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, holder, top, bottom, index, length);
        }

        super.onVisibilityChanged(top, bottom, index, length, holder);
    }

    @Override
    public void onVisibilityStateChanged(int width, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityStateChanged(width, holder);
    }

    @Override
    public boolean equals(Object other) {
        // Checks run in order and stop at the first difference: identity, class, base fields via
        // super.equals, listener presence, view state by value, then the three callbacks by
        // presence. Example: two models with equal states, where only one has
        // competitionSubmitVote set, are unequal.
        if (other == this) return true;
        if (!(other instanceof CompetitionSubmitAnswerBindingModel)) return false;
        if (!super.equals(other)) {
            return false;
        } else {
            CompetitionSubmitAnswerBindingModel that = (CompetitionSubmitAnswerBindingModel)other;
            if ((mutationListener == null) != (that.mutationListener == null)) {
                return false;
            } else {
                CompetitionAnswerViewState state = competitionAnswerViewState;
                if (state != null) {
                    if (!state.equals(that.competitionAnswerViewState)) {
                        return false;
                    }
                } else if (that.competitionAnswerViewState != null) {
                    return false;
                }

                if ((competitionSubmitVote == null) != (that.competitionSubmitVote == null)) {
                    return false;
                } else if ((competitionOpenTermsLink == null) != (that.competitionOpenTermsLink == null)) {
                    return false;
                } else {
                    // True only when both models, or neither, have competitionCheckTermsRead set.
                    return (competitionCheckTermsRead == null) != (that.competitionCheckTermsRead == null) ? false : true;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // three slots after super.hashCode() always contribute 0
        int result = super.hashCode() * 31 * 31 * 31;
        // Each field is folded in with a multiply by 31, in the same order equals checks them; the
        // listener and the callbacks add only 1 or 0. Example: base hash h, no listener, null
        // state and all three callbacks set gives h*31^8 + 961 + 31 + 1 = h*31^8 + 993, with int
        // overflow wrapping.
        result = result * 31 + (mutationListener != null ? 1 : 0);
        result = result * 31 + (competitionAnswerViewState != null ? competitionAnswerViewState.hashCode() : 0);
        result = result * 31 + (competitionSubmitVote != null ? 1 : 0);
        result = result * 31 + (competitionOpenTermsLink != null ? 1 : 0);
        result = result * 31 + (competitionCheckTermsRead != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the view state is printed, followed by the base class's text; the callbacks are
        // left out.
        StringBuilder builder = new StringBuilder();
        builder.append("ViewHolderCompetitionSubmitAnswerBindingModel_{competitionAnswerViewState=");
        builder.append(competitionAnswerViewState);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }
}
