package app.res

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.bumptech.glide.Glide

/**
 * Loads a menu item's icon from a URL with Glide, showing a resource placeholder while it loads.
 */
object MenuIconLoader {

    fun loadMenuIcon(context: Context, menuItem: MenuItem, imageUrl: String) {
        // Glide.with ties the request to the context's lifecycle, and the CustomTarget writes
        // every outcome into the menu item.
        Glide.with(context)
            .load(imageUrl)
            .placeholder(DrawableResIds.resId)
            .into(object : com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                override fun onLoadCleared(drawable: Drawable?) {
                    // When the request is cleared, the icon takes the drawable Glide passes, which
                    // may be null.
                    menuItem.icon = drawable
                }

                override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
                    menuItem.icon = resource
                }

                override fun onLoadFailed(drawable: Drawable?) {
                    // On failure, the icon takes whatever drawable Glide supplies, possibly null.
                    menuItem.icon = drawable
                }
            })
    }
}
