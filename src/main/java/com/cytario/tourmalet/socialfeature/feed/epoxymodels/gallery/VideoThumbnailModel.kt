package com.cytario.tourmalet.socialfeature.feed.epoxymodels.gallery

import android.widget.ImageButton
import android.widget.ImageView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.country.loadImage
import app.ui.models.ViewIds
import epoxyholder.BaseEpoxyHolder as BaseHolder

/**
 * Epoxy model for rendering a video thumbnail in the feed.
 *
 * Displays a video preview with play button overlay. Tapping the play button
 * invokes playVideoEvent.
 */
abstract class VideoThumbnailModel : EpoxyModelWithHolder<VideoThumbnailModel.Holder>() {

    // ==================== Properties ====================

    @EpoxyAttribute var videoUrl: String? = null
    @EpoxyAttribute var thumbnailUrl: String? = null
    @EpoxyAttribute lateinit var playVideoEvent: () -> Unit
    /**
     * Read on every bind, so it must be set first or an UninitializedPropertyAccessException is
     * thrown.
     */
    @EpoxyAttribute @set:JvmSynthetic lateinit var mediaConfig: GalleryModels.MediaModelConfig

    // ==================== UI Handler Functions ====================

    private fun VideoThumbnailModel.applyThumbnailSize(holder: Holder) {
        val layoutParams = holder.thumbnail.layoutParams
        // The params are reassigned only when the height differs, which avoids a layout pass on
        // every bind.
        if (layoutParams.height != mediaConfig.desiredImageHeight) {
            layoutParams.height = mediaConfig.desiredImageHeight
            holder.thumbnail.layoutParams = layoutParams
        }
        holder.thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    // ==================== Lifecycle ====================

    override fun bind(holder: Holder) {
        super.bind(holder)
        applyThumbnailSize(holder)
        // Clearing first stops a recycled button from keeping an earlier model's handler.
        holder.playVideo.setOnClickListener(null)
        // The play button responds only when videoUrl is non-null.
        if (videoUrl != null) {
            holder.playVideo.setOnClickListener { playVideoEvent() }
        }
        if (!thumbnailUrl.isNullOrEmpty()) {
            holder.thumbnail.loadImage(thumbnailUrl)
        }
    }

    // ==================== Holder ====================

    class Holder : BaseHolder() {
        val thumbnail: ImageView by bind(ViewIds.thumbnail)
        val playVideo: ImageButton by bind(ViewIds.playVideo)
    }
}
