/*
 * Epoxy model for a layout that takes no bound variables; it supplies only a layout id, a key and
 * an optional visibility listener. Binding sets nothing, so the view shows whatever the layout
 * defines. Equality, hashing and the checks set up by addWithDebugValidation depend only on the
 * base model's state and on whether a listener is present.
 */
package app.epoxy2;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

/**
 * A layout-only item that is placed and diffed by its id.
 */
public class DaldevoOptionalInfoModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder>,
        OptionalInfoModelBuilder {
    private OnModelVisibilityChangedListener<DaldevoOptionalInfoModel, DataBindingHolder> visibilityListener;

    /**
     * There are no fields to push, so nothing is checked against the layout and no
     * missing-variable error can arise.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {

    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previousModel) {
        // Both branches end with nothing set on the layout, whatever the previous model was.
        if (!(previousModel instanceof DaldevoOptionalInfoModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        DaldevoOptionalInfoModel that = (DaldevoOptionalInfoModel) previousModel;
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        // With no fields of its own, this check can fail only on base state that changed during
        // bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the hash used by both bind hooks.
        addWithDebugValidation(controller);
    }

    @Override
    public DaldevoOptionalInfoModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DaldevoOptionalInfoModel setKey(CharSequence key) {
        // Epoxy turns the key into the numeric id used to match this item across diffs.
        super.id(key);
        return this;
    }

    @Override
    public void onVisibilityChanged(float previouslyVisibleItems, float totalItemsInGrid, int carouselScrollState,
                   int currentVisibleIndex, DataBindingHolder view) {
        if (visibilityListener != null) {
            // The listener runs before the base class handles the event.
            visibilityListener.onVisibilityChanged(this, view, previouslyVisibleItems, totalItemsInGrid,
                    carouselScrollState, currentVisibleIndex);
        }
        super.onVisibilityChanged(previouslyVisibleItems, totalItemsInGrid, carouselScrollState, currentVisibleIndex, view);
    }

    @Override
    public void onVisibilityStateChanged(int heightProp, DataBindingHolder holder) {
        super.onVisibilityStateChanged(heightProp, holder);
    }


    @Override
    protected int getDefaultLayout() {
        // Only this layout id and the model id distinguish this item.
        return LayoutIds.daldevoOptionalInfo;
    }



    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DaldevoOptionalInfoModel)) return false;
        if (!super.equals(o)) return false;
        DaldevoOptionalInfoModel that = (DaldevoOptionalInfoModel) o;
        // Beyond the base comparison, only the presence of a listener can make two info models
        // unequal.
        if (visibilityListener == null != (that.visibilityListener == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        // The listener term is the only contribution beyond the base hash and the fixed terms.
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DaldevoOptionalInfoBindingModel_{"

                + "}"
                + super.toString();
    }
}
