package app.binding.image

import android.widget.ImageView
import app.binders.loadAvatar

/**
 * Binding adapters of the avatar and icon images the data-binding layouts bind: each loads the url as a round
 * avatar, or the avatar placeholder where there is no url.
 */
object AvatarBindingAdapters {
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) = view.loadAvatar(url, url.isNullOrBlank())

    @JvmStatic
    fun bindImage(view: ImageView, url: String?) = loadImage(view, url)

    @JvmStatic
    fun setAvatar(view: ImageView, url: String?) = loadImage(view, url)

    @JvmStatic
    fun setAvatarUrl(view: ImageView, url: String?) = loadImage(view, url)
}
