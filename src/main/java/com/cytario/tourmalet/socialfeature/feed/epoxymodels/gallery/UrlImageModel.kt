/*
 * Shows one image from a URL in an Epoxy holder. Each bind first sets the ImageView height. It
 * then either fills the text, click handler and image load, or clears the text and drawable when
 * url is null or empty. The click listener is cleared at the start of bind and again in unbind, so
 * a recycled holder never keeps another model's click.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels.gallery

import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import image.loading.ImageLoaderFactory
import app.image4.ImageCallbacks
import app.image4.ImageSource
import app.image4.ImageTransform
import app.image4.Thumbnail
import app.glide2.UrlResizer
import app.ui.models.ViewIds
import epoxyholder.BaseEpoxyHolder as BaseHolder

/**
 * Epoxy model for rendering an image from a URL in the feed.
 *
 * Provides support for URL-based images with click handling.
 */
abstract class UrlImageModel : EpoxyModelWithHolder<UrlImageModel.Holder>() {

    // ==================== Properties ====================

    @EpoxyAttribute var url: String? = null
    @EpoxyAttribute var clickListener: (() -> Unit)? = null
    @EpoxyAttribute @set:JvmSynthetic lateinit var mediaConfig: GalleryModels.MediaModelConfig

    // ==================== UI Handler Functions ====================

    private fun UrlImageModel.applyImageHeight(holder: Holder) {
        val layoutParams = holder.imageContent.layoutParams
        // The height comes from the URL's &h= value, so "a?w=5&h=300&q=80" gives 300. Without
        // "&h=", substringAfter returns the whole URL, toInt throws, and the catch falls back to
        // mediaConfig.desiredImageHeight, which a null url also uses.
        layoutParams.height = try {
            this.url?.substringAfter("&h=")?.substringBefore("&q=")?.toInt()
                ?: mediaConfig.desiredImageHeight
        } catch (e: Exception) {
            mediaConfig.desiredImageHeight
        }
        holder.imageContent.layoutParams = layoutParams
    }

    private fun UrlImageModel.loadImage(holder: Holder) {
        holder.imageContent.scaleType = ImageView.ScaleType.FIT_CENTER

        val imageUrl = UrlResizer.buildImageUrl(url ?: "")
        val imageLoader = ImageLoaderFactory.create()
        val context = holder.imageContent.context
        // Loads url itself, with the URL built by UrlResizer as the thumbnail, circle-cropped into
        // imageContent.
        imageLoader.load(
            context = context,
            imageModel = ImageSource.UrlImage(url),
            thumbnail = Thumbnail(imageUrl),
            transformations = listOf(ImageTransform.CircleCrop),
            target = ImageCallbacks.ImageViewTarget(holder.imageContent),
        )
    }

    private fun UrlImageModel.bindContent(holder: Holder) {
        holder.imageContent.setOnClickListener(null)
        if (!this.url.isNullOrEmpty()) {
            holder.urlText.text = this.url
            bindClick(holder)
            loadImage(holder)
        } else {
            holder.urlText.text = null
            // Clearing the drawable keeps a reused view from showing an earlier model's image.
            holder.imageContent.setImageDrawable(null)
        }
    }

    private fun UrlImageModel.bindClick(holder: Holder) {
        holder.imageContent.setOnClickListener { clickListener?.invoke() }
    }

    // ==================== Lifecycle ====================

    override fun bind(holder: Holder) {
        // The height is applied even when url is empty, so an empty item still takes
        // desiredImageHeight.
        applyImageHeight(holder)
        bindContent(holder)
    }

    override fun unbind(holder: Holder) {
        holder.imageContent.setOnClickListener(null)
    }

    // ==================== Holder ====================

    class Holder : BaseHolder() {
        val imageContent: ImageView by bind(ViewIds.imageContent)
        val urlText: TextView by bind(ViewIds.urlText)
    }
}
