/*
 * Describes a post status row whose layout receives a display flag, a PostStatus value and a click
 * listener through data binding. Chained setters call onMutation() before each write. After the
 * model is added to an EpoxyController, handlePreBind and handlePostBind ask the base class to
 * verify that it has not changed since. A full bind writes the three variables and throws if the
 * layout lacks one. A bind against a previous model of this class rewrites only what changed.
 * equals and hashCode cover display and status by value and both listeners by whether they are
 * null.
 */
package app.ui.models;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import app.post2.PostStatus;

public class PostStatusViewHolderModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Visibility callback with no setter here; only its presence affects equals and hashCode.
     */
    private OnModelVisibilityChangedListener<PostStatusViewHolderModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    /**
     * Boxed Boolean, so null is kept distinct from false in every comparison.
     */
    private Boolean display;

    /**
     * Compared with PostStatus.equals and hashed with its hashCode, so those two must agree for
     * equal models to hash alike.
     */
    private PostStatus status;

    private View.OnClickListener statusClick;

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // A false return means the layout has no variable with this id, and the bind stops with an
        // exception before later variables are set.
        if (!viewDataBinding.setVariable(DataBindingIds.display, display)) {
            throw new IllegalStateException("The attribute display was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(DataBindingIds.status, status)) {
            throw new IllegalStateException("The attribute status was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(DataBindingIds.statusClick, statusClick)) {
            throw new IllegalStateException("The attribute statusClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    // Rebinds only the variables that differ from the previously bound model.
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding,
            EpoxyModel previousModel) {
        // Without a previous model of this class there is nothing to diff, so all three variables
        // go through the checked full bind.
        if (!(previousModel instanceof PostStatusViewHolderModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        PostStatusViewHolderModel that = (PostStatusViewHolderModel) previousModel;
        if (display != null ? !display.equals(that.display) : that.display != null) {
            viewDataBinding.setVariable(DataBindingIds.display, display);
        }
        // Rewritten only when status.equals reports a difference; null to null skips the write,
        // and null to a value writes it.
        if (status != null ? !status.equals(that.status) : that.status != null) {
            viewDataBinding.setVariable(DataBindingIds.status, status);
        }
        // Only a change between null and non-null rewrites the listener; swapping one non-null
        // listener for another writes nothing.
        if ((statusClick == null) != (that.statusClick == null)) {
            viewDataBinding.setVariable(DataBindingIds.statusClick, statusClick);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    public PostStatusViewHolderModel setDisplay(Boolean display) {
        // Every setter calls onMutation() before writing its field; keep that order.
        onMutation();
        this.display = display;
        return this;
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder modelCollector, DataBindingEpoxyModel.DataBindingHolder holder,
            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public PostStatusViewHolderModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Builds the id from one or more character sequences through the base id(CharSequence,
     * CharSequence...).
     */
    public PostStatusViewHolderModel setIdSequences(CharSequence first, CharSequence... others) {
        super.id(first, others);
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
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public PostStatusViewHolderModel setStatus(PostStatus status) {
        onMutation();
        this.status = status;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Layout whose variables are filled by setDataBindingVariables.
        return LayoutIds.postStatus;
    }

    public PostStatusViewHolderModel setStatusClick(View.OnClickListener statusClick) {
        onMutation();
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
        if (!super.equals(o)) {
            return false;
        }
        PostStatusViewHolderModel that = (PostStatusViewHolderModel) o;
        // Listeners are compared by presence only, in line with the diff bind and hashCode.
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
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (display != null ? display.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        // Adds 1 or 0 for statusClick, so differing non-null listeners give the same hash,
        // matching equals.
        result = 31 * result + (statusClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Includes statusClick through its toString but not boundListener, then appends the base
        // class description.
        return "ViewHolderPostStatusBindingModel_{" +
                "display=" + display +
                ", status=" + status +
                ", statusClick=" + statusClick +
                "}" + super.toString();
    }
}
