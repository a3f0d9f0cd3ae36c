/*
 * Epoxy model for a settings row with a title, a checked state and a click handler, bound into the
 * view_holder_setting_switch layout through Android data binding. It is filled through the
 * QuizOptionModelBuilder setters, each of which calls onMutation before writing, and addTo stores
 * the hashCode that the pre-bind and post-bind checks compare against. equals and hashCode cover
 * all three bound values plus the visibility listener, which lets Epoxy skip rebinding unchanged
 * rows.
 */
package app.ui.models;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

public class SettingSwitchModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, QuizOptionModelBuilder {
    /**
     * Visibility listener; it is called only when non-null, and equals and hashCode look only at
     * whether it is set.
     */
    private OnModelVisibilityChangedListener<SettingSwitchModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    private String title;

    /**
     * Boxed Boolean, so it may be null; null differs from false in equals, hashCode and the
     * partial rebind, and is passed to the layout as null.
     */
    private Boolean checked;

    private android.view.View.OnClickListener onSwitchClick;

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout lacks a variable with that id; the first
        // missing one throws, leaving the later variables unset.
        if (!binding.setVariable(DataBindingIds.title, title)) {
            throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(DataBindingIds.checked, checked)) {
            throw new IllegalStateException("The attribute checked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(DataBindingIds.onSwitchClick, onSwitchClick)) {
            throw new IllegalStateException("The attribute onSwitchClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Rebinds only the attributes that differ from the previous model; the click listener
     * is compared by presence only.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A null previous model or one of another type leaves nothing to compare, so all variables
        // are bound in full.
        if (!(previousModel instanceof SettingSwitchModel)) {
            setDataBindingVariables(binding);
            return;
        }

        SettingSwitchModel that = (SettingSwitchModel) previousModel;
        // Values are rebound only when they differ by equals; e.g. checked true after true is
        // skipped, true after null is set. setVariable results are not checked here.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            binding.setVariable(DataBindingIds.title, title);
        }
        if (checked != null ? !checked.equals(that.checked) : that.checked != null) {
            binding.setVariable(DataBindingIds.checked, checked);
        }
        // If both listeners are non-null, nothing is rebound and the view keeps the earlier
        // listener.
        if ((onSwitchClick == null) != (that.onSwitchClick == null)) {
            binding.setVariable(DataBindingIds.onSwitchClick, onSwitchClick);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * setVoted fills checked and setOptionListener fills onSwitchClick; setTitle is the only
     * setter named after its field.
     */
    @Override
    public SettingSwitchModel setVoted(Boolean voted) {
        onMutation();
        this.checked = voted;
        return this;
    }

    /**
     * Fails Epoxy's validation with this message if a setter changed a field, and so the hashCode,
     * while the row was being bound.
     */
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * addWithDebugValidation runs after super.addTo and stores the hashCode used as the baseline
     * by both bind checks.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SettingSwitchModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SettingSwitchModel tagId(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SettingSwitchModel setOptionListener(android.view.View.OnClickListener optionListener) {
        onMutation();
        this.onSwitchClick = optionListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleWidth, float percentVisibleHeight, int visibleWidth, int visibleHeight, DataBindingEpoxyModel.DataBindingHolder object) {
        if (boundListener != null) {
            boundListener.onVisibilityChanged(this, object, percentVisibleWidth, percentVisibleHeight, visibleWidth, visibleHeight);
        }
        super.onVisibilityChanged(percentVisibleWidth, percentVisibleHeight, visibleWidth, visibleHeight, object);
    }

    @Override
    public void onVisibilityStateChanged(int height, DataBindingEpoxyModel.DataBindingHolder object) {
        super.onVisibilityStateChanged(height, object);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_holder_setting_switch;
    }

    @Override
    public SettingSwitchModel setTitle(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    /**
     * Epoxy rebinds a row only when this returns false; the click and visibility listeners count
     * by presence, so replacing one non-null listener with another leaves models equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SettingSwitchModel)) return false;
        if (!super.equals(o)) return false;

        SettingSwitchModel that = (SettingSwitchModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (title != null ? !title.equals(that.title) : that.title != null)
            return false;
        if (checked != null ? !checked.equals(that.checked) : that.checked != null)
            return false;
        if ((onSwitchClick == null) != (that.onSwitchClick == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // three constant slots that always contribute zero
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (checked != null ? checked.hashCode() : 0);
        // Listeners add 1 or 0 to stay consistent with equals; e.g. with super.hashCode() h, all
        // values null and only onSwitchClick set, the result is h*31^7 + 1, wrapping on int
        // overflow.
        result = 31 * result + (onSwitchClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ViewHolderSettingSwitchBindingModel_{" +
                "title=" + title +
                ", checked=" + checked +
                ", onSwitchClick=" + onSwitchClick +
                "}" + super.toString();
    }
}
