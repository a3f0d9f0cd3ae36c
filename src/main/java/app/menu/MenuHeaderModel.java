package app.menu;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.a0_2;
import com.airbnb.epoxy.e0_2;
import com.airbnb.epoxy.l_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;
import com.cytario.tourmalet.R;

/**
 * Epoxy data-binding model for the menu header row. Title and description are its only bound
 * variables, and either may be null.
 */
public class MenuHeaderModel extends l_2
        implements e0_2<l_2.a_2>, MenuHeaderBuilder {

    private w0_2<MenuHeaderModel, l_2.a_2> boundListener;

    private String title;
    private String description;

    @Override
    protected void Q1(ViewDataBinding binding) {
        // Id 235 carries title and 45 carries description, here and in R1. A false return means
        // view_holder_menu_header lacks that variable, so binding throws.
        if (!binding.Q(235, title)) {
            throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.Q(45, description)) {
            throw new IllegalStateException("The attribute description was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    // Only rebinds the variables that differ from the previously bound model.
    @Override
    protected void R1(ViewDataBinding binding, w_2 previousModel) {
        // A previous model of another type gives no baseline to compare against, so every variable
        // is bound in full.
        if (!(previousModel instanceof MenuHeaderModel)) {
            Q1(binding);
            return;
        }
        MenuHeaderModel that = (MenuHeaderModel) previousModel;
        // Null-safe compare: two nulls count as equal, so nothing is rebound.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            binding.Q(235, title);
        }
        if (description != null ? !description.equals(that.description) : that.description != null) {
            binding.Q(45, description);
        }
    }

    @Override
    public void A1(l_2.a_2 holder) {
        super.A1(holder);
    }

    @Override
    public void y(l_2.a_2 holder, int position) {
        B1("The model was changed during the bind call.", position);
    }

    @Override
    public void W0(r_2 controller) {
        super.W0(controller);
        X0(controller);
    }

    @Override
    public void M0(a0_2 controller, l_2.a_2 holder, int position) {
        B1("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public MenuHeaderModel j1(long id) {
        super.j1(id);
        return this;
    }

    @Override
    public MenuHeaderModel sequenceId(CharSequence sequence) {
        super.k1(sequence);
        return this;
    }

    @Override
    public void u1(float x, float y, int width, int height, l_2.a_2 holder) {
        if (boundListener != null) {
            boundListener.a(this, holder, x, y, width, height);
        }
        super.u1(x, y, width, height, holder);
    }

    @Override
    public void v1(int position, l_2.a_2 holder) {
        super.v1(position, holder);
    }

    @Override
    public MenuHeaderModel title(String title) {
        r1();
        this.title = title;
        return this;
    }

    @Override
    public MenuHeaderModel description(String description) {
        r1();
        this.description = description;
        return this;
    }

    @Override
    protected int c1() {
        return R.layout.view_holder_menu_header;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuHeaderModel)) return false;
        if (!super.equals(o)) return false;

        MenuHeaderModel that = (MenuHeaderModel) o;
        // The listener counts only by presence, to match the 1 or 0 term in hashCode.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (description != null ? !description.equals(that.description) : that.description != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals. Each zero term still multiplies by 31: a super hash of
        // 1 becomes 29791 after the three zero terms, before the listener and text terms.
        int _result = super.hashCode();
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + (boundListener != null ? 1 : 0);
        _result = 31 * _result + (title != null ? title.hashCode() : 0);
        _result = 31 * _result + (description != null ? description.hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        // The printed name differs from this class name, so logs show this string.
        return "ViewHolderMenuHeaderBindingModel_{" +
                "title=" + title +
                ", description=" + description +
                "}" + super.toString();
    }
}
