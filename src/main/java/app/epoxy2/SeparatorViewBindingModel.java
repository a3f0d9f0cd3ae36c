package app.epoxy2;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.a0_2;
import com.airbnb.epoxy.e0_2;
import com.airbnb.epoxy.l_2;
import com.airbnb.epoxy.l_2.a_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;

/**
 * Epoxy data binding model for a separator item.
 */
public class SeparatorViewBindingModel extends l_2 implements e0_2<a_2>, SeparatorModelBuilder {
    private w0_2<SeparatorViewBindingModel, a_2> callbacks;

    /**
     * The model binds no data variables, so a full bind has nothing to set.
     */
    @Override
    protected void Q1(ViewDataBinding dataBinding) {
    }

    @Override
    protected void R1(ViewDataBinding dataBinding, com.airbnb.epoxy.w_2 previousModel) {
        // A previous model of another type gets a full bind. A previous separator has no
        // attributes to compare, so nothing is rebound.
        if (!(previousModel instanceof SeparatorViewBindingModel)) {
            Q1(dataBinding);
            return;
        }
        SeparatorViewBindingModel that = (SeparatorViewBindingModel) previousModel;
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
    public SeparatorViewBindingModel j1(long id) {
        super.j1(id);
        return this;
    }

    @Override
    public SeparatorViewBindingModel id(CharSequence key) {
        super.k1(key);
        return this;
    }

    @Override
    public void u1(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int totalWidth, a_2 object) {
        // When present, the callback sees the visibility values before the superclass handles
        // them.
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
        // Only the presence of callbacks counts, so two models holding different callbacks still
        // compare equal.
        if ((callbacks == null) != (that.callbacks == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals, so equal models hash alike. The bare 31 steps add nothing, and changing
        // their count alters every hash but never equality.
        int result = super.hashCode();
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (callbacks != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The braces stay empty because the model has no bound attributes to print.
        return "SeparatorViewBindingModel_{}" + super.toString();
    }
}
