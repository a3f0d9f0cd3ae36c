/*
 * Describes one list row whose layout receives a single title string through data binding. Callers
 * build it with chained setters and add it to an EpoxyController. handlePreBind and handlePostBind
 * then ask the base class to check that the model was not changed after being added or during the
 * bind. Binding writes the title either in full or, against a previous model of this class, only
 * when it differs. equals and hashCode compare the title plus whether a visibility listener is
 * set.
 */
package app.ui.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public class PollTitleViewHolderModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Optional visibility callback with no setter here; equals and hashCode look only at whether
     * it is null.
     */
    private OnModelVisibilityChangedListener<PollTitleViewHolderModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    private String title;

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // setVariable returns false when the layout declares no variable with this id, so a layout
        // without a title variable fails at the first full bind instead of silently showing
        // nothing.
        if (!viewDataBinding.setVariable(DataBindingIds.title, title)) {
            throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    // Rebinds only the variables that differ from the previously bound model.
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding,
            EpoxyModel previousModel) {
        // A null previous model or one of another class leaves nothing to diff against, so every
        // variable is written.
        if (!(previousModel instanceof PollTitleViewHolderModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        PollTitleViewHolderModel that = (PollTitleViewHolderModel) previousModel;
        // Null-safe comparison: previous "A" and current "A" skip the write, while previous "A"
        // and current null writes null. Unlike the full bind, the result of setVariable is not
        // checked here.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            viewDataBinding.setVariable(DataBindingIds.title, title);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Runs after the bind, so a failure here means the bind itself changed this model.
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
    public PollTitleViewHolderModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Builds the id from one or more character sequences through the base id(CharSequence,
     * CharSequence...), for example ("poll", "title").
     */
    public PollTitleViewHolderModel setIdSequences(CharSequence first, CharSequence... others) {
        super.id(first, others);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight,
                                    float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth,
                                    DataBindingEpoxyModel.DataBindingHolder holder) {
        // The listener, if any, receives this model and the holder before the base class handles
        // the same event.
        if (boundListener != null) {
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
        return LayoutIds.view_holder_poll_title;
    }

    public PollTitleViewHolderModel setTitle(String title) {
        // Calls onMutation() before the write, as every setter does.
        onMutation();
        this.title = title;
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PollTitleViewHolderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PollTitleViewHolderModel that = (PollTitleViewHolderModel) o;
        // Listeners are compared only by presence, so two models with different non-null listeners
        // still count as equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // These three lines add no field data; each only multiplies the running result by 31.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Mirrors equals: a listener adds 1 when present and 0 when absent, so equal models keep
        // equal hashes.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Leaves boundListener out and appends the base class description after the closing brace.
        return "ViewHolderPollTitleBindingModel_{" +
                "title=" + title +
                "}" + super.toString();
    }
}
