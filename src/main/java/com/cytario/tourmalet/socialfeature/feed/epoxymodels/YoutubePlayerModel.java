/*
 * Epoxy model for an embedded YouTube video card. Callers chain setters for the video id, full
 * video Uri and play callback, then add the model to a controller. The superclass binds the values
 * into a YoutubeVideoHolder inflated from video_player_model. Each setter calls onMutation, and
 * addTo records the hash that both bind hooks check, so all values must be set before the model is
 * added. equals and hashCode compare the video id, thumbnail Uri and video Uri by value, and the
 * click listener, play callback and visibility listener only by whether they are set.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels;

import android.net.Uri;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;

import feedres.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Generated Epoxy model for {@link YoutubeVideoPlayerModel}.
 */
public class YoutubePlayerModel extends YoutubeVideoPlayerModel implements GeneratedModel<YoutubeVideoPlayerModel.YoutubeVideoHolder> {
    /**
     * When non-null, it hears visibility changes before the superclass; in equals and hashCode it
     * counts only as set or unset.
     */
    private OnModelVisibilityChangedListener<YoutubePlayerModel, YoutubeVideoPlayerModel.YoutubeVideoHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    protected int getDefaultLayout() {
        return R.layout.video_player_model;
    }

    @Override
    protected YoutubeVideoPlayerModel.YoutubeVideoHolder createNewHolder(ViewParent parent) {
        // Each view gets a new, empty holder, which Epoxy fills from the inflated layout before
        // binding.
        return new YoutubeVideoPlayerModel.YoutubeVideoHolder();
    }

    @Override
    public void unbind(YoutubeVideoPlayerModel.YoutubeVideoHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must follow super.addTo. The hash recorded here is the reference for handlePreBind and
        // handlePostBind.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(YoutubeVideoPlayerModel.YoutubeVideoHolder object, int position) {
        // Throws if binding changed the video id, either Uri or whether any listener is set.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, YoutubeVideoPlayerModel.YoutubeVideoHolder object, int position) {
        // Throws if a setter ran after addTo, reporting this model's position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, YoutubeVideoPlayerModel.YoutubeVideoHolder object) {
        // The caller's listener is notified first; the superclass then handles the same numbers.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) { onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth); }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, YoutubeVideoPlayerModel.YoutubeVideoHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public YoutubePlayerModel setOnPlayListener(Function0<Unit> listener) {
        onMutation();
        // The play callback is stored directly, and only its presence affects diffing, so swapping
        // one non-null lambda for another does not by itself make the model unequal.
        this.playYoutubeVideoEvent = listener;
        return this;
    }

    public YoutubePlayerModel setFullUri(Uri fullYouTubeUri) {
        onMutation();
        // Stored through setVideoUri and read back with getVideoUri in toString, equals and
        // hashCode, where Uri.equals decides.
        super.setVideoUri(fullYouTubeUri);
        return this;
    }

    public YoutubePlayerModel setVideoId(String videoId) {
        onMutation();
        // Compared with String.equals; a null id equals only another null id.
        this.videoId = videoId;

        return this;
    }

    @Override
    public YoutubePlayerModel id(long id) {
        super.id(id);
        return this;
    }

    public YoutubePlayerModel id(CharSequence key, CharSequence... otherKeys) {
        // Lets a caller key the model by strings, for example the video id, instead of a number.
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public String toString() {
        return "YoutubePlayerModel_{" +
                "videoID=" + videoId +
                ", thumbnail=" + getThumbnailUri() +
                ", listener=" + getClickListener() +
                ", fullYouTubeUri=" + getVideoUri() +
                "}" + super.toString();
    }

    // Listeners are compared only by whether they are set.
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof YoutubePlayerModel)) return false;
        if (!super.equals(o)) return false;
        YoutubePlayerModel that = (YoutubePlayerModel) o;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (videoId != null ? !videoId.equals(that.videoId) : that.videoId != null) {
            return false;
        }
        // The thumbnail is read through the superclass getter; no setter in this class changes it.
        if (getThumbnailUri() != null ? !getThumbnailUri().equals(that.getThumbnailUri()) : that.getThumbnailUri() != null) {
            return false;
        }
        // The click listener counts only as present or absent, the same as in hashCode.
        if ((getClickListener() == null) != (that.getClickListener() == null)) {
            return false;
        }
        if (getVideoUri() != null ? !getVideoUri().equals(that.getVideoUri()) : that.getVideoUri() != null) {
            return false;
        }
        return (playYoutubeVideoEvent == null) == (that.playYoutubeVideoEvent == null);
    }

    @Override
    public int hashCode() {
        // Starts like the other models: superclass hash times 31^4, plus 1 or 0 for the visibility
        // listener, times 31. With a superclass hash of 1 and no listener, result is 28629151.
        int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31;
        // Then folds in the video id, the thumbnail, 1 or 0 for the click listener, the video Uri,
        // and 1 or 0 for the play callback, in the same order as equals. Overflow wraps, which is
        // harmless for a hash.
        return ((((result + (videoId != null ? videoId.hashCode() : 0)) * 31 + (getThumbnailUri() != null ? getThumbnailUri().hashCode() : 0)) * 31
                + (getClickListener() != null ? 1 : 0)) * 31 + (getVideoUri() != null ? getVideoUri().hashCode() : 0)) * 31 + (playYoutubeVideoEvent != null ? 1 : 0);
    }
}
