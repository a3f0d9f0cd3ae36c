/*
 * Describes one hashtag row for an Epoxy list, bound through a data-binding layout that takes
 * name, displayName, clickable and a two-argument Kotlin callback, onHashtagClick. Chained setters
 * fill the fields, addTo places the model in a controller, and Epoxy then binds it fully or, after
 * an earlier HashtagBindingModel in the same row, sets only the variables that changed. equals and
 * hashCode compare the same fields, with callbacks counted only as set or unset, so diffing
 * rebinds a row only when its data or the presence of a callback changes.
 */
package app.ui.models;

import com.airbnb.epoxy.OnModelVisibilityChangedListener;

public class HashtagBindingModel
        extends com.airbnb.epoxy.DataBindingEpoxyModel
        implements com.airbnb.epoxy.GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> {

    /**
     * Visibility callback invoked from onVisibilityChanged; compared in equals and hashCode only
     * as set or unset.
     */
    private OnModelVisibilityChangedListener<HashtagBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_Epoxy_GeneratedModel;
    private String name;
    private String displayName;
    private Boolean clickable;
    /**
     * Click callback handed to the layout as a data variable; nothing in this model calls it.
     */
    private kotlin.jvm.functions.Function2<String, String, kotlin.Unit> onHashtagClick;

    @Override
    protected int getDefaultLayout() {
        // The layout must declare name, displayName, clickable and onHashtagClick as data
        // variables, or the full bind throws.
        return LayoutIds.view_holder_hashtag;
    }

    /**
     * Full bind: pushes each variable in order and throws IllegalStateException at the first one
     * the layout lacks, leaving the later ones unset.
     */
    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding dataBinding) {
        if (!dataBinding.setVariable(DataBindingIds.name, name)) {
            throw new java.lang.IllegalStateException("The attribute name was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.displayName, displayName)) {
            throw new java.lang.IllegalStateException("The attribute displayName was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.clickable, clickable)) {
            throw new java.lang.IllegalStateException("The attribute clickable was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(DataBindingIds.onHashtagClick, onHashtagClick)) {
            throw new java.lang.IllegalStateException("The attribute onHashtagClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Partial bind: a previous model of another type falls back to the full bind; otherwise only
     * fields that differ are set, and setVariable results are not checked. For example, with the
     * same name but a new displayName, only displayName is pushed.
     */
    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof HashtagBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        // Only variables that differ from the previously bound model are set again.
        HashtagBindingModel that = (HashtagBindingModel) previouslyBoundModel;
        if (name != null ? !name.equals(that.name) : that.name != null) {
            binding.setVariable(DataBindingIds.name, name);
        }
        if (displayName != null ? !displayName.equals(that.displayName) : that.displayName != null) {
            binding.setVariable(DataBindingIds.displayName, displayName);
        }
        if (clickable != null ? !clickable.equals(that.clickable) : that.clickable != null) {
            binding.setVariable(DataBindingIds.clickable, clickable);
        }
        // The callback is compared by whether it is set, matching equals.
        if ((onHashtagClick == null) != (that.onHashtagClick == null)) {
            binding.setVariable(DataBindingIds.onHashtagClick, onHashtagClick);
        }
    }

    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder dataBindingHolder) {
        super.unbind(dataBindingHolder);
    }

    /**
     * Each setter calls onMutation before writing so Epoxy can flag changes after the model was
     * added, then returns this for chaining.
     */
    public HashtagBindingModel setClickable(Boolean clickable) {
        onMutation();
        this.clickable = clickable;
        return this;
    }

    public HashtagBindingModel setDisplayName(String displayName) {
        onMutation();
        this.displayName = displayName;
        return this;
    }

    /**
     * Adds the model, then records its state so the pre- and post-bind checks can detect later
     * changes.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Throws if the bind call itself changed the model's state.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(
            com.airbnb.epoxy.EpoxyViewHolder previousEpoxyModel,
            com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Throws if the model changed between addTo and the bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public HashtagBindingModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Builds one Epoxy id from one or more CharSequence parts, for example idSequences("tag",
     * name), so several keys combine into a single row id.
     */
    public HashtagBindingModel idSequences(
            CharSequence s1,
            CharSequence... others) {
        super.id(s1, others);
        return this;
    }

    public HashtagBindingModel setName(String name) {
        onMutation();
        this.name = name;
        return this;
    }

    public HashtagBindingModel setOnHashtagClick(
            kotlin.jvm.functions.Function2<String, String, kotlin.Unit> onHashtagClick) {
        onMutation();
        this.onHashtagClick = onHashtagClick;
        return this;
    }

    /**
     * Gives the listener, if set, this model, its holder and the visibility numbers, then passes
     * them to the base class.
     */
    @Override
    public void onVisibilityChanged(
            float percentVisibleHeight,
            float percentVisibleWidth,
            int visibleHeight,
            int visibleWidth,
            com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        OnModelVisibilityChangedListener<HashtagBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> listener =
                onModelBoundListener_Epoxy_GeneratedModel;
        if (listener != null) {
            listener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);

        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }


    /**
     * Null-safe field comparison for Epoxy diffing, after super.equals has checked the base model
     * state.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HashtagBindingModel)) return false;
        if (!super.equals(o)) return false;
        HashtagBindingModel that = (HashtagBindingModel) o;
        // Listeners only count by whether they are set.
        if ((onModelBoundListener_Epoxy_GeneratedModel == null) != (that.onModelBoundListener_Epoxy_GeneratedModel == null))
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (displayName != null ? !displayName.equals(that.displayName) : that.displayName != null)
            return false;
        if (clickable != null ? !clickable.equals(that.clickable) : that.clickable != null)
            return false;
        return (onHashtagClick == null) == (that.onHashtagClick == null);
    }

    /**
     * Multiply-by-31 fold over the fields equals checks; callbacks add 1 or 0 so models equal by
     * nullness hash alike, and the three zero steps scale the base hash by 29791.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (onModelBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (clickable != null ? clickable.hashCode() : 0);
        result = 31 * result + (onHashtagClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists name, displayName and clickable, followed by the base model's description.
        return "ViewHolderHashtagBindingModel_{" +
                "name=" + name +
                ", displayName=" + displayName +
                ", clickable=" + clickable +
                "}" + super.toString();
    }

}
