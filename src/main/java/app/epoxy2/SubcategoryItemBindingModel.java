/*
 * Describes one subcategory row for an Epoxy list, bound through data binding to a SubcategoryUI
 * value and to a click callback that takes a String. Builder methods set the id, the data and the
 * callback, and each setter calls onMutation before writing. Binding pushes both values into the
 * layout. On a rebind against a previous model of this type, only the values that differ are
 * pushed. Equality and hashing use the data's own equals and hashCode, but only the nullness of
 * the callback and the listener.
 */
package app.epoxy2;

import androidx.databinding.ViewDataBinding;

import app.category2.SubcategoryUI;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

/**
 * Epoxy data binding model for a subcategory item.
 */
public class SubcategoryItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder>, SubcategoryModelBuilder {
    private OnModelVisibilityChangedListener<SubcategoryItemBindingModel, DataBindingHolder> callbacks;
    /**
     * Row data; it is compared with equals, so its equality decides whether a rebind refreshes the
     * layout.
     */
    private SubcategoryUI subcategoryData;
    private kotlin.jvm.functions.Function1<String, kotlin.Unit> onClick;

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // The data is set before the click handler; a missing layout variable for either one ends
        // in an IllegalStateException.
        if (!dataBinding.setVariable(BindingIds.subcategoryData, subcategoryData)) {
            throw new IllegalStateException("The attribute subcategoryData was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BindingIds.onClick, onClick)) {
            throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof SubcategoryItemBindingModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        SubcategoryItemBindingModel that = (SubcategoryItemBindingModel) previousModel;
        // Null-safe comparison: two nulls count as equal, one null and one value count as
        // different, and otherwise SubcategoryUI.equals decides.
        if (subcategoryData != null ? !subcategoryData.equals(that.subcategoryData) : that.subcategoryData != null) {
            dataBinding.setVariable(BindingIds.subcategoryData, subcategoryData);
        }
        // The callback is rebound only when it switches between null and non-null.
        if ((onClick == null) != (that.onClick == null)) {
            dataBinding.setVariable(BindingIds.onClick, onClick);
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
        // Debug validation is enabled only after the model has been added to the controller.
        addWithDebugValidation(controller);
    }

    @Override
    public SubcategoryItemBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SubcategoryItemBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SubcategoryItemBindingModel onClick(kotlin.jvm.functions.Function1<String, kotlin.Unit> onClick) {
        onMutation();
        this.onClick = onClick;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int totalWidth, DataBindingHolder object) {
        if (callbacks != null) {
            callbacks.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int height, DataBindingHolder object) {
        super.onVisibilityStateChanged(height, object);
    }

    @Override
    public SubcategoryItemBindingModel subcategoryData(SubcategoryUI subcategoryData) {
        // As with onClick, onMutation runs before the assignment.
        onMutation();
        this.subcategoryData = subcategoryData;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Layout used when the caller sets none.
        return LayoutIds.subcategoryItem;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SubcategoryItemBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SubcategoryItemBindingModel that = (SubcategoryItemBindingModel) o;
        if ((callbacks == null) != (that.callbacks == null)) {
            return false;
        }
        if (subcategoryData != null ? !subcategoryData.equals(that.subcategoryData) : that.subcategoryData != null) {
            return false;
        }
        if ((onClick == null) != (that.onClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Three multiplications add no field; then listener presence, the data's hash and callback
        // presence are added in turn. For example, with super hash 1, no listener, a data hash of
        // 5 and a callback set: 31^4 = 923521, then 923521*31 + 5 = 28629156, then 28629156*31 + 1
        // = 887503837.
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (callbacks != null ? 1 : 0);
        result = 31 * result + (subcategoryData != null ? subcategoryData.hashCode() : 0);
        result = 31 * result + (onClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only subcategoryData is printed; the callbacks are left out.
        return "SubcategoryItemBindingModel_{" +
                "subcategoryData=" + subcategoryData +
                "}" + super.toString();
    }
}
