/*
 * Epoxy model that hands a list of child models to a VerticalList holder. The list is mandatory:
 * list() rejects null and sets bit 0 of requiredFlags, and addTo throws if that bit was never set.
 * On a rebind against a previous VerticalListModel, the list is pushed to the holder only when it
 * differs. The same list also takes part in equals and hashCode, so Epoxy's diffing notices
 * content changes. The model spans the full grid width and uses LayoutIds.list as its default
 * layout.
 */
package app.subscription.ui;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.cytario.tourmalet.watchfeature.subscription.ui.epoxy.holders.VerticalList;

import java.util.BitSet;
import java.util.List;

import ui.LayoutIds;

public class VerticalListModel extends EpoxyModel<VerticalList> implements GeneratedModel<VerticalList> {
    /**
     * Bit 0 records that list() has been called; nothing here clears it, so a model stays valid
     * once the list is set.
     */
    private final BitSet requiredFlags = new BitSet(1);

    private List<? extends EpoxyModel<?>> list_List;
    private OnModelVisibilityChangedListener<VerticalListModel, VerticalList> boundListener;

    @Override
    public void bind(VerticalList object) {
        super.bind(object);
        object.setList(list_List);
    }

    @Override
    public void bind(VerticalList object, EpoxyModel previousModel) {
        // A previous model of another type gives no basis for comparison, so a full bind is done.
        if (!(previousModel instanceof VerticalListModel)) {
            bind(object);
            return;
        }
        VerticalListModel that = (VerticalListModel) previousModel;
        super.bind(object);
        // Null-safe comparison: if both lists are equal, for example the same children in the same
        // order, setList is skipped and the holder keeps its current content.
        if ((list_List != null ? !list_List.equals(that.list_List) : that.list_List != null)) {
            object.setList(list_List);
        }
    }

    @Override
    public void handlePostBind(VerticalList object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, VerticalList object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total makes the row take every span, for example all 3 columns of a 3-span
        // grid.
        return totalSpanCount;
    }

    @Override
    protected int getDefaultLayout() {
        return LayoutIds.list;
    }

    @Override
    public VerticalListModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the id from a single key and returns this type so calls can be chained.
     */
    public VerticalListModel withId(CharSequence key) {
        super.id(key);
        return this;
    }

    public VerticalListModel list(List<? extends EpoxyModel<?>> list) {
        if (list == null) {
            throw new IllegalArgumentException("list cannot be null");
        }
        requiredFlags.set(0);
        // Called before the field changes, so if Epoxy rejects the mutation of an already-added
        // model, the old list stays in place.
        onMutation();
        this.list_List = list;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, VerticalList object) {
        OnModelVisibilityChangedListener<VerticalListModel, VerticalList>
                listener = boundListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth,
                    visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int position, VerticalList object) {
        super.onVisibilityStateChanged(position, object);
    }

    @Override
    public void unbind(VerticalList view) {
        super.unbind(view);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked after the model is added and validated, so a model without a list fails here
        // with IllegalStateException rather than later at bind time.
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setList");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VerticalListModel)) return false;
        if (!super.equals(o)) return false;
        VerticalListModel that = (VerticalListModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
          return false;
        }
        // List equality is part of equals, so Epoxy's diff treats a changed list as a changed
        // model and rebinds it.
        if ((list_List != null ? !list_List.equals(that.list_List) : that.list_List != null)) {
          return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // three fixed slots that always contribute zero
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (boundListener != null ? 1 : 0);
        // Matches equals by folding in the list's hash, with 0 standing for a null list.
        result = 31 * result + (list_List != null ? list_List.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VerticalListModel_{list_List=" + list_List +
                "}" + super.toString();
    }
}
