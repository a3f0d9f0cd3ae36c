/*
 * Supplies an Epoxy list item that shows one error text through data binding. setMessage stores
 * the text, and when Epoxy binds the item the text is pushed into the layout's message variable,
 * either in full or only when it differs from the model bound before. equals and hashCode combine
 * the text with whether a visibility listener is present. Epoxy's debug validation checks that
 * hash when the model is added, before it is bound and after it is bound, to catch edits made
 * after adding. Visibility changes go to the optional listener first and then to the base class.
 */
package app.epoxy;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

public class WatchFeedErrorModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>
{
    /**
     * Compared only by presence in equals and hashCode; when non-null it receives every visibility
     * change before the base class does.
     */
    private OnModelVisibilityChangedListener<WatchFeedErrorModel, DataBindingEpoxyModel.DataBindingHolder> listener;
    /**
     * Text bound to the layout's message variable; null is allowed, and equals and hashCode treat
     * it as its own value.
     */
    private String message;

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the inflated layout declares no message variable, so a
        // layout mismatch fails at the first full bind instead of leaving the row empty.
        if(!binding.setVariable(BR.message, this.message)) {
            throw new IllegalStateException("The attribute message was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> otherModel) {
        // Diffing only works against a previous model of this same class; any other previous model
        // gets a full bind.
        if(!(otherModel instanceof WatchFeedErrorModel)) {
            setDataBindingVariables(binding);
            return;
        }

        WatchFeedErrorModel that = (WatchFeedErrorModel)otherModel;
        // Null-safe comparison: "a" against "a", or null against null, skips the call, while "a"
        // against "b", or null against "a", rebinds the text.
        if(message != null ? !message.equals(that.message) : that.message != null) {
            binding.setVariable(BR.message, this.message);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Compares the current hash with the one recorded at add time; a setter called during bind
        // makes them differ and raises an error naming this position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Same hash check before binding, which catches a change made between adding the model and
        // binding it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController input) {
        // The base add runs first, and then addWithDebugValidation records the model for the hash
        // checks done in handlePreBind and handlePostBind.
        super.addTo(input);
        addWithDebugValidation(input);
    }

    @Override
    public WatchFeedErrorModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Takes the id from text instead of a number and returns this so calls can chain.
     */
    public WatchFeedErrorModel idString(CharSequence characterSequence) {
        super.id(characterSequence);
        return this;
    }

    public WatchFeedErrorModel setMessage(String message) {
        // Runs before the field changes, which lets the base class's debug validation report an
        // edit made after the model was added.
        this.onMutation();
        this.message = message;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int viewAdapterPosition, int holderExtent, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Read into a local so the null check and the call use the same reference.
        OnModelVisibilityChangedListener<WatchFeedErrorModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.listener;
        if(listener != null) {
            listener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, viewAdapterPosition, holderExtent);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, viewAdapterPosition, holderExtent, holder);
    }

    @Override
    public void onVisibilityStateChanged(int viewAdapterPosition, DataBindingEpoxyModel.DataBindingHolder view) {
        super.onVisibilityStateChanged(viewAdapterPosition, view);
    }

    public WatchFeedErrorModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeLookup) {
        super.spanSizeOverride(spanSizeLookup);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return LayoutIds.view_holder_watch_feed_error;
    }

    @Override
    public boolean equals(Object o) {
        if(o == this)
            return true;
        if(!(o instanceof WatchFeedErrorModel)) {
            return false;
        }
        if(!super.equals(o)) {
            return false;
        }
        WatchFeedErrorModel that = (WatchFeedErrorModel)o;
        // Listeners match by presence only, so two models with different non-null listeners still
        // pass this check.
        if((listener == null) != (that.listener == null)) {
            return false;
        }

        if(message != null ? !message.equals(that.message) : that.message != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The three constant zero terms keep the 31-multiplier chain; with a super hash h, no
        // listener and a null message, the result is h times 31 to the fifth, wrapping on int
        // overflow.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the message and then the base class's own description.
        return "ViewHolderWatchFeedErrorBindingModel_{message="
                + message + "}"
                + super.toString();
    }
}
