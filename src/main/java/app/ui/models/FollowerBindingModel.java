/*
 * Describes one follower row for an Epoxy list, backed by a data-binding layout whose variables
 * receive avatar, title, description, hasTwoFields, isVerified and navigateTo. Callers fill the
 * fields through chained setters, several from VoteItemBuilder, that store into a differently
 * named field: setSubtitle fills title, setDescription fills avatar, setLabel fills description,
 * setSelected fills hasTwoFields and setEnabled fills isVerified. After addTo places the model in
 * a controller, Epoxy binds it either fully or, when it follows an earlier FollowerBindingModel in
 * the same row, by pushing only the changed variables. equals and hashCode use the same fields, so
 * diffing can tell when a row must be rebound.
 */
package app.ui.models;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

public class FollowerBindingModel
        extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, VoteItemBuilder {

    /**
     * Visibility callback handed this model and its holder in onVisibilityChanged; in equals and
     * hashCode it counts only as set or unset.
     */
    private OnModelVisibilityChangedListener<FollowerBindingModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_Epoxy_GeneratedModel;
    private String avatar;
    private String title;
    private String description;
    private Boolean hasTwoFields;
    private Boolean isVerified;
    private View.OnClickListener navigateTo;

    @Override
    protected int getDefaultLayout() {
        // The layout must declare a data variable for every id pushed in setDataBindingVariables,
        // or the full bind throws.
        return LayoutIds.view_holder_follower;
    }

    /**
     * Full bind: variables are pushed in a fixed order, and setVariable returning false means the
     * layout lacks that variable, so the bind stops with IllegalStateException at the first
     * missing one and the later variables stay unset.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        if (!dataBinding.setVariable(DataBindingIds.avatar, avatar)) {
            throw new IllegalStateException("The attribute avatar was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.title, title)) {
            throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.description, description)) {
            throw new IllegalStateException("The attribute description was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.hasTwoFields, hasTwoFields)) {
            throw new IllegalStateException("The attribute hasTwoFields was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.isVerified, isVerified)) {
            throw new IllegalStateException("The attribute isVerified was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.navigateTo, navigateTo)) {
            throw new IllegalStateException("The attribute navigateTo was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Partial bind for a rebound row: if the previous model was another type, everything goes
     * through the full bind; otherwise each field is compared null-safely and only differing ones
     * are set, without checking what setVariable returns. For example, if only isVerified went
     * from false to true, only that one variable is set.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof FollowerBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        // Only variables that differ from the previously bound model are set again.
        FollowerBindingModel that = (FollowerBindingModel) previouslyBoundModel;
        if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) {
            binding.setVariable(DataBindingIds.avatar, avatar);
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            binding.setVariable(DataBindingIds.title, title);
        }
        if (description != null ? !description.equals(that.description) : that.description != null) {
            binding.setVariable(DataBindingIds.description, description);
        }
        if (hasTwoFields != null ? !hasTwoFields.equals(that.hasTwoFields) : that.hasTwoFields != null) {
            binding.setVariable(DataBindingIds.hasTwoFields, hasTwoFields);
        }
        if (isVerified != null ? !isVerified.equals(that.isVerified) : that.isVerified != null) {
            binding.setVariable(DataBindingIds.isVerified, isVerified);
        }
        // The click listener is compared by whether it is set, not by identity, matching the rule
        // in equals.
        if ((navigateTo == null) != (that.navigateTo == null)) {
            binding.setVariable(DataBindingIds.navigateTo, navigateTo);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
        super.unbind(dataBindingHolder);
    }

    /**
     * Every setter calls onMutation before writing so Epoxy can flag changes made after the model
     * was added to a controller, and returns this for chaining; this one stores the value into
     * avatar.
     */
    @Override
    public FollowerBindingModel setDescription(String description) {
        onMutation();
        this.avatar = description;
        return this;
    }

    @Override
    public FollowerBindingModel setLabel(String label) {
        onMutation();
        // The label ends up in the description variable of the layout.
        this.description = label;
        return this;
    }

    /**
     * Adds the model, then addWithDebugValidation records its state so handlePreBind and
     * handlePostBind can detect later changes.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        // Throws with this message if the model's state differs from what was recorded at addTo,
        // meaning the bind itself changed it.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder previousEpoxyModel, DataBindingHolder holder, int position) {
        // Same check before binding, catching changes made between addTo and the bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public FollowerBindingModel setSelected(Boolean selected) {
        onMutation();
        // The selected flag is stored as hasTwoFields, the name the layout receives.
        this.hasTwoFields = selected;
        return this;
    }

    /**
     * Overridden only to return this type so id calls chain with the setters.
     */
    @Override
    public FollowerBindingModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the Epoxy id from a CharSequence key; models with the same id are treated as the same
     * row when diffing.
     */
    @Override
    public FollowerBindingModel setId(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public FollowerBindingModel setEnabled(Boolean enabled) {
        onMutation();
        // The enabled flag is stored as isVerified.
        this.isVerified = enabled;
        return this;
    }

    @Override
    public FollowerBindingModel setOnItemClick(View.OnClickListener navigateTo) {
        onMutation();
        this.navigateTo = navigateTo;
        return this;
    }

    /**
     * Gives the listener, if one is set, this model, its holder and the visibility numbers first,
     * then lets the base class handle them.
     */
    @Override
    public void onVisibilityChanged(
            float percentVisibleHeight,
            float percentVisibleWidth,
            int visibleHeight,
            int visibleWidth,
            DataBindingHolder holder) {
        OnModelVisibilityChangedListener<FollowerBindingModel, DataBindingHolder> listener =
                onModelBoundListener_Epoxy_GeneratedModel;
        if (listener != null) {
            listener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);

        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }


    /**
     * Null-safe field-by-field comparison used by Epoxy diffing; super.equals covers the base
     * model state before any field here is checked.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FollowerBindingModel)) return false;
        if (!super.equals(o)) return false;
        FollowerBindingModel that = (FollowerBindingModel) o;
        // Listeners only count by whether they are set.
        if ((onModelBoundListener_Epoxy_GeneratedModel == null) != (that.onModelBoundListener_Epoxy_GeneratedModel == null))
            return false;
        if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (hasTwoFields != null ? !hasTwoFields.equals(that.hasTwoFields) : that.hasTwoFields != null)
            return false;
        if (isVerified != null ? !isVerified.equals(that.isVerified) : that.isVerified != null)
            return false;
        return (navigateTo == null) == (that.navigateTo == null);
    }

    @Override
    public FollowerBindingModel setSubtitle(String subtitle) {
        onMutation();
        this.title = subtitle;
        return this;
    }

    /**
     * Folds the same fields equals checks with the usual multiply-by-31 step, listeners adding
     * only 1 or 0 so models equal by nullness hash alike. The three zero steps just scale the base
     * hash by 31 each, 31 cubed being 29791.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (onModelBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (hasTwoFields != null ? hasTwoFields.hashCode() : 0);
        result = 31 * result + (isVerified != null ? isVerified.hashCode() : 0);
        result = 31 * result + (navigateTo != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the bound values followed by the base model's own description, for logging.
        return "ViewHolderFollowerBindingModel_{" +
                "avatar=" + avatar +
                ", title=" + title +
                ", description=" + description +
                ", hasTwoFields=" + hasTwoFields +
                ", isVerified=" + isVerified +
                ", navigateTo=" + navigateTo +
                "}" + super.toString();
    }

}
