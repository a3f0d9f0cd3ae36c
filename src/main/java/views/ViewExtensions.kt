/*
 * Android widget helpers that bind favourite state, progress, remaining time, line count and
 * images. The two image loaders share one shape. They defer work through runWhenDrawn, then ask a
 * newly created loader to centre-crop the image and round its corners. Each corner radius falls
 * back through the other arguments to 0 and is converted from dp to float pixels by the private
 * dpToPx helper. The URL variant also rewrites the URL for the view's width.
 */
package views

import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.veltavo.playerview.dpToPx as dpToPxInt
import image.loading.ImageLoaderFactory
import app.image4.ImageCallbacks
import app.image4.ImageSource
import app.image4.ImageTransform
import app.device2.ImageUrlOptimizerImpl as DefaultImageUrlOptimizer
import app.state5.FavouriteState
import ui.R

/**
 * Shows the favourite state as the top compound drawable of the button.
 */
fun Button.setFavouriteDrawable(isFavourite: FavouriteState) {
    // Only the top drawable slot is set; the start, end and bottom slots are cleared. Any state
    // other than Added shows the unfavourited drawable.
    setCompoundDrawablesWithIntrinsicBounds(
        null,
        when (isFavourite) {
            is FavouriteState.Added -> ContextCompat.getDrawable(context, R.drawable.favourited)
            else -> ContextCompat.getDrawable(context, R.drawable.unfavourited)
        },
        null,
        null
    )
}

/**
 * Max is set before progress because ProgressBar clamps progress to the current max. With an old
 * max of 100, a new max of 200 and progress 150, setting progress first would store 100.
 */
fun ProgressBar.setProgressWithMax(max: Int, progress: Int) {
    this.max = max
    this.progress = progress
}

fun TextView.setVideoTimeRemaining(minutes: Int) {
    // The resource string must contain an integer placeholder, which receives the minutes. It is
    // formatted with the default locale.
    text = String.format(resources.getString(R.string.videoTimeRemaining), minutes)
}

fun ImageView.loadDrawableResource(
    drawableResId: Int,
    radius: Int? = null,
    topRadius: Int? = null,
    bottomRadius: Int? = null
) {
    // When every radius argument is null, all four corners resolve to 0, giving square corners.
    runWhenDrawn {
        ImageLoaderFactory.create().load(
            context = context,
            imageModel = ImageSource.ResourceImage(drawableResId),
            transformations = listOf(
                ImageTransform.CenterCrop,
                ImageTransform.RoundedCorners(
                    topLeft = dpToPx(bottomRadius ?: radius ?: 0),
                    topRight = dpToPx(radius ?: 0),
                    bottomLeft = dpToPx(topRadius ?: 0),
                    bottomRight = dpToPx(bottomRadius ?: topRadius ?: 0)
                )
            ),
            target = ImageCallbacks.ImageViewTarget(this)
        )
    }
}

fun ImageView.loadImageUrl(
    imageUrl: String?,
    radius: Int?,
    topRadius: Int?,
    bottomRadius: Int?
) {
    // A null URL does nothing, so the view keeps whatever image it already shows.
    imageUrl?.let { url ->
        runWhenDrawn {
            // The view width is read inside the deferred block, after the view has been laid out,
            // so the URL is optimized for the real size.
            ImageLoaderFactory.create().load(
                context = context,
                imageModel = ImageSource.UrlImage(url = DefaultImageUrlOptimizer().optimizeUrl(url, width)),
                transformations = listOf(
                    ImageTransform.CenterCrop,
                    ImageTransform.RoundedCorners(
                        topLeft = dpToPx(bottomRadius ?: radius ?: 0),
                        topRight = dpToPx(radius ?: 0),
                        bottomLeft = dpToPx(topRadius ?: 0),
                        bottomRight = dpToPx(bottomRadius ?: topRadius ?: 0)
                    )
                ),
                target = ImageCallbacks.ImageViewTarget(this)
            )
        }
    }
}

/** The image transforms take their corner radii in pixels as Float. */
private fun dpToPx(dp: Int): Float = dpToPxInt(dp).toFloat()

fun TextView.setTwoLines(set: Boolean) {
    // Passing false fixes the text at exactly one line; setLines also fixes the view height to
    // that line count.
    setLines(if (set) 2 else 1)
}
