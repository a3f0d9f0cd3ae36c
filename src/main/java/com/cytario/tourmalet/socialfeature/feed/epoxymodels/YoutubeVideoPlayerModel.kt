/*
 * Epoxy model for a video card: on bind it loads an image from videoUri into the shutter view and
 * routes play-button taps to playYoutubeVideoEvent. The holder finds both views through ViewIds.
 * playYoutubeVideoEvent is lateinit and must be assigned before the play button is tapped.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels

import android.net.Uri
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatImageView
import epoxyholder.BaseEpoxyHolder as KotlinEpoxyHolder
import app.image4.ImageCallbacks
import app.image4.ImageSource
import app.ui.models.ViewIds
import com.airbnb.epoxy.EpoxyModelWithHolder
import image.loading.ImageLoaderFactory

abstract class YoutubeVideoPlayerModel : EpoxyModelWithHolder<YoutubeVideoPlayerModel.YoutubeVideoHolder>() {

  lateinit var videoId: String
    @JvmSynthetic set
  var videoUri: Uri? = null
  var thumbnailUri: Uri? = null
    private set
  var clickListener: View.OnClickListener? = null
    private set

  lateinit var playYoutubeVideoEvent: () -> Unit

  override fun bind(holder: YoutubeVideoHolder) {
    ImageLoaderFactory.create().load(
        context = holder.playerShutter.context,
        imageModel = ImageSource.UrlImage(videoUri.toString()),
        target = ImageCallbacks.ImageViewTarget(holder.playerShutter)
    )
    // Every bind sets a new listener, replacing any left from an earlier bind of a recycled
    // holder.
    holder.playYoutube.setOnClickListener(::onPlayClicked)
  }

  private fun onPlayClicked(@Suppress("UNUSED_PARAMETER") view: View) {
    // Throws UninitializedPropertyAccessException if the event was never assigned.
    playYoutubeVideoEvent.invoke()
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view: YoutubeVideoHolder) {
  }

  class YoutubeVideoHolder : KotlinEpoxyHolder() {
    val playerShutter: AppCompatImageView by bind(ViewIds.playerShutter)
    val playYoutube: ImageButton by bind(ViewIds.playYoutube)
  }
}
