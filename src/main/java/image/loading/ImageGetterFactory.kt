package image.loading

import android.text.Html
import android.widget.TextView
import app.glide2.HtmlImageGetter
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation as g_2
import com.bumptech.glide.load.resource.bitmap.FitCenter as l_2

object ImageGetterFactory {
    /**
     * Passing any list replaces the single default l_2 transformation rather than adding to it.
     */
    fun createImageGetter(
        targetView: TextView,
        transformations: List<g_2> = listOf(l_2()),
    ): Html.ImageGetter {
        return HtmlImageGetter(
            targetView = targetView,
            transformations = transformations,
        )
    }
}
