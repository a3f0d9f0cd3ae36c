package app.epoxy2;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.a0_2;
import com.airbnb.epoxy.e0_2;
import com.airbnb.epoxy.l_2;
import com.airbnb.epoxy.l_2.a_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;

/**
 * Epoxy data binding model for the description info item.
 */
public class DaldevoDescriptionInfoBindingModel extends l_2 implements e0_2<a_2>, DescriptionModelBuilder {
    private w0_2<DaldevoDescriptionInfoBindingModel, a_2> callbacks;
    private qo0.a_2<fo0.e0_2> onInfoClicked;

    @Override
    protected void Q1(ViewDataBinding dataBinding) {
        // A false result from Q becomes an IllegalStateException, so a layout without
        // onInfoClicked fails on the first full bind.
        if (!dataBinding.Q(BindingIds.onInfoClicked, onInfoClicked)) {
            throw new IllegalStateException("The attribute onInfoClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void R1(ViewDataBinding dataBinding, com.airbnb.epoxy.w_2 previousModel) {
        // A previous model of another type always gets a full bind through Q1.
        if (!(previousModel instanceof DaldevoDescriptionInfoBindingModel)) {
            Q1(dataBinding);
            return;
        }
        DaldevoDescriptionInfoBindingModel that = (DaldevoDescriptionInfoBindingModel) previousModel;
        // Only a switch between null and non-null rebinds onInfoClicked. Replacing one non-null
        // callback with another leaves the earlier value in the binding.
        if ((onInfoClicked == null) != (that.onInfoClicked == null)) {
            dataBinding.Q(BindingIds.onInfoClicked, onInfoClicked);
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
    public DaldevoDescriptionInfoBindingModel j1(long id) {
        super.j1(id);
        return this;
    }

    @Override
    public DaldevoDescriptionInfoBindingModel id(CharSequence key) {
        super.k1(key);
        return this;
    }

    @Override
    public DaldevoDescriptionInfoBindingModel onInfoClicked(qo0.a_2<fo0.e0_2> onInfoClicked) {
        // r1() runs before the field changes, the same order as in every setter of these models.
        r1();
        this.onInfoClicked = onInfoClicked;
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
    protected int c1() {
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
        // Both fields are compared by presence only, the same rule R1 uses, so models differing
        // only in callback identity are equal.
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
        // Mirrors equals: each field adds 1 when present and 0 when null, so equal models hash
        // alike.
        int result = super.hashCode();
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (callbacks != null ? 1 : 0);
        result = 31 * result + (onInfoClicked != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The braces stay empty because onInfoClicked is left out of the text.
        return "DaldevoDescriptionInfoBindingModel_{}" + super.toString();
    }
}
