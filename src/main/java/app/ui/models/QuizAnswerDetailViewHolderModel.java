package app.ui.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.a0_2;
import com.airbnb.epoxy.e0_2;
import com.airbnb.epoxy.l_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

/**
 * Data-binding model for correct, answerDetail and onLinkTapped. Setters and id methods return
 * this for chaining.
 */
public class QuizAnswerDetailViewHolderModel extends l_2 implements e0_2<l_2.a_2> {
    private w0_2<QuizAnswerDetailViewHolderModel, l_2.a_2> boundListener;

    /**
     * Boxed, so null is a distinct state; two nulls compare equal in R1, equals and hashCode.
     */
    private Boolean correct;

    private String answerDetail;

    /**
     * Treated like the listeners in the other models: only whether it is null takes part in
     * rebinding, equals and hashCode.
     */
    private qo0.l_2<String, fo0.e0_2> onLinkTapped;

    @Override
    protected void Q1(ViewDataBinding viewDataBinding) {
        // Fails with IllegalStateException at the first variable the layout lacks; variables
        // before it remain set.
        if (!viewDataBinding.setVariable(DataBindingIds.v, correct)) {
            throw new IllegalStateException("The attribute correct was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(DataBindingIds.d, answerDetail)) {
            throw new IllegalStateException("The attribute answerDetail was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(DataBindingIds.n0, onLinkTapped)) {
            throw new IllegalStateException("The attribute onLinkTapped was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    // Rebinds only the variables that differ from the previously bound model.
    @Override
    protected void R1(ViewDataBinding viewDataBinding,
            w_2 previousModel) {
        // A previous model of another type cannot be diffed, so all three variables are bound in
        // full.
        if (!(previousModel instanceof QuizAnswerDetailViewHolderModel)) {
            Q1(viewDataBinding);
            return;
        }
        QuizAnswerDetailViewHolderModel that = (QuizAnswerDetailViewHolderModel) previousModel;
        if (correct != null ? !correct.equals(that.correct) : that.correct != null) {
            viewDataBinding.setVariable(DataBindingIds.v, correct);
        }
        // Null-safe check: two nulls are unchanged, and null against text is a change.
        if (answerDetail != null ? !answerDetail.equals(that.answerDetail) : that.answerDetail != null) {
            viewDataBinding.setVariable(DataBindingIds.d, answerDetail);
        }
        // Only null-ness is compared. A different non-null callback skips setVariable, so the
        // earlier callback stays bound.
        if ((onLinkTapped == null) != (that.onLinkTapped == null)) {
            viewDataBinding.setVariable(DataBindingIds.n0, onLinkTapped);
        }
    }

    @Override
    public void A1(a_2 holder) {
        super.A1(holder);
    }

    public QuizAnswerDetailViewHolderModel setAnswerDetail(String answerDetail) {
        // Every setter calls r1() before writing its field; new setters should do the same.
        r1();
        this.answerDetail = answerDetail;
        return this;
    }

    public QuizAnswerDetailViewHolderModel setCorrect(Boolean correct) {
        r1();
        this.correct = correct;
        return this;
    }

    @Override
    public void W0(r_2 holder) {
        super.W0(holder);
        X0(holder);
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

    /**
     * Overridden only to narrow the return type for chaining.
     */
    @Override
    public QuizAnswerDetailViewHolderModel j1(long id) {
        super.j1(id);
        return this;
    }

    public QuizAnswerDetailViewHolderModel setIdSequences(CharSequence first, CharSequence... others) {
        super.l1(first, others);
        return this;
    }

    public QuizAnswerDetailViewHolderModel setOnLinkTapped(
            qo0.l_2<String, fo0.e0_2> onLinkTapped) {
        r1();
        this.onLinkTapped = onLinkTapped;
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
    protected int c1() {
        return LayoutIds.Z;
    }

    @Override
    public void v1(int visibilityState, a_2 holder) {
        super.v1(visibilityState, holder);
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof QuizAnswerDetailViewHolderModel)) {
            return false;
        }
        // Same rules as R1. Models holding different non-null onLinkTapped values still compare
        // equal.
        if (!super.equals(o)) {
            return false;
        }
        QuizAnswerDetailViewHolderModel that = (QuizAnswerDetailViewHolderModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (correct != null ? !correct.equals(that.correct) : that.correct != null) {
            return false;
        }
        if (answerDetail != null ? !answerDetail.equals(that.answerDetail) : that.answerDetail != null) {
            return false;
        }
        if ((onLinkTapped == null) != (that.onLinkTapped == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // These add 0 but still multiply by 31: a super hash of 1 becomes 29791.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (correct != null ? correct.hashCode() : 0);
        result = 31 * result + (answerDetail != null ? answerDetail.hashCode() : 0);
        // Adds 1 or 0, matching the null-only check in equals.
        result = 31 * result + (onLinkTapped != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints correct and answerDetail only; onLinkTapped does not appear in the output.
        return "ViewHolderQuizAnswerDetailBindingModel_{" +
                "correct=" + correct +
                ", answerDetail=" + answerDetail +
                "}" + super.toString();
    }
}
