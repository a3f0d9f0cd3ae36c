/*
 * Epoxy model that carries one DaldevoHeader into a single layout variable. subcategory stores the
 * header after onMutation, and the id overloads set the model's diffing id. Binding either sets
 * the variable outright or, against a previous DaldevoHeaderModel, sets it only when the header
 * value changed. addWithDebugValidation and the bind hooks rely on hashCode, which covers the
 * header.
 */
package app.epoxy2;

import androidx.databinding.ViewDataBinding;

import app.daldevo.model.DaldevoHeader;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

/**
 * Binds one DaldevoHeader to the layout named by LayoutIds.daldevoHeader. Once the model is
 * added to a controller, the pre- and post-bind checks reject any later field change.
 */
public class DaldevoHeaderModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingHolder>,
        ModelBuilder {
    /**
     * Called from onVisibilityChanged when set; only its presence affects equals and hashCode.
     */
    private OnModelVisibilityChangedListener<DaldevoHeaderModel, DataBindingHolder> visibilityListener;
    private DaldevoHeader details;

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // Throws when the layout has no details variable, so a mismatched layout fails on first
        // bind.
        if (!viewDataBinding.setVariable(BindingIds.details, details)) {
            throw new IllegalStateException("The attribute details was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previousModel) {
        // A previous model of another type gives no baseline, so the variable is set
        // unconditionally.
        if (!(previousModel instanceof DaldevoHeaderModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        // Two null headers count as equal; otherwise DaldevoHeader.equals decides whether the
        // variable is set again.
        DaldevoHeaderModel that = (DaldevoHeaderModel) previousModel;
        // Only rebind the variable when it differs from the previous model.
        if ((details != null ? !details.equals(that.details) : that.details != null)) {
            viewDataBinding.setVariable(BindingIds.details, details);
        }
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public DaldevoHeaderModel subcategory(DaldevoHeader details) {
        // Runs before the write so Epoxy can reject a change after the model is in a controller;
        // this is the only setter for the header.
        onMutation();
        this.details = details;
        return this;
    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the hash that the pre- and post-bind checks compare against.
        addWithDebugValidation(controller);
    }
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
        // A header set between addTo and binding changes the hash and fails here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public DaldevoHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DaldevoHeaderModel id(CharSequence key) {
        // Epoxy turns the text into the numeric id used by the diff.
        super.id(key);
        return this;
    }

    @Override
    public DaldevoHeaderModel title(CharSequence title, CharSequence... metadata) {
        // Builds the id from the title plus any metadata through Epoxy's id(CharSequence,
        // CharSequence...); nothing is stored for display, so the title only affects identity.
        super.id(title, metadata);
        return this;
    }

    @Override
    public void onVisibilityChanged(float previouslyVisibleItems, float totalItemsInGrid, int carouselScrollState, int currentVisibleIndex, DataBindingHolder view) {
        if (visibilityListener != null) {
            // The listener runs before the base class handles the event.
            visibilityListener.onVisibilityChanged(this, view, previouslyVisibleItems, totalItemsInGrid,
                    carouselScrollState, currentVisibleIndex);
        }
        super.onVisibilityChanged(previouslyVisibleItems, totalItemsInGrid, carouselScrollState, currentVisibleIndex, view);
    }

    @Override
    public void onVisibilityStateChanged(int heightProp, DataBindingHolder holder) {
        super.onVisibilityStateChanged(heightProp, holder);
    }
    @Override
    protected int getDefaultLayout() {
        return LayoutIds.daldevoHeader;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DaldevoHeaderModel)) return false;
        if (!super.equals(o)) return false;
        DaldevoHeaderModel that = (DaldevoHeaderModel) o;
        // Two headers that are equal by DaldevoHeader.equals make the models equal when the base
        // state and listener presence also match.
        if (visibilityListener == null != (that.visibilityListener == null)) return false;
        if (details != null ? !details.equals(that.details) : that.details != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        // The header's own hash is the only data term, after the fixed and listener terms.
        result = 31 * result + (details != null ? details.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows the header followed by the base description.
        return "DaldevoHeaderBindingModel_{"

                + "details=" + details

                + "}"
                + super.toString();
    }
}
