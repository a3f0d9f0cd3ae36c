package images

import android.widget.ImageView
import app.image4.ImageCallbacks
import app.image4.ImageSource
import app.image4.ImageTransform
import image.loading.ImageLoaderDefaults
import image.loading.ImageLoaderFactory

/**
 * Binding adapters of the search result images: each loads the url into the view with rounded corners of the given
 * radius, fitted whole (fitCenter) or cropped to fill, and keeps the view at least minWidth pixels wide.
 */
object ImageBindingAdapter {
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, cornerRadius: Float, fitCenter: Boolean, minWidth: Int) {
        view.minimumWidth = minWidth
        ImageLoaderDefaults.load(
            loader = ImageLoaderFactory.create(),
            context = view.context,
            source = ImageSource.UrlImage(url),
            transformations = listOf(
                if (fitCenter) ImageTransform.FitCenter else ImageTransform.CenterCrop,
                ImageTransform.RoundedCorners(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
            ),
            target = ImageCallbacks.ImageViewTarget(view)
        )
    }

    @JvmStatic
    fun loadRoundedImage(view: ImageView, url: String?, cornerRadius: Float, fitCenter: Boolean, minWidth: Int) =
        loadImage(view, url, cornerRadius, fitCenter, minWidth)

    @JvmStatic
    fun setImage(view: ImageView, url: String?, cornerRadius: Float, fitCenter: Boolean, minWidth: Int) =
        loadImage(view, url, cornerRadius, fitCenter, minWidth)
}
