package app.epoxy2;

import androidx.databinding.ViewDataBinding;

import app.category2.SubcategoryUi;

import com.airbnb.epoxy.a0_2;
import com.airbnb.epoxy.e0_2;
import com.airbnb.epoxy.l_2;
import com.airbnb.epoxy.l_2.a_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;

/**
 * Epoxy data binding model for a subcategory item.
 */
public class SubcategoryItemBindingModel extends l_2 implements e0_2<a_2>, SubcategoryModelBuilder {
    private w0_2<SubcategoryItemBindingModel, a_2> callbacks;
    private SubcategoryUi subcategoryData;
    private qo0.l_2<String, fo0.e0_2> onClick;

    @Override
    protected void Q1(ViewDataBinding dataBinding) {
        // Both variables must exist in the layout. When both are missing, the error names
        // subcategoryData, because it is checked first.
        if (!dataBinding.Q(BindingIds.subcategoryData, subcategoryData)) {
            throw new IllegalStateException("The attribute subcategoryData was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.Q(BindingIds.onClick, onClick)) {
            throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void R1(ViewDataBinding dataBinding, com.airbnb.epoxy.w_2 previousModel) {
        // A previous model of another type always gets a full bind through Q1.
        if (!(previousModel instanceof SubcategoryItemBindingModel)) {
            Q1(dataBinding);
            return;
        }
        SubcategoryItemBindingModel that = (SubcategoryItemBindingModel) previousModel;
        // Data is compared by value with null handled on both sides. Two null values, or two equal
        // ones, skip the rebind.
        if (subcategoryData != null ? !subcategoryData.equals(that.subcategoryData) : that.subcategoryData != null) {
            dataBinding.Q(BindingIds.subcategoryData, subcategoryData);
        }
        // onClick rebinds only on a switch between null and non-null, so a new non-null lambda
        // replacing an old one is not pushed to the binding.
        if ((onClick == null) != (that.onClick == null)) {
            dataBinding.Q(BindingIds.onClick, onClick);
        }
    }


    @Override
    public void A1(a_2 holder) {
        super.A1(holder);
    }

    @Override
    public void y(a_2 holder, int position) {
        B1("The model was changed during the bind call.", position);
    }

    @Override
    public void M0(a0_2 controller, a_2 holder, int position) {
        B1("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void W0(r_2 controller) {
        super.W0(controller);
        X0(controller);
    }

    @Override
    public SubcategoryItemBindingModel j1(long id) {
        super.j1(id);
        return this;
    }

    @Override
    public SubcategoryItemBindingModel id(CharSequence key) {
        super.k1(key);
        return this;
    }

    @Override
    public SubcategoryItemBindingModel onClick(qo0.l_2<String, fo0.e0_2> onClick) {
        r1();
        this.onClick = onClick;
        return this;
    }

    @Override
    public void u1(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int totalWidth, a_2 object) {
        if (callbacks != null) {
            callbacks.a(this, object, percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth);
        }
        super.u1(percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth, object);
    }

    @Override
    public void v1(int height, a_2 object) {
        super.v1(height, object);
    }

    @Override
    public SubcategoryItemBindingModel subcategoryData(SubcategoryUi subcategoryData) {
        // r1() runs before the field changes, the same order as the other setters.
        r1();
        this.subcategoryData = subcategoryData;
        return this;
    }

    @Override
    protected int c1() {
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
        // subcategoryData is compared by value, but callbacks and onClick only by presence. Two
        // items with equal data and different click lambdas are equal.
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

    /**
     * Mirrors equals: subcategoryData adds its own hash, while callbacks and onClick add 1 or 0 by
     * presence, so equal models hash alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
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
        // Prints only subcategoryData, because the callbacks have no readable value.
        return "SubcategoryItemBindingModel_{" +
                "subcategoryData=" + subcategoryData +
                "}" + super.toString();
    }
}
