/*
 * Epoxy data-binding model for the menu header row, holding a title and a description that are
 * pushed into the view_holder_menu_header layout as binding variables. The fluent setters report
 * each change through onMutation(), and the bind hooks check that nothing changed after the model
 * was added. setDataBindingVariables binds everything, or only the changed strings when the
 * previous model is also a MenuHeaderModel. equals and hashCode cover the same two strings plus
 * whether a visibility listener exists, and Epoxy's diffing uses them to decide whether a row must
 * rebind.
 */
package app.menu;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.cytario.tourmalet.R;

public class MenuHeaderModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, MenuHeaderBuilder {

    /**
     * Optional visibility listener; only its presence, not its identity, counts in equals and
     * hashCode.
     */
    private OnModelVisibilityChangedListener<MenuHeaderModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    private String title;
    private String description;

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Variable ids 235 and 45 are paired with title and description. A false return means the
        // inflated layout has no such variable, so if the title fails the exception is thrown
        // before the description is set.
        if (!binding.setVariable(235, title)) {
            throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(45, description)) {
            throw new IllegalStateException("The attribute description was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    // Only rebinds the variables that differ from the previously bound model.
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A null previous model, or one of another class, cannot be diffed, so the full bind with
        // its missing-variable checks runs instead.
        if (!(previousModel instanceof MenuHeaderModel)) {
            setDataBindingVariables(binding);
            return;
        }
        MenuHeaderModel that = (MenuHeaderModel) previousModel;
        // Null-safe comparison: null to null is not rebound, while null to "Home" is. The
        // setVariable return value is not checked on this path.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            binding.setVariable(235, title);
        }
        if (description != null ? !description.equals(that.description) : that.description != null) {
            binding.setVariable(45, description);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Fails if the model's state differs from its state when it was added to the controller;
        // this check runs after binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base registration runs first, then the debug-validation add step.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public MenuHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MenuHeaderModel sequenceId(CharSequence sequence) {
        // Uses the CharSequence overload of id, so a string key becomes the model id; it returns
        // this typed as MenuHeaderModel so calls can be chained.
        super.id(sequence);
        return this;
    }

    @Override
    public void onVisibilityChanged(float x, float y, int width, int height, DataBindingEpoxyModel.DataBindingHolder holder) {
        // The optional listener is notified first, then the base class handles the same event.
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
    public MenuHeaderModel title(String title) {
        // Runs before the assignment, so the mutation check happens while the field still holds
        // its old value.
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public MenuHeaderModel description(String description) {
        onMutation();
        this.description = description;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_holder_menu_header;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuHeaderModel)) return false;
        // The base comparison must pass first; listener presence and then both strings decide the
        // rest.
        if (!super.equals(o)) return false;

        MenuHeaderModel that = (MenuHeaderModel) o;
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
        // Folds the base hash with listener presence as 1 or 0 and the two string hashes, using
        // the 31 multiplier, so that models that are equal give equal values.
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
        // Debug text lists both strings, followed by the base model's own description.
        return "ViewHolderMenuHeaderBindingModel_{" +
                "title=" + title +
                ", description=" + description +
                "}" + super.toString();
    }
}
