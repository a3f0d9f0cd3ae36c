/*
 * Supplies an Epoxy list item for a subscribe prompt whose click handler is passed to the layout's
 * navigateTo variable through data binding. setNavigateTo stores the handler, and a full bind
 * always pushes it. A diff bind against another instance of this class pushes it only when one
 * side is null and the other is not. equals and hashCode look only at whether the handler and the
 * visibility listener are present. Because of this, Epoxy's hash-based debug checks at add,
 * pre-bind and post-bind time notice a handler being set or cleared, but not one handler replacing
 * another.
 */
package app.epoxy;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

public class WatchFeedSubscribeCtaModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>
{
    /**
     * Only its presence counts in equals and hashCode; when non-null it receives visibility
     * changes before the base class does.
     */
    private OnModelVisibilityChangedListener<WatchFeedSubscribeCtaModel, DataBindingEpoxyModel.DataBindingHolder> listener;
    /**
     * Click handler handed to the layout; it may be null.
     */
    private View.OnClickListener navigateTo;

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // A false result means the layout has no navigateTo variable, so the mismatch is raised as
        // an error at the first full bind.
        if(!binding.setVariable(BR.navigateTo, this.navigateTo)) {
            throw new IllegalStateException("The attribute navigateTo was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> otherModel) {
        // Any previous model of another class gets a full bind, since nothing of this class can be
        // compared with it.
        if(!(otherModel instanceof WatchFeedSubscribeCtaModel)) {
            setDataBindingVariables(binding);
            return;
        }

        WatchFeedSubscribeCtaModel that = (WatchFeedSubscribeCtaModel)otherModel;
        // Listeners are compared by presence only
        if((navigateTo == null) != (that.navigateTo == null)) {
            // Reached only when exactly one side is null: a null previous handler and a set
            // current one binds the new handler. When both are non-null, the earlier handler stays
            // bound even if it is a different object.
            binding.setVariable(BR.navigateTo, this.navigateTo);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Fails if the hash now differs from the one recorded at add, meaning a setter ran while
        // binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Fails if the model changed between being added to the controller and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController input) {
        super.addTo(input);
        // The base add comes first; addWithDebugValidation then records the model for the hash
        // checks in the pre-bind and post-bind hooks.
        addWithDebugValidation(input);
    }

    @Override
    public WatchFeedSubscribeCtaModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Takes the id from text instead of a number and returns this for chaining.
     */
    public WatchFeedSubscribeCtaModel idString(CharSequence characterSequence) {
        super.id(characterSequence);
        return this;
    }

    public WatchFeedSubscribeCtaModel setNavigateTo(View.OnClickListener navigateTo) {
        // Called before the assignment so the base class's debug validation can report a change to
        // a model that was already added.
        this.onMutation();
        this.navigateTo = navigateTo;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int viewAdapterPosition, int holderExtent, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Read once into a local so the null check and the call see the same reference.
        OnModelVisibilityChangedListener<WatchFeedSubscribeCtaModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.listener;
        if(listener != null) {
            listener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, viewAdapterPosition, holderExtent);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, viewAdapterPosition, holderExtent, holder);
    }

    @Override
    public void onVisibilityStateChanged(int viewAdapterPosition, DataBindingEpoxyModel.DataBindingHolder view) {
        super.onVisibilityStateChanged(viewAdapterPosition, view);
    }

    @Override
    protected int getDefaultLayout() {
        // Resource id of the prompt layout, which must declare a navigateTo variable.
        return LayoutIds.view_holder_watch_feed_subscribe_cta;
    }

    @Override
    public boolean equals(Object o) {
        if(o == this)
            return true;
        if(!(o instanceof WatchFeedSubscribeCtaModel)) {
            return false;
        }
        if(!super.equals(o)) {
            return false;
        }
        WatchFeedSubscribeCtaModel that = (WatchFeedSubscribeCtaModel)o;
        if((listener == null) != (that.listener == null)) {
            return false;
        }

        // Handler presence is the only test, so two models holding different non-null handlers
        // compare equal.
        if((navigateTo == null) != (that.navigateTo == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With a super hash h, a listener present and a handler present, the result is (h·31⁴ +
        // 1)·31 + 1, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (navigateTo != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the handler object's own toString and then the base description.
        return "ViewHolderWatchFeedSubscribeCtaBindingModel_{navigateTo="
                + navigateTo + "}"
                + super.toString();
    }
}
