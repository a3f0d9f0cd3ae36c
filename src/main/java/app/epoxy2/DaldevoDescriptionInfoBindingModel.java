/*
 * Describes one description-info row for an Epoxy list, drawn from a data binding layout. A caller
 * sets an id and an onInfoClicked callback through the builder methods, then adds the model to a
 * controller. When Epoxy binds the row, the callback is written into the layout's binding
 * variable. equals and hashCode look only at whether the callbacks are null, not at which function
 * they hold.
 */
package app.epoxy2;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

/**
 * Epoxy data binding model for the description info item.
 */
public class DaldevoDescriptionInfoBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder>, DescriptionModelBuilder {
    private OnModelVisibilityChangedListener<DaldevoDescriptionInfoBindingModel, DataBindingHolder> callbacks;
    /**
     * Click handler written into the layout; it may be null, and equality tracks only whether it
     * is null.
     */
    private kotlin.jvm.functions.Function0<kotlin.Unit> onInfoClicked;

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // setVariable returns false when the layout declares no variable with this id; that case
        // becomes an IllegalStateException instead of being silently ignored.
        if (!dataBinding.setVariable(BindingIds.onInfoClicked, onInfoClicked)) {
            throw new IllegalStateException("The attribute onInfoClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A previous model of another type gives nothing to compare against, so every variable is
        // bound in full.
        if (!(previousModel instanceof DaldevoDescriptionInfoBindingModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        DaldevoDescriptionInfoBindingModel that = (DaldevoDescriptionInfoBindingModel) previousModel;
        // The callback is rebound only when it switches between null and non-null; replacing one
        // non-null function with another leaves the layout's current value in place.
        if ((onInfoClicked == null) != (that.onInfoClicked == null)) {
            dataBinding.setVariable(BindingIds.onInfoClicked, onInfoClicked);
        }
    }


    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, DataBindingHolder holder, int position) {
        // Before binding, this checks that the model was not changed after being added to the
        // controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Debug validation is enabled only after super.addTo has registered the model with the
        // controller.
        addWithDebugValidation(controller);
    }

    @Override
    public DaldevoDescriptionInfoBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DaldevoDescriptionInfoBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DaldevoDescriptionInfoBindingModel onInfoClicked(kotlin.jvm.functions.Function0<kotlin.Unit> onInfoClicked) {
        // onMutation runs before the field changes, so Epoxy can react to a model being altered
        // after it was added.
        onMutation();
        this.onInfoClicked = onInfoClicked;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int totalWidth, DataBindingHolder object) {
        if (callbacks != null) {
            // The optional listener hears of the visibility change before the superclass handling
            // runs.
            callbacks.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int height, DataBindingHolder object) {
        super.onVisibilityStateChanged(height, object);
    }

    @Override
    protected int getDefaultLayout() {
        // Layout used when the caller sets none.
        return LayoutIds.descriptionInfoItem;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DaldevoDescriptionInfoBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DaldevoDescriptionInfoBindingModel that = (DaldevoDescriptionInfoBindingModel) o;
        if ((callbacks == null) != (that.callbacks == null)) {
            return false;
        }
        if ((onInfoClicked == null) != (that.onInfoClicked == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The three bare multiplications add no fields but still scale the result. For example,
        // with super hash h, callbacks null and onInfoClicked set, the result is h*31^5 + 1 =
        // h*28629151 + 1, wrapping on int overflow.
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (callbacks != null ? 1 : 0);
        result = 31 * result + (onInfoClicked != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DaldevoDescriptionInfoBindingModel_{}" + super.toString();
    }
}
