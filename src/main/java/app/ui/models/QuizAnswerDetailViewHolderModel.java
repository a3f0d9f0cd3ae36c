/*
 * Describes a quiz answer detail row whose layout receives a correctness flag, an answer detail
 * string and a Kotlin String-to-Unit callback through data binding. Chained setters call
 * onMutation() before each write. After the model is added to an EpoxyController, handlePreBind
 * and handlePostBind ask the base class to confirm that it has not changed since. A full bind
 * writes the three variables and throws if the layout lacks one. A bind against a previous model
 * of this class rewrites only the changed values. equals and hashCode compare correct and
 * answerDetail by value and the callback and visibility listener by presence.
 */
package app.ui.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public class QuizAnswerDetailViewHolderModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Visibility callback with no setter here; equals and hashCode consider only whether it is
     * null.
     */
    private OnModelVisibilityChangedListener<QuizAnswerDetailViewHolderModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    /**
     * Boxed Boolean, so null is a third state kept distinct from false in comparisons and bound as
     * null.
     */
    private Boolean correct;

    private String answerDetail;

    /**
     * Kotlin function taking a String; it is handed to the layout as a variable, and nothing in
     * this class invokes it.
     */
    private kotlin.jvm.functions.Function1<String, kotlin.Unit> onLinkTapped;

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // A false return means the layout has no variable with this id, so the bind throws before
        // answerDetail and onLinkTapped are set.
        if (!viewDataBinding.setVariable(DataBindingIds.correct, correct)) {
            throw new IllegalStateException("The attribute correct was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(DataBindingIds.answerDetail, answerDetail)) {
            throw new IllegalStateException("The attribute answerDetail was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        // The function object is passed as an Object like the other values; only a missing layout
        // variable is detected here.
        if (!viewDataBinding.setVariable(DataBindingIds.onLinkTapped, onLinkTapped)) {
            throw new IllegalStateException("The attribute onLinkTapped was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    // Rebinds only the variables that differ from the previously bound model.
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding,
            EpoxyModel previousModel) {
        // With no previous model of this class, all three variables go through the checked full
        // bind.
        if (!(previousModel instanceof QuizAnswerDetailViewHolderModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        QuizAnswerDetailViewHolderModel that = (QuizAnswerDetailViewHolderModel) previousModel;
        // Null-safe: previous true and current true skip the write, and previous true and current
        // null writes null.
        if (correct != null ? !correct.equals(that.correct) : that.correct != null) {
            viewDataBinding.setVariable(DataBindingIds.correct, correct);
        }
        // A detail text changed from "a" to "b" is rewritten, while an identical string leaves the
        // bound value as it is.
        if (answerDetail != null ? !answerDetail.equals(that.answerDetail) : that.answerDetail != null) {
            viewDataBinding.setVariable(DataBindingIds.answerDetail, answerDetail);
        }
        // Only a change between null and non-null rewrites the callback; replacing one function
        // with another writes nothing.
        if ((onLinkTapped == null) != (that.onLinkTapped == null)) {
            viewDataBinding.setVariable(DataBindingIds.onLinkTapped, onLinkTapped);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    public QuizAnswerDetailViewHolderModel setAnswerDetail(String answerDetail) {
        // Every setter calls onMutation() before writing its field; new setters should do the same.
        onMutation();
        this.answerDetail = answerDetail;
        return this;
    }

    /**
     * Calls onMutation() before the write, like every setter in this class, and returns this for
     * chaining.
     */
    public QuizAnswerDetailViewHolderModel setCorrect(Boolean correct) {
        onMutation();
        this.correct = correct;
        return this;
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder modelCollector, DataBindingEpoxyModel.DataBindingHolder holder,
            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public QuizAnswerDetailViewHolderModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Builds the id from one or more character sequences through the base id(CharSequence,
     * CharSequence...).
     */
    public QuizAnswerDetailViewHolderModel setIdSequences(CharSequence first, CharSequence... others) {
        super.id(first, others);
        return this;
    }

    public QuizAnswerDetailViewHolderModel setOnLinkTapped(
            kotlin.jvm.functions.Function1<String, kotlin.Unit> onLinkTapped) {
        onMutation();
        this.onLinkTapped = onLinkTapped;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight,
                                    float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth,
                                    DataBindingEpoxyModel.DataBindingHolder holder) {
        // The listener, if any, receives this model and the holder before the base class handles
        // the event.
        if (boundListener != null) {
            boundListener.onVisibilityChanged(this,
                    holder,
                    percentVisibleHeight,
                    percentVisibleWidth,
                    visibleHeight,
                    visibleWidth
            );
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth,
                visibleHeight, visibleWidth, holder
        );
    }

    @Override
    protected int getDefaultLayout() {
        // Layout whose variables are filled by setDataBindingVariables.
        return LayoutIds.view_holder_quiz_answer_detail;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof QuizAnswerDetailViewHolderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        QuizAnswerDetailViewHolderModel that = (QuizAnswerDetailViewHolderModel) o;
        // Listeners are compared only by presence, so models differing only in which non-null
        // listener they hold are equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (correct != null ? !correct.equals(that.correct) : that.correct != null) {
            return false;
        }
        if (answerDetail != null ? !answerDetail.equals(that.answerDetail) : that.answerDetail != null) {
            return false;
        }
        // The callback is compared by presence only, matching the diff bind, so a new function
        // object alone does not make the models unequal.
        if ((onLinkTapped == null) != (that.onLinkTapped == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // Presence adds 1 or 0, matching the null-only comparison in equals.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (correct != null ? correct.hashCode() : 0);
        result = 31 * result + (answerDetail != null ? answerDetail.hashCode() : 0);
        // The callback likewise adds 1 or 0, so two models with different non-null callbacks hash
        // alike, as equals requires.
        result = 31 * result + (onLinkTapped != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists correct and answerDetail only; neither onLinkTapped nor boundListener appears in
        // the output.
        return "ViewHolderQuizAnswerDetailBindingModel_{" +
                "correct=" + correct +
                ", answerDetail=" + answerDetail +
                "}" + super.toString();
    }
}
