package app.ui.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.a0_2;
import com.airbnb.epoxy.e0_2;
import com.airbnb.epoxy.l_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

/**
 * Data-binding model for a single title variable. Setters and id methods return this, so calls
 * chain.
 */
public class PollTitleViewHolderModel extends l_2 implements e0_2<l_2.a_2> {
    private w0_2<PollTitleViewHolderModel, l_2.a_2> boundListener;

    private String title;

    @Override
    protected void Q1(ViewDataBinding viewDataBinding) {
        // setVariable returns false if the layout declares no variable with this id, and that
        // fails here as IllegalStateException.
        if (!viewDataBinding.setVariable(DataBindingIds.b1, title)) {
            throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    // Rebinds only the variables that differ from the previously bound model.
    @Override
    protected void R1(ViewDataBinding viewDataBinding,
            w_2 previousModel) {
        // A previous model of another type cannot be diffed, so the title is bound in full.
        if (!(previousModel instanceof PollTitleViewHolderModel)) {
            Q1(viewDataBinding);
            return;
        }
        PollTitleViewHolderModel that = (PollTitleViewHolderModel) previousModel;
        // Rebinds only on a real change; two nulls count as equal.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            viewDataBinding.setVariable(DataBindingIds.b1, title);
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
    public void M0(a0_2 modelCollector, a_2 holder,
            int position) {
        B1("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public void W0(r_2 holder) {
        super.W0(holder);
        X0(holder);
    }

    /**
     * Overridden only to narrow the return type for chaining.
     */
    @Override
    public PollTitleViewHolderModel j1(long id) {
        super.j1(id);
        return this;
    }

    public PollTitleViewHolderModel setIdSequences(CharSequence first, CharSequence... others) {
        super.l1(first, others);
        return this;
    }

    @Override
    public void u1(float percentVisibleHeight,
                                    float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth,
                                    a_2 holder) {
        if (boundListener != null) {
            boundListener.a(this,
                    holder,
                    percentVisibleHeight,
                    percentVisibleWidth,
                    visibleHeight,
                    visibleWidth
            );
        }
        super.u1(percentVisibleHeight, percentVisibleWidth,
                visibleHeight, visibleWidth, holder
        );
    }

    @Override
    public void v1(int visibilityState, a_2 holder) {
        super.v1(visibilityState, holder);
    }

    @Override
    protected int c1() {
        return LayoutIds.W;
    }

    public PollTitleViewHolderModel setTitle(String title) {
        // Calls r1() before the write, as every setter does.
        r1();
        this.title = title;
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PollTitleViewHolderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PollTitleViewHolderModel that = (PollTitleViewHolderModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // These add 0 but still shift the running value: a super hash of 1 becomes 29791 after the
        // three steps.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The printed name is ViewHolderPollTitleBindingModel_, not the class name.
        return "ViewHolderPollTitleBindingModel_{" +
                "title=" + title +
                "}" + super.toString();
    }
}
