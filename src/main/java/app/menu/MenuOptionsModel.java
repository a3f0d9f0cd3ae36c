/*
 * Epoxy data-binding model for a menu options row that pushes an icon, two Boolean flags, a
 * destination string and a click listener into the view_holder_menu_options layout. Setters report
 * changes through onMutation() before assigning, and the pre-bind and post-bind hooks reject
 * models changed after being added. Binding writes all five variables on a full bind, or only the
 * changed ones when diffing against a previous MenuOptionsModel. equals and hashCode compare the
 * drawable, flags and string by value, but the click listener and the visibility listener only by
 * whether they are null, and Epoxy's diffing relies on that to decide whether to rebind.
 */
package app.menu;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.cytario.tourmalet.R;

public class MenuOptionsModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, MenuOptionsBuilder {

    /**
     * Optional visibility listener; only whether it is null counts in equals and hashCode.
     */
    private OnModelVisibilityChangedListener<MenuOptionsModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    private Drawable icon;
    /**
     * Boxed flag, so null, TRUE and FALSE are three distinct values for binding and equality.
     */
    private Boolean showIcon;
    private String destination;
    private Boolean showRedText;
    /**
     * Click handler bound to the row; it is compared only by whether it is null.
     */
    private View.OnClickListener onMenuClick;

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Each of the five ids is paired with one field. A false return means the layout lacks
        // that variable, and the first missing one throws, leaving the later variables unset.
        if (!binding.setVariable(80, icon)) {
            throw new IllegalStateException("The attribute icon was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(207, showIcon)) {
            throw new IllegalStateException("The attribute showIcon was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(47, destination)) {
            throw new IllegalStateException("The attribute destination was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(209, showRedText)) {
            throw new IllegalStateException("The attribute showRedText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(153, onMenuClick)) {
            throw new IllegalStateException("The attribute onMenuClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    // Only rebinds the variables that differ from the previously bound model;
    // the click listener is rebound only when it appears or disappears.
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A null previous model, or one of another class, cannot be diffed, so every variable is
        // bound and checked as on a first bind.
        if (!(previousModel instanceof MenuOptionsModel)) {
            setDataBindingVariables(binding);
            return;
        }
        MenuOptionsModel that = (MenuOptionsModel) previousModel;
        // Drawable equality is whatever Drawable.equals provides, so two separately loaded icons
        // may count as different and cause a rebind.
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
            binding.setVariable(80, icon);
        }
        // A change from null to FALSE counts as different here and is rebound; the setVariable
        // return values are not checked on this diff path.
        if (showIcon != null ? !showIcon.equals(that.showIcon) : that.showIcon != null) {
            binding.setVariable(207, showIcon);
        }
        if (destination != null ? !destination.equals(that.destination) : that.destination != null) {
            binding.setVariable(47, destination);
        }
        if (showRedText != null ? !showRedText.equals(that.showRedText) : that.showRedText != null) {
            binding.setVariable(209, showRedText);
        }
        // When both models hold a listener, the binding keeps whichever listener was set before.
        if ((onMenuClick == null) != (that.onMenuClick == null)) {
            binding.setVariable(153, onMenuClick);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Fails if the model's state differs from its state when it was added, checked after the
        // bind call.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Base registration first, then the debug-validation add step.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Same state check, run before binding starts.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public MenuOptionsModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MenuOptionsModel sequenceId(CharSequence sequence) {
        // Uses the CharSequence overload of id and returns this typed as MenuOptionsModel, so
        // calls can be chained.
        super.id(sequence);
        return this;
    }

    @Override
    public void onVisibilityChanged(float x, float y, int width, int height, DataBindingEpoxyModel.DataBindingHolder holder) {
        // The optional listener is notified before the base class handles the event.
        if (boundListener != null) {
            boundListener.onVisibilityChanged(this, holder, x, y, width, height);
        }
        super.onVisibilityChanged(x, y, width, height, holder);
    }

    @Override
    public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityStateChanged(position, holder);
    }

    @Override
    public MenuOptionsModel icon(Drawable icon) {
        // The mutation check runs before the field changes; the other four setters follow the same
        // order.
        onMutation();
        this.icon = icon;
        return this;
    }

    @Override
    public MenuOptionsModel showIcon(Boolean show) {
        onMutation();
        this.showIcon = show;
        return this;
    }

    @Override
    public MenuOptionsModel destination(String destination) {
        onMutation();
        this.destination = destination;
        return this;
    }

    @Override
    public MenuOptionsModel showRedText(Boolean show) {
        onMutation();
        this.showRedText = show;
        return this;
    }

    @Override
    public MenuOptionsModel onMenuClick(View.OnClickListener onClick) {
        onMutation();
        this.onMenuClick = onClick;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_holder_menu_options;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuOptionsModel)) return false;
        // The base comparison must pass before any field of this class is looked at.
        if (!super.equals(o)) return false;

        MenuOptionsModel that = (MenuOptionsModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
            return false;
        }
        if (showIcon != null ? !showIcon.equals(that.showIcon) : that.showIcon != null) {
            return false;
        }
        if (destination != null ? !destination.equals(that.destination) : that.destination != null) {
            return false;
        }
        if (showRedText != null ? !showRedText.equals(that.showRedText) : that.showRedText != null) {
            return false;
        }
        // Only presence counts: two models with different non-null handlers are equal, so the diff
        // sees no change.
        if ((onMenuClick == null) != (that.onMenuClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Listener and click handler add 1 or 0, matching how equals treats them, while the other
        // fields add their own hash or 0 for null.
        int _result = super.hashCode();
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + (boundListener != null ? 1 : 0);
        _result = 31 * _result + (icon != null ? icon.hashCode() : 0);
        _result = 31 * _result + (showIcon != null ? showIcon.hashCode() : 0);
        _result = 31 * _result + (destination != null ? destination.hashCode() : 0);
        _result = 31 * _result + (showRedText != null ? showRedText.hashCode() : 0);
        _result = 31 * _result + (onMenuClick != null ? 1 : 0);
        return _result;
    }

    @Override
    public String toString() {
        // Debug text prints every field, including the listener's default toString, followed by
        // the base description.
        return "ViewHolderMenuOptionsBindingModel_{" +
                "icon=" + icon +
                ", showIcon=" + showIcon +
                ", destination=" + destination +
                ", showRedText=" + showRedText +
                ", onMenuClick=" + onMenuClick +
                "}" + super.toString();
    }
}
