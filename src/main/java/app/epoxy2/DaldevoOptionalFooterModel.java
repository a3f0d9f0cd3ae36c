/*
 * Epoxy model for a footer layout whose only bound values are two no-argument callbacks,
 * onClearClicked and onNextClicked, set through OptionalFooterModelBuilder. A full bind sets both
 * variables. When the previous model is of this class, each variable is set again only if its
 * callback went from null to set or back. Equality and hashing see only whether each callback is
 * present, so the diff and the debug checks from addWithDebugValidation treat models with the same
 * callbacks present as identical.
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
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Identity comes from the id set through setKey or id(long), and only the two callbacks reach the
 * layout.
 */
public class DaldevoOptionalFooterModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder>,
        OptionalFooterModelBuilder {
    /**
     * Called from onVisibilityChanged when set; compared and hashed by presence only.
     */
    private OnModelVisibilityChangedListener<DaldevoOptionalFooterModel, DataBindingHolder> visibilityListener;

    /**
     * Invoked when the clear action is clicked.
     */
    private Function0<Unit> onClearClicked;

    /**
     * Invoked when the next action is clicked.
     */
    private Function0<Unit> onNextClicked;

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // Each callback needs a matching layout variable, or the first missing one throws and the
        // rest stay unset.
        if (!viewDataBinding.setVariable(BindingIds.onClearClicked, onClearClicked)) {
            throw new IllegalStateException("The attribute onClearClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(BindingIds.onNextClicked, onNextClicked)) {
            throw new IllegalStateException("The attribute onNextClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to compare, so both callbacks are set.
        if (!(previousModel instanceof DaldevoOptionalFooterModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        // Example: the previous model had onNextClicked null and this one sets it, so true !=
        // false and the variable is set; if both are set, nothing is called and the layout keeps
        // the earlier lambda.
        DaldevoOptionalFooterModel that = (DaldevoOptionalFooterModel) previousModel;
        // Callbacks are only rebound when their presence changes.
        if ((onClearClicked == null) != (that.onClearClicked == null)) {
            viewDataBinding.setVariable(BindingIds.onClearClicked, onClearClicked);
        }
        if ((onNextClicked == null) != (that.onNextClicked == null)) {
            viewDataBinding.setVariable(BindingIds.onNextClicked, onNextClicked);
        }
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        // The hash covers only callback presence, so this check notices a callback being set or
        // cleared during bind, not one being swapped.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the hash that both bind hooks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public DaldevoOptionalFooterModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DaldevoOptionalFooterModel setKey(CharSequence key) {
        // Epoxy turns the key into the numeric id used to match this footer across diffs.
        super.id(key);
        return this;
    }

    @Override
    public DaldevoOptionalFooterModel setOnClearClicked(Function0<Unit> onClearClicked) {
        // Runs before the write so Epoxy can reject the change once the model is in a controller.
        onMutation();
        this.onClearClicked = onClearClicked;
        return this;
    }

    @Override
    public DaldevoOptionalFooterModel setOnNextClicked(Function0<Unit> onNextClicked) {
        onMutation();
        this.onNextClicked = onNextClicked;
        return this;
    }


    @Override
    public void onVisibilityChanged(float previouslyVisibleItems, float totalItemsInGrid, int carouselScrollState,
                   int currentVisibleIndex, DataBindingHolder view) {
        if (visibilityListener != null) {
            // The listener sees the event before the base class.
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
        // The layout must declare onClearClicked and onNextClicked for the full bind to succeed.
        return LayoutIds.daldevoOptionalFooter;
    }




    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DaldevoOptionalFooterModel)) return false;
        if (!super.equals(o)) return false;
        DaldevoOptionalFooterModel that = (DaldevoOptionalFooterModel) o;
        // Two footers with both callbacks set are equal even when the lambdas differ.
        if (visibilityListener == null != (that.visibilityListener == null)) return false;
        if ((onClearClicked == null) != (that.onClearClicked == null)) return false;
        if ((onNextClicked == null) != (that.onNextClicked == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each callback adds 1 or 0, so the four presence combinations end in different hashes for
        // the same base state.
        int result = super.hashCode();
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (onClearClicked != null ? 1 : 0);
        result = 31 * result + (onNextClicked != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Has no fields of its own to show, only the base description.
        return "DaldevoOptionalFooterBindingModel_{"

                + "}"
                + super.toString();
    }
}
