package app.ui.models;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.a0_2;
import com.airbnb.epoxy.e0_2;
import com.airbnb.epoxy.l_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

import app.post2.PostStatus;

/**
 * Data-binding model for display, status and statusClick. Setters and id methods return this for
 * chaining.
 */
public class PostStatusViewHolderModel extends l_2 implements e0_2<l_2.a_2> {
    private w0_2<PostStatusViewHolderModel, l_2.a_2> boundListener;

    /**
     * Boxed, so null is a valid state; two nulls compare equal everywhere below.
     */
    private Boolean display;

    /**
     * Compared with PostStatus.equals, so that type's equals decides when status is rebound and
     * when two models are equal.
     */
    private PostStatus status;

    private View.OnClickListener statusClick;

    @Override
    protected void Q1(ViewDataBinding viewDataBinding) {
        // Stops with IllegalStateException at the first variable the layout lacks; earlier
        // variables are already set by then.
        if (!viewDataBinding.setVariable(DataBindingIds.x, display)) {
            throw new IllegalStateException("The attribute display was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(DataBindingIds.Y0, status)) {
            throw new IllegalStateException("The attribute status was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(DataBindingIds.Z0, statusClick)) {
            throw new IllegalStateException("The attribute statusClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    // Rebinds only the variables that differ from the previously bound model.
    @Override
    protected void R1(ViewDataBinding viewDataBinding,
            w_2 previousModel) {
        // A previous model of another type cannot be diffed, so all three variables are bound.
        if (!(previousModel instanceof PostStatusViewHolderModel)) {
            Q1(viewDataBinding);
            return;
        }
        PostStatusViewHolderModel that = (PostStatusViewHolderModel) previousModel;
        if (display != null ? !display.equals(that.display) : that.display != null) {
            viewDataBinding.setVariable(DataBindingIds.x, display);
        }
        if (status != null ? !status.equals(that.status) : that.status != null) {
            viewDataBinding.setVariable(DataBindingIds.Y0, status);
        }
        // Listener compared only by null-ness: replacing one non-null listener with another skips
        // setVariable and leaves the earlier one bound.
        if ((statusClick == null) != (that.statusClick == null)) {
            viewDataBinding.setVariable(DataBindingIds.Z0, statusClick);
        }
    }

    @Override
    public void A1(a_2 holder) {
        super.A1(holder);
    }

    public PostStatusViewHolderModel setDisplay(Boolean display) {
        // Every setter calls r1() before writing its field; keep that order.
        r1();
        this.display = display;
        return this;
    }

    @Override
    public void y(a_2 holder, int position) {
        B1("The model was changed during the bind call.", position);
    }

    @Override
    public void W0(r_2 holder) {
        super.W0(holder);
        X0(holder);
    }

    @Override
    public void M0(a0_2 modelCollector, a_2 holder,
            int position) {
        B1("The model was changed between being added to the controller and being bound.",
                position);
    }

    /**
     * Overridden only to narrow the return type for chaining.
     */
    @Override
    public PostStatusViewHolderModel j1(long id) {
        super.j1(id);
        return this;
    }

    public PostStatusViewHolderModel setIdSequences(CharSequence first, CharSequence... others) {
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

    public PostStatusViewHolderModel setStatus(PostStatus status) {
        r1();
        this.status = status;
        return this;
    }

    @Override
    protected int c1() {
        return LayoutIds.X;
    }

    public PostStatusViewHolderModel setStatusClick(View.OnClickListener statusClick) {
        r1();
        this.statusClick = statusClick;
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PostStatusViewHolderModel)) {
            return false;
        }
        // Same rules as R1. Models that differ only in which non-null statusClick they hold are
        // equal.
        if (!super.equals(o)) {
            return false;
        }
        PostStatusViewHolderModel that = (PostStatusViewHolderModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (display != null ? !display.equals(that.display) : that.display != null) {
            return false;
        }
        if (status != null ? !status.equals(that.status) : that.status != null) {
            return false;
        }
        if ((statusClick == null) != (that.statusClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // These three lines add 0 but still multiply by 31: a super hash of 1 reaches 29791.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (display != null ? display.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        // Adds 1 or 0 for the listener, matching equals.
        result = 31 * result + (statusClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The printed name is ViewHolderPostStatusBindingModel_.
        return "ViewHolderPostStatusBindingModel_{" +
                "display=" + display +
                ", status=" + status +
                ", statusClick=" + statusClick +
                "}" + super.toString();
    }
}
