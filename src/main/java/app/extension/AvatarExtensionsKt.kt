/*
 * Loads an avatar from a URL into an ImageView through a freshly created image loader, in
 * grayscale and fit-centered.
 */
package app.extension

import android.widget.ImageView
import com.cytario.tourmalet.R
import image.loading.ImageLoaderFactory
import imageloader.load
import app.image4.ImageSource
import imagemodel.ImageTarget
import app.image4.ImageTransform

fun ImageView.loadAvatar(url: String?) {
    // The same placeholder drawable is used both while loading and on error, so a failed load
    // looks like an unloaded avatar.
    ImageLoaderFactory.create().load(
        context = context,
        source = ImageSource.UrlImage(url),
        placeholderResId = R.drawable.ic_placeholder_avatar,
        errorResId = R.drawable.ic_placeholder_avatar,
        transforms = listOf(ImageTransform.Grayscale, ImageTransform.FitCenter),
        into = ImageTarget.ImageViewTarget(this),
    )
}
