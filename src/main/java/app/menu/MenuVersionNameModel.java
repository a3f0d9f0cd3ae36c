/*
 * Epoxy data-binding model for the menu row that shows a version-name string in the
 * view_holder_menu_version_name layout. text() reports the change through onMutation(), the bind
 * hooks reject models changed after being added to a controller, and binding sets the single text
 * variable either unconditionally or only when it differs from a previous model of the same class.
 * equals and hashCode cover the text and whether a visibility listener exists.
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

public class MenuVersionNameModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, MenuVersionNameBuilder {

    /**
     * Optional visibility listener; only its presence affects equality and the hash.
     */
    private OnModelVisibilityChangedListener<MenuVersionNameModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    /**
     * Single displayed string; it may be null, and null counts as equal to null when diffing.
     */
    private String text;

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Variable id 233 is paired with text; a false return means the layout has no such
        // variable, and binding throws.
        if (!binding.setVariable(233, text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    // Only rebinds the text when it differs from the previously bound model.
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A previous model of any other class, or null, gets the full checked bind.
        if (!(previousModel instanceof MenuVersionNameModel)) {
            setDataBindingVariables(binding);
            return;
        }
        MenuVersionNameModel that = (MenuVersionNameModel) previousModel;
        // Example: previous "1.0", new "1.0" gives no rebind, while "1.0" to "1.1" rebinds; the
        // return value is not checked here.
        if (text != null ? !text.equals(that.text) : that.text != null) {
            binding.setVariable(233, text);
        }
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Fails if the model's state differs from its state when it was added, checked after
        // binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Same check before binding, catching changes made between add and bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the base registration with the controller.
        addWithDebugValidation(controller);
    }

    @Override
    public MenuVersionNameModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MenuVersionNameModel sequenceId(CharSequence sequence) {
        // Uses the CharSequence overload of id and returns this as MenuVersionNameModel, so calls
        // can be chained.
        super.id(sequence);
        return this;
    }

    @Override
    public void onVisibilityChanged(float x, float y, int width, int height, DataBindingEpoxyModel.DataBindingHolder holder) {
        if (boundListener != null) {
            // Listener first, then the base class handler.
            boundListener.onVisibilityChanged(this, holder, x, y, width, height);
        }
        super.onVisibilityChanged(x, y, width, height, holder);
    }

    @Override
    public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityStateChanged(position, holder);
    }

    @Override
    public MenuVersionNameModel text(String text) {
        // The mutation check happens before the new text is stored.
        onMutation();
        this.text = text;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_holder_menu_version_name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuVersionNameModel)) return false;
        // Base equality must hold before listener presence and the text are compared.
        if (!super.equals(o)) return false;

        MenuVersionNameModel that = (MenuVersionNameModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the base hash, listener presence as 1 or 0, and the text hash (0 when null),
        // consistent with equals.
        int _result = super.hashCode();
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + 0;
        _result = 31 * _result + (boundListener != null ? 1 : 0);
        _result = 31 * _result + (text != null ? text.hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        // Debug output shows the text and then the base description.
        return "ViewHolderMenuVersionNameBindingModel_{" +
                "text=" + text +
                "}" + super.toString();
    }
}
