/*
 * Epoxy model that carries one MediaItem2 and a click callback into the data-binding layout
 * LayoutIds.carouselMedia. The setters from CarouselMediaModelBuilder call onMutation and then
 * store the value. When Epoxy binds, setDataBindingVariables pushes the values into the layout:
 * all of them, or, given a previous model of this class, only those that changed. addTo snapshots
 * the model through addWithDebugValidation, and the pre- and post-bind hooks compare that snapshot
 * with hashCode, so a change to any hashed field after adding is caught.
 */
package app.epoxy2;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import kotlin.Unit;
import media.MediaItem2;
import kotlin.jvm.functions.Function1;

/**
 * Media item model for carousels.
 */
public class DaldevoCarouselMediaModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder>,
        CarouselMediaModelBuilder {
    /**
     * Called from onVisibilityChanged only when non-null; equals and hashCode look only at whether
     * it is set.
     */
    private OnModelVisibilityChangedListener<DaldevoCarouselMediaModel, DataBindingHolder> visibilityListener;
    private MediaItem2 mediaValue;
    private Function1<MediaItem2, Unit> onMediaClicked;


    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // setVariable returns false when the layout declares no variable with that id, so a layout
        // lacking mediaValue fails on its first bind instead of showing empty content.
        if (!viewDataBinding.setVariable(BindingIds.mediaValue, mediaValue)) {
            throw new IllegalStateException("The attribute mediaValue was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(BindingIds.onMediaClicked, onMediaClicked)) {
            throw new IllegalStateException("The attribute onMediaClicked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previousModel) {
        // A missing or differently typed previous model gives nothing to diff against, so every
        // variable is set.
        if (!(previousModel instanceof DaldevoCarouselMediaModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        // The media check below treats two nulls as equal and null against non-null as changed;
        // otherwise MediaItem2.equals decides whether the variable is set again.
        DaldevoCarouselMediaModel that = (DaldevoCarouselMediaModel) previousModel;
        // Only rebind variables that differ from the previous model.
        if ((mediaValue != null ? !mediaValue.equals(that.mediaValue) : that.mediaValue != null)) {
            viewDataBinding.setVariable(BindingIds.mediaValue, mediaValue);
        }
        // Only nullness is compared: null before and a lambda now gives false != true and rebinds,
        // but swapping one non-null callback for another sets nothing, so the layout keeps the
        // earlier callback.
        if ((onMediaClicked == null) != (that.onMediaClicked == null)) {
            viewDataBinding.setVariable(BindingIds.onMediaClicked, onMediaClicked);
        }
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        // Compares the current hashCode with the value recorded in addTo, catching a field written
        // while the view was being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at the moment it is added; both bind hooks are measured
        // against this record.
        addWithDebugValidation(controller);
    }


    @Override
    public DaldevoCarouselMediaModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DaldevoCarouselMediaModel setKey(CharSequence key) {
        // Uses Epoxy's id(CharSequence), which turns the text into the numeric id that the diff
        // uses to match items.
        super.id(key);
        return this;
    }

    @Override
    public DaldevoCarouselMediaModel setMediaValue(MediaItem2 mediaValue) {
        // Runs before the write so Epoxy can reject a change to a model already added to a
        // controller.
        this.onMutation();
        this.mediaValue = mediaValue;
        return this;
    }

    @Override
    public DaldevoCarouselMediaModel setOnMediaClicked(Function1<MediaItem2, Unit> onClicked) {
        this.onMutation();
        this.onMediaClicked = onClicked;
        return this;
    }

    @Override
    public void onVisibilityChanged(float previouslyVisibleItems, float totalItemsInGrid, int carouselScrollState,
                   int currentVisibleIndex, DataBindingHolder view) {
        if (visibilityListener != null) {
            // The listener sees the event first, then the base class handles it.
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
        return LayoutIds.carouselMedia;
    }


    /**
     * Callbacks count only by presence, so two models that differ only in which non-null lambda
     * they hold are equal and the diff reports no change.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DaldevoCarouselMediaModel)) return false;
        if (!super.equals(o)) return false;
        DaldevoCarouselMediaModel that = (DaldevoCarouselMediaModel) o;
        if (visibilityListener == null != (that.visibilityListener == null)) return false;
        if (mediaValue != null ? !mediaValue.equals(that.mediaValue) : that.mediaValue != null)
            return false;
        if ((onMediaClicked == null) != (that.onMediaClicked == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: the listener and callback add 1 when set and 0 when null, and mediaValue
        // adds its own hash, so equal models always hash alike and a changed mediaValue alters the
        // hash.
        int result = super.hashCode();
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (mediaValue != null ? mediaValue.hashCode() : 0);
        result = 31 * result + (onMediaClicked != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists only mediaValue, not the callback, and then appends the base class's description.
        return "CarouselMediaBindingModel_{"

                + "mediaValue=" + mediaValue

                + "}"
                + super.toString();
    }
}
