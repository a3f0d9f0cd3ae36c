package image.loading

import android.text.Html
import android.widget.TextView
import app.glide2.HtmlImageGetter
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.FitCenter

object ImageGetterFactory {
    /**
     * Passing any list replaces the single default FitCenter transformation rather than adding to it.
     */
    fun createImageGetter(
        targetView: TextView,
        transformations: List<BitmapTransformation> = listOf(FitCenter()),
    ): Html.ImageGetter {
        return HtmlImageGetter(
            targetView = targetView,
            transformations = transformations,
        )
    }
}
