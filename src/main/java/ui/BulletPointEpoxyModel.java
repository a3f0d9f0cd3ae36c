package ui;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.a0_2;
import com.airbnb.epoxy.e0_2;
import com.airbnb.epoxy.l_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

/**
 * Data binding Epoxy model for a bullet point view holder, binding its text and position.
 */
public class BulletPointEpoxyModel extends l_2 implements e0_2<l_2.a_2> {

    private String text;
    private Integer position;

    /**
     * A false result from Q is taken as the layout lacking that variable, so binding fails at once
     * rather than leaving the view unset.
     */
    @Override protected void Q1(ViewDataBinding binding) {
        if (!binding.Q(BindingVariables.text, text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }

        if (!binding.Q(BindingVariables.position, position)) {
            throw new IllegalStateException("The attribute position was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * For a previous model of the same type, only fields that differ are pushed to the binding.
     * Any other previous model gets a full bind through Q1.
     */
    @Override protected void R1(ViewDataBinding binding, w_2 previousModel) {
        if (!(previousModel instanceof BulletPointEpoxyModel)) {
            Q1(binding);
            return;
        }

        BulletPointEpoxyModel that = (BulletPointEpoxyModel) previousModel;

        // A null field counts as changed only when the previous value was non-null, and the
        // reverse.
        if (text != null ? !text.equals(that.text) : that.text != null) {
            binding.Q(BindingVariables.text, text);
        }

        if (position != null ? !position.equals(that.position) : that.position != null) {
            binding.Q(BindingVariables.position, position);
        }
    }

    @Override public void A1(l_2.a_2 holder) {
        super.A1(holder);
    }

    @Override public void y(l_2.a_2 holder, int position) {
        B1("The model was changed during the bind call.", position);
    }

    @Override public void M0(a0_2 controller, l_2.a_2 bindingHolder, int position) {
        B1("The model was changed between being added to the controller and being bound.", position);

    }

    @Override public void W0(r_2 controller) {
        super.W0(controller);
        X0(controller);
    }

    @Override public BulletPointEpoxyModel j1(long id) {
        super.j1(id);
        return this;
    }

    public BulletPointEpoxyModel setKey(CharSequence key) {
        super.k1(key);
        return this;
    }

    private w0_2<BulletPointEpoxyModel, l_2.a_2> boundListener;

    /**
     * The bound listener, when set, is notified before the superclass handling runs.
     */
    @Override public void u1(float x, float y, int width, int height, l_2.a_2 holder) {
        if (boundListener != null) {
            boundListener.a(this, holder, x, y, width, height);
        }

        super.u1(x, y, width, height, holder);
    }

    @Override public void v1(int position, l_2.a_2 holder) {
        super.v1(position, holder);
    }

    @Override protected int c1() {
        return LayoutResourceIds.viewHolderBulletPoint;
    }

    /**
     * The listener is compared only by presence, not identity, so models that differ only in their
     * listener are equal. hashCode matches this by adding 1 or 0 for it.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BulletPointEpoxyModel)) return false;
        if (!super.equals(o)) return false;

        BulletPointEpoxyModel that = (BulletPointEpoxyModel) o;

        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        return !(position != null ? !position.equals(that.position) : that.position != null);

    }

    @Override public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (position != null ? position.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "ViewHolderBulletPointBindingModel_{" +
                "text=" + text +
                ", position=" + position +
                "}" + super.toString();
    }

    /**
     * r1() runs before the field changes, as in the other setter, so it sees the model's prior
     * state.
     */
    public BulletPointEpoxyModel setPosition(Integer position) {
        r1();
        this.position = position;
        return this;
    }

    public BulletPointEpoxyModel setText(String text) {
        r1();
        this.text = text;
        return this;
    }

}
