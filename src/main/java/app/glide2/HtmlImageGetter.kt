/*
 * Supplies drawables for images inside HTML text shown in a TextView, loading them with Glide.
 * getDrawable returns an empty LevelListDrawable at once and starts an asynchronous bitmap load
 * with the given transformations. When the bitmap arrives, BitmapTarget adds it as level 1, sizes
 * the bounds to the view width, and sets the text again so the image span is measured anew.
 */
package app.glide2

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.view.ViewTreeObserver
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.math.roundToInt

class HtmlImageGetter(
    private val targetView: TextView,
    private val transformations: List<BitmapTransformation>
) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        val levelListDrawable = LevelListDrawable()

        val glideRequest = Glide.with(targetView.context)
            .asBitmap().transform(*transformations.toTypedArray()).load(source)

        glideRequest.into(BitmapTarget(levelListDrawable))

        return levelListDrawable
    }

    inner class BitmapTarget(private val drawable: LevelListDrawable) : CustomTarget<Bitmap>() {

        override fun onLoadCleared(placeholder: Drawable?) {
            // no-op
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

            if (targetView.width > 0) {
                applyBitmap(resource)
            } else {
                // wait for the first layout so the view width is known
                targetView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        applyBitmap(resource)
                        // Removing the listener after its first call keeps later layouts from
                        // applying the bitmap again.
                        targetView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }

        private fun applyBitmap(resource: Bitmap) {
            val bitmapDrawable = BitmapDrawable(targetView.context.resources, resource)
            val text = targetView.text
            // Wider bitmaps are scaled down to the view width with the aspect ratio kept. For
            // example, a 1000x500 bitmap in a 400px view gives ratio 2.5 and bounds 400x200.
            // Bitmaps no wider than the view keep their own size.
            val rect = if (resource.width > targetView.width) {
                val ratio = resource.width.toFloat() / targetView.width
                val height = (resource.height / ratio).roundToInt()
                Rect(0, 0, targetView.width, height)
            } else {
                Rect(0, 0, resource.width, resource.height)
            }
            drawable.addLevel(1, 1, bitmapDrawable)
            drawable.bounds = rect
            drawable.level = 1
            targetView.apply {
                refreshDrawableState()
                // Setting the same text again makes the TextView lay out the image span with its
                // new bounds.
                setText(text)
                invalidate()
            }
        }
    }
}
