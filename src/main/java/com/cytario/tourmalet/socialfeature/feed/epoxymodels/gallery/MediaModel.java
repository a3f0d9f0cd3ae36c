/*
 * Adds Epoxy model plumbing on top of UrlImageModel for a single image page. Chaining setters set
 * the URL, click listener and media config, each calling onMutation first. Equality and hashing
 * let Epoxy detect changes: the URL and mediaConfig compare by value, while the click and
 * visibility listeners compare only by nullness. No field is required, so addTo only registers the
 * model and runs debug validation.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels.gallery;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.cytario.tourmalet.socialfeature.feed.epoxymodels.gallery.GalleryModels.MediaModelConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.LayoutIds;

public class MediaModel
    extends UrlImageModel
    implements GeneratedModel<UrlImageModel.Holder>
{

    private OnModelVisibilityChangedListener<MediaModel, Holder> visibilityChangedListener;

    public MediaModel() {
        super();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void unbind(Holder holder) {
        super.unbind(holder);
    }

    @Override
    protected Holder createNewHolder(ViewParent viewParent) {
        return new Holder();
    }

    @Override
    public void handlePostBind(Holder holder, int i) {
        validateStateHasNotChangedSinceAdded(("The model was changed during the bind call."), i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Holder holder, int i) {
        validateStateHasNotChangedSinceAdded(("The model was changed between being added to the controller and being bound."), i);
    }

    @Override
    protected int getDefaultLayout() {
        return LayoutIds.MEDIA_MODEL;
    }

    @Override
    public MediaModel id(long l) {
        super.id(l);
        return this;
    }

    /**
     * Builds the id from one or more CharSequence parts, so several keys together identify the
     * item.
     */
    public MediaModel setKeys(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    /**
     * Stores the URL through UrlImageModel.setUrl; onMutation runs first so a change made after
     * addTo is caught.
     */
    public MediaModel setImageResource(String url) {
        onMutation();
        super.setUrl(url);
        return this;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof MediaModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        Object other = ((MediaModel) object);
        if ((visibilityChangedListener == null) != (((MediaModel) other).visibilityChangedListener == null)) {
            return false;
        }
        if (getUrl() != null ? !getUrl().equals(((MediaModel) other).getUrl()) : ((MediaModel) other).getUrl() != null) {
            return false;
        }
        if ((getClickListener() == null) != (((MediaModel) other).getClickListener() == null)) {
            return false;
        }
        if (mediaConfig != null ? !mediaConfig.equals(((MediaModel) other).mediaConfig) : ((MediaModel) other).mediaConfig != null) {
            return false;
        }
        return true;
    }

    /**
     * Wraps UrlImageModel.setClickListener, adding onMutation and returning this MediaModel for
     * chaining.
     */
    public MediaModel setClickListener2(Function0<Unit> listener) {
        onMutation();
        super.setClickListener(listener);
        return this;
    }

    public MediaModel setMediaConfig(MediaModelConfig config) {
        onMutation();
        mediaConfig = config;
        return this;
    }

    @Override
    public void onVisibilityChanged(float f, float f1, int i, int j, Holder holder) {
        OnModelVisibilityChangedListener<MediaModel, Holder> listener;
        listener = visibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, holder, f, f1, i, j);
        }
        super.onVisibilityChanged(f, f1, i, j, holder);
    }

    @Override
    public int hashCode() {
        int i = ((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (visibilityChangedListener != null ? 1 : 0)) * 31
                + (getUrl() != null ? getUrl().hashCode() : 0)) * 31 + (getClickListener() == null ? 0 : 1)) * 31;
        return i + (mediaConfig != null ? mediaConfig.hashCode() : 0);
    }

    @Override
    public void onVisibilityStateChanged(int i, Holder holder) {
        super.onVisibilityStateChanged(i, holder);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("MediaModel_{");
        sb.append("imageResource=");
        sb.append(getUrl());
        sb.append(", ");
        sb.append("mediaConfig=");
        sb.append(mediaConfig);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }
}
