/*
 * Describes one poll answer row whose layout receives a response text, two nullable voted flags,
 * an integer percentage and a click listener through data binding. Setters each call onMutation()
 * before writing and return this for chaining. Once the model is added to an EpoxyController,
 * handlePreBind and handlePostBind ask the base class to check that it was not changed afterwards.
 * A full bind writes all five variables and throws if the layout lacks any of them. A bind against
 * a previous PollViewHolderModel rewrites only those that differ. equals and hashCode use the same
 * fields, comparing both listeners only by whether they are null.
 */
package app.ui.models;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public class PollViewHolderModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Visibility callback with no setter here; it is read in onVisibilityChanged and counted by
     * presence in equals and hashCode.
     */
    private OnModelVisibilityChangedListener<PollViewHolderModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    private String response;

    /**
     * Boxed Boolean, so besides true and false it can be null; null matches only null in equals
     * and in the diff bind.
     */
    private Boolean voted;

    private Boolean votedCorrect;

    /**
     * Primitive int, so it is 0 until setPercentage is called, and that 0 is what gets bound.
     */
    private int percentage;

    private View.OnClickListener pollVote;

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // Variables are set in this fixed order, and the first one missing from the layout throws,
        // so later variables are not set in that bind.
        if (!viewDataBinding.setVariable(DataBindingIds.response, response)) {
            throw new IllegalStateException("The attribute response was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(DataBindingIds.voted, voted)) {
            throw new IllegalStateException("The attribute voted was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(DataBindingIds.votedCorrect, votedCorrect)) {
            throw new IllegalStateException("The attribute votedCorrect was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        // The int is boxed to an Integer because setVariable takes an Object value.
        if (!viewDataBinding.setVariable(DataBindingIds.percentage, percentage)) {
            throw new IllegalStateException("The attribute percentage was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(DataBindingIds.pollVote, pollVote)) {
            throw new IllegalStateException("The attribute pollVote was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    // Rebinds only the variables that differ from the previously bound model.
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding,
            EpoxyModel previousModel) {
        // A null previous model or one of another class leaves nothing to diff against, so all
        // five variables are written through the checked full bind.
        if (!(previousModel instanceof PollViewHolderModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        PollViewHolderModel that = (PollViewHolderModel) previousModel;
        // Each field is compared separately, so a change of percentage from 40 to 55 rewrites only
        // percentage and leaves response and both flags untouched.
        if (response != null ? !response.equals(that.response) : that.response != null) {
            viewDataBinding.setVariable(DataBindingIds.response, response);
        }
        if (voted != null ? !voted.equals(that.voted) : that.voted != null) {
            viewDataBinding.setVariable(DataBindingIds.voted, voted);
        }
        if (votedCorrect != null ? !votedCorrect.equals(that.votedCorrect) : that.votedCorrect != null) {
            viewDataBinding.setVariable(DataBindingIds.votedCorrect, votedCorrect);
        }
        // Compared by value because the field is primitive, so there is no null case.
        if (percentage != that.percentage) {
            viewDataBinding.setVariable(DataBindingIds.percentage, percentage);
        }
        // Compared by presence only, so going from null to a listener or back writes, while
        // changing one non-null listener to another causes no write.
        if ((pollVote == null) != (that.pollVote == null)) {
            viewDataBinding.setVariable(DataBindingIds.pollVote, pollVote);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder modelCollector, DataBindingEpoxyModel.DataBindingHolder holder,
            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    @Override
    public PollViewHolderModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Builds the id from one or more character sequences through the base id(CharSequence,
     * CharSequence...).
     */
    public PollViewHolderModel setIdSequences(CharSequence first, CharSequence... others) {
        super.id(first, others);
        return this;
    }

    public PollViewHolderModel setPercentage(int percentage) {
        // Every setter calls onMutation() before writing its field; new setters should keep that order.
        onMutation();
        this.percentage = percentage;
        return this;
    }

    public PollViewHolderModel setPollVote(View.OnClickListener pollVote) {
        onMutation();
        this.pollVote = pollVote;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight,
                                    float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth,
                                    DataBindingEpoxyModel.DataBindingHolder holder) {
        if (boundListener != null) {
            // The listener, if any, sees this model and the holder before the base class handles
            // the same event.
            boundListener.onVisibilityChanged(this,
                    holder,
                    percentVisibleHeight,
                    percentVisibleWidth,
                    visibleHeight,
                    visibleWidth
            );
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth,
                visibleHeight, visibleWidth, holder
        );
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    protected int getDefaultLayout() {
        return LayoutIds.view_holder_poll;
    }

    public PollViewHolderModel setResponse(String response) {
        onMutation();
        this.response = response;
        return this;
    }

    public PollViewHolderModel setVoted(Boolean voted) {
        onMutation();
        this.voted = voted;
        return this;
    }

    public PollViewHolderModel setVotedCorrect(Boolean votedCorrect) {
        onMutation();
        this.votedCorrect = votedCorrect;
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PollViewHolderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PollViewHolderModel that = (PollViewHolderModel) o;
        // Listeners count only by presence, so models that differ only in which non-null listener
        // they hold are equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (response != null ? !response.equals(that.response) : that.response != null) {
            return false;
        }
        if (voted != null ? !voted.equals(that.voted) : that.voted != null) {
            return false;
        }
        if (votedCorrect != null ? !votedCorrect.equals(that.votedCorrect) : that.votedCorrect != null) {
            return false;
        }
        // Plain int comparison: 40 and 40 match, 40 and 41 make the models unequal.
        if (percentage != that.percentage) {
            return false;
        }
        if ((pollVote == null) != (that.pollVote == null)) {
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
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (response != null ? response.hashCode() : 0);
        result = 31 * result + (voted != null ? voted.hashCode() : 0);
        result = 31 * result + (votedCorrect != null ? votedCorrect.hashCode() : 0);
        // The int is added directly, so raising percentage by 1 raises the final hash by 31,
        // because the pollVote step multiplies once more; overflow wraps as usual for int.
        result = 31 * result + percentage;
        // Adds 1 or 0 for the click listener, matching the presence check in equals.
        result = 31 * result + (pollVote != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints pollVote through its own toString but leaves out boundListener, then appends the
        // base class description.
        return "ViewHolderPollBindingModel_{" +
                "response=" + response +
                ", voted=" + voted +
                ", votedCorrect=" + votedCorrect +
                ", percentage=" + percentage +
                ", pollVote=" + pollVote +
                "}" + super.toString();
    }
}
