/*
 * Epoxy model for one category row: a CategoryUI, a nullable Boolean flag and a callback taking a
 * String are bound into LayoutIds.categoryItem. The builder setters and setShowingSubcategories
 * call onMutation and then store the value. Binding pushes every variable, or, when the previous
 * model is of this class, only the changed ones. addTo snapshots state through
 * addWithDebugValidation, and the pre- and post-bind hooks compare that snapshot with hashCode.
 */
package app.epoxy2;

import androidx.databinding.ViewDataBinding;

import app.category2.CategoryUI;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Represents a single category.
 */
public class DaldevoCategoryItemModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingHolder>, CategoryItemModelBuilder {


    /**
     * The CategoryData model.
     */
    private CategoryUI categoryData;

    /**
     * Denote when we are displaying subcategories.
     */
    private Boolean showingSubcategories;

    /**
     * Function to react to our category item being clicked.
     */
    private Function1<String, Unit> onClick;

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // Variables are set in order and the first one missing from the layout throws, leaving the
        // later ones unset.
        if (!viewDataBinding.setVariable(BindingIds.categoryData, categoryData)) {
            throw new IllegalStateException("The attribute categoryData was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        // A null flag is passed through as is, so the layout receives null when
        // setShowingSubcategories was never called.
        if (!viewDataBinding.setVariable(BindingIds.showingSubcategories, showingSubcategories)) {
            throw new IllegalStateException("The attribute showingSubcategories was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(BindingIds.onClick, onClick)) {
            throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previousModel) {
        // Without a previous model of this class there is nothing to diff, so the full bind runs.
        if (!(previousModel instanceof DaldevoCategoryItemModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        // Data and flag are compared with null-safe equals: Boolean.TRUE before and null now
        // rebinds, while TRUE against TRUE skips the call.
        DaldevoCategoryItemModel that = (DaldevoCategoryItemModel) previousModel;
        // Only rebind variables that differ from the previous model.
        if ((categoryData != null ? !categoryData.equals(that.categoryData) : that.categoryData != null)) {
            viewDataBinding.setVariable(BindingIds.categoryData, categoryData);
        }
        if ((showingSubcategories != null ? !showingSubcategories.equals(that.showingSubcategories) : that.showingSubcategories != null)) {
            viewDataBinding.setVariable(BindingIds.showingSubcategories, showingSubcategories);
        }
        // Only the presence of the callback is compared, so a new non-null lambda replacing an old
        // one is not pushed to the layout.
        if ((onClick == null) != (that.onClick == null)) {
            viewDataBinding.setVariable(BindingIds.onClick, onClick);
        }
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);
    }


    @Override
    public DaldevoCategoryItemModel setCategoryData(CategoryUI categoryData) {
        // Runs before the write so Epoxy can reject changes once the model has been added to a
        // controller.
        this.onMutation();
        this.categoryData = categoryData;
        return this;
    }


    /**
     * Not declared in CategoryItemModelBuilder, so code holding only the builder type cannot reach
     * it; the flag still takes part in binding, equals, hashCode and toString like categoryData.
     */
    public DaldevoCategoryItemModel setShowingSubcategories(Boolean showingSubcategories) {
        this.onMutation();
        this.showingSubcategories = showingSubcategories;
        return this;
    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the hash that both bind hooks check against.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder view, int position) {
        // Fails when a hashed field changed between addTo and this bind, for instance
        // setCategoryData called after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public DaldevoCategoryItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DaldevoCategoryItemModel setSpanSizes(Number... spanSizes) {
        // Sets the model id from the given numbers through Epoxy's id(Number...); different
        // numbers give the diff a different item to match.
        super.id(spanSizes);
        return this;
    }

    @Override
    public DaldevoCategoryItemModel setOnClick(Function1<String, Unit> onClick) {
        this.onMutation();
        this.onClick = onClick;
        return this;
    }

    /**
     * Called from onVisibilityChanged when set; equals and hashCode see only whether it is
     * present.
     */
    private OnModelVisibilityChangedListener<DaldevoCategoryItemModel, DataBindingHolder> visibilityListener;

    @Override
    public void onVisibilityChanged(float previouslyVisibleItems, float totalItemsInGrid, int carouselScrollState,
                   int currentVisibleIndex, DataBindingHolder view) {
        if (visibilityListener != null) {
            // The listener receives the event before the base class does.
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
        // The layout must declare the categoryData, showingSubcategories and onClick variables, or
        // the full bind throws.
        return LayoutIds.categoryItem;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DaldevoCategoryItemModel)) return false;
        if (!super.equals(o)) return false;
        DaldevoCategoryItemModel that = (DaldevoCategoryItemModel) o;
        // The callback is compared by presence only, while categoryData and the flag are compared
        // by value.
        if (visibilityListener == null != (that.visibilityListener == null)) return false;
        if (categoryData != null ? !categoryData.equals(that.categoryData) : that.categoryData != null)
            return false;
        if (showingSubcategories != null ? !showingSubcategories.equals(that.showingSubcategories) : that.showingSubcategories != null)
            return false;
        if ((onClick == null) != (that.onClick == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The flag term uses Boolean.hashCode, which is 1231 for TRUE and 1237 for FALSE, and 0
        // when null, so flipping the flag after adding changes the hash and trips the bind checks.
        int result = super.hashCode();
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (categoryData != null ? categoryData.hashCode() : 0);
        result = 31 * result + (showingSubcategories != null ? showingSubcategories.hashCode() : 0);
        result = 31 * result + (onClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows the two data fields but not the callback, then the base description.
        return "CategoryItemBindingModel_{"

                + "categoryData=" + categoryData
                + ", showingSubcategories=" + showingSubcategories

                + "}"
                + super.toString();
    }
}
