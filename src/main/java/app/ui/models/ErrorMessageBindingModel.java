/*
 * Models an error row whose only bound value is a retry callback, for an Epoxy list built through
 * the ErrorMessageModelBuilder setters. A full bind sets onTryAgainClicked in the errorMessage
 * layout and throws if the layout lacks that variable. A rebind against a previous
 * ErrorMessageBindingModel sets the callback again only when it changed between null and set.
 * equals and hashCode look at the base fields plus only whether the listener and the callback are
 * present.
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
import kotlin.jvm.functions.Function0;

public class ErrorMessageBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, ErrorMessageModelBuilder {
    private Function0<Unit> onTryAgainClicked;

    private OnModelVisibilityChangedListener<ErrorMessageBindingModel, DataBindingEpoxyModel.DataBindingHolder> mutationListener;

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Throws when setVariable returns false, meaning the layout has no variable with this id.
        if (!binding.setVariable(DataBindingIds.onTryAgainClicked, onTryAgainClicked)) {
            throw new IllegalStateException("The attribute onTryAgainClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previouslyBoundModel) {
        // A previous model of another class gets the full bind, since there is no callback to
        // compare against.
        if (!(previouslyBoundModel instanceof ErrorMessageBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        ErrorMessageBindingModel that = (ErrorMessageBindingModel)previouslyBoundModel;
        // the callback is only compared by presence
        if ((onTryAgainClicked == null) != (that.onTryAgainClicked == null)) {
            binding.setVariable(DataBindingIds.onTryAgainClicked, onTryAgainClicked);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController holder) {
        // Registers with the controller first, then records the add for the checks in
        // handlePreBind and handlePostBind.
        super.addTo(holder);
        this.addWithDebugValidation(holder);
    }

    @Override
    public ErrorMessageBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ErrorMessageBindingModel setId(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public ErrorMessageBindingModel setOnTryAgainClicked(Function0<Unit> onTryAgainClicked) {
        // onMutation comes before the assignment, as in the field setters of the other models
        // here.
        onMutation();
        this.onTryAgainClicked = onTryAgainClicked;
        return this;
    }

    @Override
    public void onVisibilityChanged(float top, float bottom, int index, int length, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Notifies the listener, if one is set, before the base class handles the visibility
        // change.
        OnModelVisibilityChangedListener<ErrorMessageBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = mutationListener;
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
        return LayoutIds.errorMessage;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ErrorMessageBindingModel)) return false;
        if (!super.equals(other)) {
            return false;
        } else {
            ErrorMessageBindingModel that = (ErrorMessageBindingModel)other;
            // Listener presence must match, then callback presence; a different non-null
            // onTryAgainClicked still compares equal.
            return (mutationListener == null) != (that.mutationListener == null) ? false : (onTryAgainClicked == null) == (that.onTryAgainClicked == null);
        }
    }

    @Override
    public int hashCode() {
        // three slots after super.hashCode() always contribute 0
        int result = super.hashCode() * 31 * 31 * 31;
        // Example: base hash h, no listener and the callback set gives h*31^5 + 0*31 + 1 = h*31^5
        // + 1.
        result = result * 31 + (mutationListener != null ? 1 : 0);
        result = result * 31 + (onTryAgainClicked != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints empty braces followed by the base class's text, since the callback is not
        // included.
        return "ViewHolderErrorMessageBindingModel_{" +
                '}' +
                super.toString();
    }
}
