/*
 * Epoxy data-binding model that carries a bullet point's text and position and pushes them into
 * the layout's binding variables. Setters call onMutation before changing a field, and
 * handlePreBind and handlePostBind use validateStateHasNotChangedSinceAdded to check that the
 * model was not altered after being added or during binding. A first bind sets both variables,
 * while a rebind against an earlier model of the same class sets only the values that differ.
 * equals and hashCode cover text, position and whether a visibility listener is present.
 */
package ui;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyModel;

/**
 * Data binding Epoxy model for a bullet point view holder, binding its text and position.
 */
public class BulletPointEpoxyModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

    /**
     * Either field may be null; null is handed to the binding unchanged and compares equal only to
     * another null.
     */
    private String text;
    private Integer position;

    /**
     * setVariable returns false when the layout declares no variable with that id, and that is
     * turned into an IllegalStateException, so a layout lacking text or position fails on its
     * first full bind.
     */
    @Override protected void setDataBindingVariables(ViewDataBinding binding) {
        if (!binding.setVariable(BindingVariables.text, text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }

        if (!binding.setVariable(BindingVariables.position, position)) {
            throw new IllegalStateException("The attribute position was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Any other previousModel type falls back to a full bind; otherwise only changed values are
     * set, with no missing-variable check. Example: text "A" to "A" and position 1 to 2 sets only
     * position.
     */
    @Override protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof BulletPointEpoxyModel)) {
            setDataBindingVariables(binding);
            return;
        }

        BulletPointEpoxyModel that = (BulletPointEpoxyModel) previousModel;

        if (text != null ? !text.equals(that.text) : that.text != null) {
            binding.setVariable(BindingVariables.text, text);
        }

        if (position != null ? !position.equals(that.position) : that.position != null) {
            binding.setVariable(BindingVariables.position, position);
        }
    }

    @Override public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override public void handlePreBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder bindingHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    /**
     * super.addTo runs first, then addWithDebugValidation registers the model with the controller.
     */
    @Override public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override public BulletPointEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public BulletPointEpoxyModel setKey(CharSequence key) {
        super.id(key);
        return this;
    }

    private OnModelVisibilityChangedListener<BulletPointEpoxyModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

    /**
     * The listener, when set, is told before the superclass handles the same visibility change.
     */
    @Override public void onVisibilityChanged(float x, float y, int width, int height, DataBindingEpoxyModel.DataBindingHolder holder) {
        if (boundListener != null) {
            boundListener.onVisibilityChanged(this, holder, x, y, width, height);
        }

        super.onVisibilityChanged(x, y, width, height, holder);
    }

    @Override public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityStateChanged(position, holder);
    }

    @Override protected int getDefaultLayout() {
        return LayoutResourceIds.viewHolderBulletPoint;
    }

    /**
     * Listeners are compared only by whether one is set, so models holding different listener
     * objects can still be equal.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BulletPointEpoxyModel)) return false;
        if (!super.equals(o)) return false;

        BulletPointEpoxyModel that = (BulletPointEpoxyModel) o;

        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        return !(position != null ? !position.equals(that.position) : that.position != null);

    }

    /**
     * Mirrors equals: the listener adds just 1 or 0, and each constant 0 term only multiplies the
     * running value by 31.
     */
    @Override public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (position != null ? position.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "ViewHolderBulletPointBindingModel_{" +
                "text=" + text +
                ", position=" + position +
                "}" + super.toString();
    }

    /**
     * onMutation() runs before the field changes, as in the other setter, so it sees the model's prior
     * state.
     */
    public BulletPointEpoxyModel setPosition(Integer position) {
        onMutation();
        this.position = position;
        return this;
    }

    public BulletPointEpoxyModel setText(String text) {
        onMutation();
        this.text = text;
        return this;
    }

}
