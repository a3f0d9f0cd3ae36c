/*
 * Describes one image gallery row for an Epoxy list and copies its state onto an ImageGallery
 * view. Callers chain setters, and each setter calls onMutation before it changes anything.
 * setPreviewIndicatorConfig and setModels are required: each records itself in assignedFields, and
 * addTo checks those bits when the model joins a controller. On bind the view receives every
 * value, or, when a previous ImageGalleryModel is given, only the values that differ from it.
 * Listener fields count only by whether they are null, in the diff bind, equals and hashCode
 * alike, while the config and the child model list compare by value.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels.gallery;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.cytario.tourmalet.socialfeature.feed.epoxymodels.gallery.GalleryModels.PreviewIndicatorConfig;

import java.util.BitSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ui.LayoutIds;

public class ImageGalleryModel
    extends EpoxyModel<ImageGallery>
    implements GeneratedModel<ImageGallery>
{

    // Required attributes set so far: bit 4 for the preview indicator, bit 7 for the models
    private final BitSet assignedFields;
    /**
     * Receives the page index from the view. This and the other listener fields below are compared
     * only by nullness, so swapping one non-null lambda for another changes neither equals,
     * hashCode nor the diff bind.
     */
    private Function1<? super Integer, Unit> positionListener;
    private Function0<Unit> clearListener;
    /**
     * Page count pushed to the view; stays 0 until setTotalExpectedPositions is called.
     */
    private int totalExpectedPositions;
    private int currentPosition;
    /**
     * Required value: null until setPreviewIndicatorConfig runs, and addTo throws while bit 4 is
     * unset.
     */
    private PreviewIndicatorConfig previewIndicatorConfig;
    private Function1<? super Integer, Unit> deleteListener;
    private Function0<Unit> addListener;
    /**
     * Required child models shown as pages; null until setModels, which rejects null.
     */
    private List<? extends EpoxyModel<?>> models;
    private OnModelVisibilityChangedListener<ImageGalleryModel, ImageGallery> visibilityChangedListener;

    public ImageGalleryModel() {
        super();
        // Only bits 4 and 7 are ever set. A fresh model has neither, so addTo throws until both
        // required setters have run.
        this.assignedFields = new BitSet(8);
        this.positionListener = null;
        this.clearListener = null;
        this.totalExpectedPositions = 0;
        this.currentPosition = 0;
        this.deleteListener = null;
        this.addListener = null;
    }

    @Override
    public void bind(ImageGallery gallery) {
        super.bind(gallery);
        gallery.setPageCount(this.totalExpectedPositions);
        gallery.setAddListener(this.addListener);
        gallery.setCurrentPosition(this.currentPosition);
        gallery.setIndicatorConfig(this.previewIndicatorConfig);
        gallery.setActionListener(this.clearListener);
        gallery.setModels(this.models);
        gallery.setDeleteListener(this.deleteListener);
        gallery.setPageChangeListener(this.positionListener);
    }

    @Override
    public void bind(ImageGallery gallery, EpoxyModel previousModel) {
        // A previous model of any other type, or null, which fails instanceof, falls back to the
        // full bind.
        if (!(previousModel instanceof ImageGalleryModel)) {
            bind(gallery);
            return;
        }
        ImageGalleryModel other = ((ImageGalleryModel) previousModel);
        super.bind(gallery);
        if (totalExpectedPositions != other.totalExpectedPositions) {
            gallery.setPageCount(this.totalExpectedPositions);
        }
        if ((this.addListener == null) != (other.addListener == null)) {
            gallery.setAddListener(this.addListener);
        }
        if (currentPosition != other.currentPosition) {
            gallery.setCurrentPosition(this.currentPosition);
        }
        if (previewIndicatorConfig != null ? !previewIndicatorConfig.equals(other.previewIndicatorConfig) : other.previewIndicatorConfig != null) {
            gallery.setIndicatorConfig(this.previewIndicatorConfig);
        }
        if ((this.clearListener == null) != (other.clearListener == null)) {
            gallery.setActionListener(this.clearListener);
        }
        if (models != null ? !models.equals(other.models) : other.models != null) {
            gallery.setModels(this.models);
        }
        if ((this.deleteListener == null) != (other.deleteListener == null)) {
            gallery.setDeleteListener(this.deleteListener);
        }
        if ((this.positionListener == null) != (other.positionListener == null)) {
            gallery.setPageChangeListener(this.positionListener);
        }
    }

    /**
     * Like every setter here, onMutation runs before the assignment so Epoxy can flag a change
     * made after the model was added; returns this for chaining.
     */
    public ImageGalleryModel setPositionListener(Function1<? super Integer, Unit> listener) {
        this.onMutation();
        this.positionListener = listener;
        return this;
    }

    public ImageGalleryModel setClearListener(Function0<Unit> listener) {
        this.onMutation();
        this.clearListener = listener;
        return this;
    }

    public ImageGalleryModel setCurrentPosition(int i) {
        this.onMutation();
        this.currentPosition = i;
        return this;
    }

    @Override
    public void handlePostBind(ImageGallery gallery, int i) {
        validateStateHasNotChangedSinceAdded(("The model was changed during the bind call."), i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ImageGallery gallery, int i) {
        validateStateHasNotChangedSinceAdded(("The model was changed between being added to the controller and being bound."), i);
    }

    @Override
    public ImageGalleryModel id(long l) {
        super.id(l);
        return this;
    }

    /**
     * Uses a CharSequence key instead of a numeric id; Epoxy derives the long id from it.
     */
    public ImageGalleryModel setKey(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Null throws IllegalArgumentException before bit 7 or the field is touched. A valid list sets
     * bit 7, then onMutation runs, then the list is stored.
     */
    public ImageGalleryModel setModels(List<? extends EpoxyModel<?>> list) {
        if (list == null) {
            throw new IllegalArgumentException("models cannot be null");
        } else {
            assignedFields.set(7);
            onMutation();
            this.models = list;
            return this;
        }
    }

    public List<? extends EpoxyModel<?>> getModels() {
        return models;
    }

    @Override
    public void onVisibilityChanged(float f, float f1, int i, int j, ImageGallery gallery) {
        OnModelVisibilityChangedListener<ImageGalleryModel, ImageGallery> listener;
        listener = visibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, gallery, f, f1, i, j);
        }
        super.onVisibilityChanged(f, f1, i, j, gallery);
    }

    @Override
    public void onVisibilityStateChanged(int i, ImageGallery gallery) {
        super.onVisibilityStateChanged(i, gallery);
    }

    public ImageGalleryModel setTotalExpectedPositions(int i) {
        this.onMutation();
        this.totalExpectedPositions = i;
        return this;
    }

    @Override
    public void unbind(ImageGallery gallery) {
        super.unbind(gallery);
    }

    /**
     * Same pattern as setModels for the required config: null is rejected, otherwise bit 4 is set.
     * The error text names usesPreviewIndicator, the same label toString prints.
     */
    public ImageGalleryModel setPreviewIndicatorConfig(PreviewIndicatorConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("usesPreviewIndicator cannot be null");
        } else {
            assignedFields.set(4);
            onMutation();
            this.previewIndicatorConfig = config;
            return this;
        }
    }

    @Override
    protected int getDefaultLayout() {
        return LayoutIds.IMAGE_GALLERY_MODEL;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFields.get(4)) {
            throw new IllegalStateException("A value is required for usesPreviewIndicator");
        } else if (!assignedFields.get(7)) {
            throw new IllegalStateException("A value is required for setModels");
        } else {
            return;
        }
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ImageGalleryModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        Object other = ((ImageGalleryModel) object);
        if ((visibilityChangedListener == null) != (((ImageGalleryModel) other).visibilityChangedListener == null)) {
            return false;
        }
        if ((positionListener == null) != (((ImageGalleryModel) other).positionListener == null)) {
            return false;
        }
        if ((clearListener == null) != (((ImageGalleryModel) other).clearListener == null)) {
            return false;
        }
        if (totalExpectedPositions != ((ImageGalleryModel) other).totalExpectedPositions) {
            return false;
        }
        if (currentPosition != ((ImageGalleryModel) other).currentPosition) {
            return false;
        }
        if (previewIndicatorConfig != null ? !previewIndicatorConfig.equals(((ImageGalleryModel) other).previewIndicatorConfig) : ((ImageGalleryModel) other).previewIndicatorConfig != null) {
            return false;
        }
        if ((deleteListener == null) != (((ImageGalleryModel) other).deleteListener == null)) {
            return false;
        }
        if ((addListener == null) != (((ImageGalleryModel) other).addListener == null)) {
            return false;
        }
        if (models != null ? !models.equals(((ImageGalleryModel) other).models) : ((ImageGalleryModel) other).models != null) {
            return false;
        }
        return true;
    }

    @Override
    public int getSpanSize(int i, int j, int k) {
        return i;
    }

    @Override
    public int hashCode() {
        int j = ((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0;
        j = ((j * 31 + (visibilityChangedListener != null ? 1 : 0)) * 31 + (positionListener != null ? 1 : 0)) * 31 + (clearListener != null ? 1 : 0);
        j = ((j * 31 + totalExpectedPositions) * 31 + currentPosition) * 31;
        int i = 0;
        if (previewIndicatorConfig != null) {
            i = previewIndicatorConfig.hashCode();
        }
        // i holds the config hash here and is reset to 0 afterwards so it can serve as the value
        // for a null models list.
        j = (i + j) * 31 + (deleteListener != null ? 1 : 0);
        i = 0;
        j = j * 31 + (addListener != null ? 1 : 0);
        int k = j * 31;
        int l = i;
        if (models != null) {
            l = models.hashCode();
        }
        return k + l;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ImageGalleryModel_{");
        sb.append("totalExpectedPositions_Int=");
        sb.append(totalExpectedPositions);
        sb.append(", ");
        sb.append("currentPosition_Int=");
        sb.append(currentPosition);
        sb.append(", ");
        sb.append("usesPreviewIndicator_PreviewIndicatorConfig=");
        sb.append(previewIndicatorConfig);
        sb.append(", ");
        sb.append("models_List=");
        sb.append(models);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }
}
