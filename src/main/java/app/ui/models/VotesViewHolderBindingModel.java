/*
 * Models a two-option voting card for an Epoxy list. Chained setters fill two labels, two counts,
 * a nullable enabled flag, four boolean flags and two click listeners, and binding copies all
 * eleven into the data-binding variables of the votes layout. A full bind sets every variable and
 * throws at the first one the layout lacks. A rebind against a previous
 * VotesViewHolderBindingModel sets only the variables that differ, comparing the strings and the
 * Boolean by equals, primitives by value and listeners by presence. equals and hashCode use the
 * same comparisons over the same fields, plus the presence of the visibility listener.
 */
package app.ui.models;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

public class VotesViewHolderBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    private String primaryText;

    private String secondaryText;

    /**
     * Boxed, so it can be null; null is passed through to the layout as is and matches only
     * another null in the rebind and equals.
     */
    private Boolean isVotingEnabled;

    /**
     * Both counts are compared directly in the rebind and equals, and added unchanged into
     * hashCode.
     */
    private int primaryCountValue;

    private int secondaryCountValue;

    private boolean alreadyVoted;

    private boolean personalCard;

    /**
     * Both listeners are compared only by presence in the rebind, equals and hashCode, so swapping
     * one non-null listener for another leaves the model equal.
     */
    private View.OnClickListener primaryOptionClick;

    private View.OnClickListener secondaryOptionClick;

    private boolean votedPrimary;

    private boolean votedSecondary;

    /**
     * Invoked from onVisibilityChanged when non-null; only its presence counts in equals and
     * hashCode.
     */
    private OnModelVisibilityChangedListener<VotesViewHolderBindingModel, DataBindingEpoxyModel.DataBindingHolder> mutationListener;

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout has no variable with that id. The throw stops
        // the bind there, leaving the later variables in this list unset.
        if (!binding.setVariable(DataBindingIds.primaryText, primaryText)) {
            throw new IllegalStateException("The attribute primaryText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(DataBindingIds.secondaryText, secondaryText)) {
            throw new IllegalStateException("The attribute secondaryText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(DataBindingIds.isVotingEnabled, isVotingEnabled)) {
            throw new IllegalStateException("The attribute isVotingEnabled was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        // The int and boolean fields are boxed here, because setVariable takes an Object.
        if (!binding.setVariable(DataBindingIds.primaryCountValue, primaryCountValue)) {
            throw new IllegalStateException("The attribute primaryCountValue was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(DataBindingIds.secondaryCountValue, secondaryCountValue)) {
            throw new IllegalStateException("The attribute secondaryCountValue was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(DataBindingIds.alreadyVoted, alreadyVoted)) {
            throw new IllegalStateException("The attribute alreadyVoted was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(DataBindingIds.personalCard, personalCard)) {
            throw new IllegalStateException("The attribute personalCard was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(DataBindingIds.primaryOptionClick, primaryOptionClick)) {
            throw new IllegalStateException("The attribute primaryOptionClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(DataBindingIds.secondaryOptionClick, secondaryOptionClick)) {
            throw new IllegalStateException("The attribute secondaryOptionClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(DataBindingIds.votedPrimary, votedPrimary)) {
            throw new IllegalStateException("The attribute votedPrimary was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(DataBindingIds.votedSecondary, votedSecondary)) {
            throw new IllegalStateException("The attribute votedSecondary was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previouslyBoundModel) {
        // Any other class of previous model gets the full bind, because its fields cannot be
        // matched against these.
        if (!(previouslyBoundModel instanceof VotesViewHolderBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        // Each check below is independent, so a single rebind may set anywhere from none to all
        // eleven variables. Unlike the full bind, the results of setVariable are not checked.
        VotesViewHolderBindingModel that = (VotesViewHolderBindingModel)previouslyBoundModel;
        // True when one side is null and the other is not, or when both are non-null and unequal.
        // Example: old "A" and new "A" gives false, so nothing is set; old null and new "A" gives
        // true.
        if (primaryText != null ? !primaryText.equals(that.primaryText) : that.primaryText != null) {
            binding.setVariable(DataBindingIds.primaryText, primaryText);
        }
        if (secondaryText != null ? !secondaryText.equals(that.secondaryText) : that.secondaryText != null) {
            binding.setVariable(DataBindingIds.secondaryText, secondaryText);
        }
        if (isVotingEnabled != null ? !isVotingEnabled.equals(that.isVotingEnabled) : that.isVotingEnabled != null) {
            binding.setVariable(DataBindingIds.isVotingEnabled, isVotingEnabled);
        }
        // Primitives need no null handling. Example: a count going from 5 to 6 rebinds only
        // primaryCountValue, if nothing else differs.
        if (primaryCountValue != that.primaryCountValue) {
            binding.setVariable(DataBindingIds.primaryCountValue, primaryCountValue);
        }
        if (secondaryCountValue != that.secondaryCountValue) {
            binding.setVariable(DataBindingIds.secondaryCountValue, secondaryCountValue);
        }
        if (alreadyVoted != that.alreadyVoted) {
            binding.setVariable(DataBindingIds.alreadyVoted, alreadyVoted);
        }
        if (personalCard != that.personalCard) {
            binding.setVariable(DataBindingIds.personalCard, personalCard);
        }
        // click listeners are only compared by presence
        if ((primaryOptionClick == null) != (that.primaryOptionClick == null)) {
            binding.setVariable(DataBindingIds.primaryOptionClick, primaryOptionClick);
        }
        if ((secondaryOptionClick == null) != (that.secondaryOptionClick == null)) {
            binding.setVariable(DataBindingIds.secondaryOptionClick, secondaryOptionClick);
        }
        if (votedPrimary != that.votedPrimary) {
            binding.setVariable(DataBindingIds.votedPrimary, votedPrimary);
        }
        if (votedSecondary != that.votedSecondary) {
            binding.setVariable(DataBindingIds.votedSecondary, votedSecondary);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    public VotesViewHolderBindingModel setAlreadyVoted(boolean alreadyVoted) {
        // onMutation runs before the field changes, as in every other field setter here, so
        // Epoxy's mutation check sees the model before the change.
        onMutation();
        this.alreadyVoted = alreadyVoted;
        return this;
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Fails with this message if a setter ran while the view was being bound at position.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController holder) {
        // Base registration comes first; addWithDebugValidation then records the add for the
        // pre-bind and post-bind checks.
        super.addTo(holder);
        this.addWithDebugValidation(holder);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Fails if a setter ran after addTo but before this bind.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public VotesViewHolderBindingModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Combines the given id parts through the base id(CharSequence, CharSequence...) and returns
     * this typed as the concrete model.
     */
    public VotesViewHolderBindingModel setIds(CharSequence id, CharSequence... idDigits) {
        super.id(id, idDigits);
        return this;
    }

    public VotesViewHolderBindingModel setIsVotingEnabled(Boolean isVotingEnabled) {
        onMutation();
        this.isVotingEnabled = isVotingEnabled;
        return this;
    }

    @Override
    public void onVisibilityChanged(float top, float bottom, int index, int length, DataBindingEpoxyModel.DataBindingHolder holder) {
        // A local copy makes the null check and the call see the same listener; the listener is
        // told before the base class.
        OnModelVisibilityChangedListener<VotesViewHolderBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = mutationListener;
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
    protected int getDefaultLayout() {
        // This layout must declare all eleven variables used in the full bind.
        return LayoutIds.votes;
    }

    public VotesViewHolderBindingModel setPrimaryCountValue(int primaryCountValue) {
        onMutation();
        this.primaryCountValue = primaryCountValue;
        return this;
    }

    public VotesViewHolderBindingModel setPrimaryOptionClick(View.OnClickListener primaryOptionClick) {
        onMutation();
        this.primaryOptionClick = primaryOptionClick;
        return this;
    }

    public VotesViewHolderBindingModel setPrimaryText(String primaryText) {
        onMutation();
        this.primaryText = primaryText;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        // Stops at the first mismatch: identity, class, base fields, listener presence, the two
        // strings, the Boolean, the counts and flags, then listener presence and the two voted
        // flags.
        if (other == this) return true;
        if (!(other instanceof VotesViewHolderBindingModel)) return false;
        if (!super.equals(other)) {
            return false;
        } else {
            VotesViewHolderBindingModel that = (VotesViewHolderBindingModel)other;
            if ((mutationListener == null) != (that.mutationListener == null)) {
                return false;
            } else {
                String text;
                // Labeled block: a match on either branch breaks out past the return false, and
                // falling through means the texts differ. Example: primaryText null and
                // that.primaryText "A" reaches return false.
                primaryTextMatches: {
                    text = primaryText;
                    if (text != null) {
                        if (text.equals(that.primaryText)) {
                            break primaryTextMatches;
                        }
                    } else if (that.primaryText == null) {
                        break primaryTextMatches;
                    }

                    return false;
                }

                // The same pattern for secondaryText, reusing the text local.
                secondaryTextMatches: {
                    text = secondaryText;
                    if (text != null) {
                        if (text.equals(that.secondaryText)) {
                            break secondaryTextMatches;
                        }
                    } else if (that.secondaryText == null) {
                        break secondaryTextMatches;
                    }

                    return false;
                }

                // Null matches only null; Boolean.equals handles the non-null case, so TRUE
                // against FALSE returns false.
                Boolean votingEnabled = isVotingEnabled;
                if (votingEnabled != null) {
                    if (!votingEnabled.equals(that.isVotingEnabled)) {
                        return false;
                    }
                } else if (that.isVotingEnabled != null) {
                    return false;
                }

                if (primaryCountValue != that.primaryCountValue) {
                    return false;
                } else if (secondaryCountValue != that.secondaryCountValue) {
                    return false;
                } else if (alreadyVoted != that.alreadyVoted) {
                    return false;
                } else if (personalCard != that.personalCard) {
                    return false;
                } else {
                    // Listeners compare only by presence, matching the rebind and hashCode.
                    if ((primaryOptionClick == null) != (that.primaryOptionClick == null)) {
                        return false;
                    } else if ((secondaryOptionClick == null) != (that.secondaryOptionClick == null)) {
                        return false;
                    } else if (votedPrimary != that.votedPrimary) {
                        return false;
                    } else {
                        // Last check; reaching it means every earlier field matched.
                        return votedSecondary != that.votedSecondary ? false : true;
                    }
                }
            }
        }
    }

    public VotesViewHolderBindingModel setSecondaryCountValue(int secondaryCountValue) {
        onMutation();
        this.secondaryCountValue = secondaryCountValue;
        return this;
    }

    public VotesViewHolderBindingModel setSecondaryOptionClick(View.OnClickListener secondaryOptionClick) {
        onMutation();
        this.secondaryOptionClick = secondaryOptionClick;
        return this;
    }

    public VotesViewHolderBindingModel setSecondaryText(String secondaryText) {
        onMutation();
        this.secondaryText = secondaryText;
        return this;
    }

    @Override
    public int hashCode() {
        // three slots after super.hashCode() always contribute 0
        int result = super.hashCode() * 31 * 31 * 31;
        // Folded in the same order that equals checks them: the strings and the Boolean by their
        // own hashCode, the ints as is, and the booleans and listeners as 1 or 0. Example: two
        // models that differ only in votedSecondary get hashes one apart. Two that differ by 1
        // only in primaryCountValue get hashes 31^7 apart, with int overflow wrapping.
        result = result * 31 + (mutationListener != null ? 1 : 0);
        result = result * 31 + (primaryText != null ? primaryText.hashCode() : 0);
        result = result * 31 + (secondaryText != null ? secondaryText.hashCode() : 0);
        result = result * 31 + (isVotingEnabled != null ? isVotingEnabled.hashCode() : 0);
        result = result * 31 + primaryCountValue;
        result = result * 31 + secondaryCountValue;
        result = result * 31 + (alreadyVoted ? 1 : 0);
        result = result * 31 + (personalCard ? 1 : 0);
        result = result * 31 + (primaryOptionClick != null ? 1 : 0);
        result = result * 31 + (secondaryOptionClick != null ? 1 : 0);
        result = result * 31 + (votedPrimary ? 1 : 0);
        result = result * 31 + (votedSecondary ? 1 : 0);
        return result;
    }

    public VotesViewHolderBindingModel setVotedPrimary(boolean votedPrimary) {
        onMutation();
        this.votedPrimary = votedPrimary;
        return this;
    }

    public VotesViewHolderBindingModel setVotedSecondary(boolean votedSecondary) {
        onMutation();
        this.votedSecondary = votedSecondary;
        return this;
    }

    @Override
    public String toString() {
        // Prints every bound field in declaration order, then the base class's text; listeners
        // appear through their own toString, or as null.
        StringBuilder builder = new StringBuilder();
        builder.append("ViewHolderVotesBindingModel_{primaryText=");
        builder.append(primaryText);
        builder.append(", secondaryText=");
        builder.append(secondaryText);
        builder.append(", isVotingEnabled=");
        builder.append(isVotingEnabled);
        builder.append(", primaryCountValue=");
        builder.append(primaryCountValue);
        builder.append(", secondaryCountValue=");
        builder.append(secondaryCountValue);
        builder.append(", alreadyVoted=");
        builder.append(alreadyVoted);
        builder.append(", personalCard=");
        builder.append(personalCard);
        builder.append(", primaryOptionClick=");
        builder.append(primaryOptionClick);
        builder.append(", secondaryOptionClick=");
        builder.append(secondaryOptionClick);
        builder.append(", votedPrimary=");
        builder.append(votedPrimary);
        builder.append(", votedSecondary=");
        builder.append(votedSecondary);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }
}
