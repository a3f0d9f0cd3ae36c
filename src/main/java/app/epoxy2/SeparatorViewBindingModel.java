/*
 * Describes one separator row for an Epoxy list, drawn from a data binding layout that receives no
 * variables. Callers set an id and add the model to a controller. Binding writes nothing, so two
 * separators differ only in superclass state and in whether a visibility listener is present. The
 * pre-bind and post-bind checks report changes made to the model after it was added.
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
 * Epoxy data binding model for a separator item.
 */
public class SeparatorViewBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder>, SeparatorModelBuilder {
    private OnModelVisibilityChangedListener<SeparatorViewBindingModel, DataBindingHolder> callbacks;

    /**
     * Nothing to bind: this model passes no variables to the layout.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // Both branches end without setting a variable, because the full bind itself sets none.
        if (!(previousModel instanceof SeparatorViewBindingModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        SeparatorViewBindingModel that = (SeparatorViewBindingModel) previousModel;
    }


    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        // Validation after binding reports a model that was changed during the bind call.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, DataBindingHolder holder, int position) {
        // Validation before binding reports a change made between adding the model and binding it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Debug validation is attached only after super.addTo has registered the model with the
        // controller.
        addWithDebugValidation(controller);
    }

    @Override
    public SeparatorViewBindingModel id(long id) {
        // Returns this, typed as the subclass, so calls can be chained.
        super.id(id);
        return this;
    }

    @Override
    public SeparatorViewBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int totalWidth, DataBindingHolder object) {
        if (callbacks != null) {
            // The listener runs first, then the superclass handling.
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
        // Layout used unless the caller sets another.
        return LayoutIds.separatorItem;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SeparatorViewBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SeparatorViewBindingModel that = (SeparatorViewBindingModel) o;
        // Listener presence is the only field compared beyond the superclass.
        if ((callbacks == null) != (that.callbacks == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With super hash h, the result is h*31^4 plus 1 if a listener is set, else plus 0. For
        // example, h = 2 with no listener gives 2*923521 = 1847042.
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (callbacks != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The braces are empty because the model holds no bound attributes.
        return "SeparatorViewBindingModel_{}" + super.toString();
    }
}
