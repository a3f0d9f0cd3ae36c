/*
 * Adds Epoxy model plumbing to VideoThumbnailModel for a video page in the gallery. Chaining
 * setters set the video URL, thumbnail URL, play listener and media config, each calling
 * onMutation before the value changes. The pre-bind and post-bind hooks then check that nothing
 * changed after addTo. Equality and hashing drive Epoxy's change detection. No field is required,
 * so addTo only registers the model and validates it.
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

public class VideoModel
    extends VideoThumbnailModel
    implements GeneratedModel<VideoThumbnailModel.Holder>
{

    private OnModelVisibilityChangedListener<VideoModel, Holder> visibilityChangedListener;

    public VideoModel() {
        super();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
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
    public VideoModel id(long l) {
        super.id(l);
        return this;
    }

    /**
     * Builds the id from one or more CharSequence parts, so several keys together identify the
     * video.
     */
    public VideoModel setKeys(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    public VideoModel setMediaConfig(MediaModelConfig config) {
        onMutation();
        mediaConfig = config;
        return this;
    }

    /**
     * Writes the listener straight into playVideoEvent, which equals and hashCode compare only by
     * nullness.
     */
    public VideoModel setClickListener(Function0<Unit> listener) {
        onMutation();
        playVideoEvent = listener;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return LayoutIds.VIDEO_MODEL;
    }

    @Override
    public void onVisibilityChanged(float f, float f1, int i, int j, Holder holder) {
        OnModelVisibilityChangedListener<VideoModel, Holder> listener;
        listener = visibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, holder, f, f1, i, j);
        }
        super.onVisibilityChanged(f, f1, i, j, holder);
    }

    @Override
    public void onVisibilityStateChanged(int i, Holder holder) {
        super.onVisibilityStateChanged(i, holder);
    }

    /**
     * Forwards to VideoThumbnailModel.setVideoUrl; equals, hashCode and toString read the value
     * back through getVideoUrl.
     */
    public VideoModel setVideoResource(String videoUrl) {
        onMutation();
        super.setVideoUrl(videoUrl);
        return this;
    }

    /**
     * Forwards to setThumbnailUrl; the thumbnail takes part in equality separately from the video
     * URL, so a new thumbnail alone counts as a change.
     */
    public VideoModel setVideoThumbnail(String thumbnailUrl) {
        onMutation();
        super.setThumbnailUrl(thumbnailUrl);
        return this;
    }

    @Override
    public void unbind(Holder holder) {
        super.unbind(holder);
    }

    /**
     * The video URL, the thumbnail URL and mediaConfig are compared by value. The click listener and
     * the visibility listener count only by nullness.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof VideoModel)) {
            return false;
        }
        // A superclass mismatch fails here before any field of this class is read.
        if (!super.equals(object)) {
            return false;
        }
        Object other = ((VideoModel) object);
        if ((visibilityChangedListener == null) != (((VideoModel) other).visibilityChangedListener == null)) {
            return false;
        }
        if (getVideoUrl() != null ? !getVideoUrl().equals(((VideoModel) other).getVideoUrl()) : ((VideoModel) other).getVideoUrl() != null) {
            return false;
        }
        if (getThumbnailUrl() != null ? !getThumbnailUrl().equals(((VideoModel) other).getThumbnailUrl()) : ((VideoModel) other).getThumbnailUrl() != null) {
            return false;
        }
        if ((playVideoEvent == null) != (((VideoModel) other).playVideoEvent == null)) {
            return false;
        }
        if (mediaConfig != null ? !mediaConfig.equals(((VideoModel) other).mediaConfig) : ((VideoModel) other).mediaConfig != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = (((((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (visibilityChangedListener != null ? 1 : 0)) * 31
                + (getVideoUrl() != null ? getVideoUrl().hashCode() : 0)) * 31 + (getThumbnailUrl() != null ? getThumbnailUrl().hashCode() : 0)) * 31
                + (playVideoEvent == null ? 0 : 1)) * 31;
        return i + (mediaConfig != null ? mediaConfig.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("VideoModel_{");
        sb.append("videoResource=");
        sb.append(getVideoUrl());
        sb.append(", ");
        sb.append("videoThumbnail=");
        sb.append(getThumbnailUrl());
        sb.append(", ");
        sb.append("mediaConfig=");
        sb.append(mediaConfig);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }
}
