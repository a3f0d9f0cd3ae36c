package app.res

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.bumptech.glide.Glide

object MenuIconLoader {

    /**
     * Glide loads asynchronously, so the menu item is updated later from the target callbacks and
     * not when this returns.
     */
    fun loadMenuIcon(context: Context, menuItem: MenuItem, imageUrl: String) {
        Glide.with(context)
            .load(imageUrl)
            .j(DrawableResIds.resId)
            .into(object : m9.c_2<Drawable>() {
                // Each override assigns the drawable it receives, including null, so the icon is
                // replaced on every callback.
                override fun e(drawable: Drawable?) {
                    menuItem.icon = drawable
                }

                override fun i(resource: Drawable, transition: n9.b_2<in Drawable>?) {
                    menuItem.icon = resource
                }

                override fun m(drawable: Drawable?) {
                    menuItem.icon = drawable
                }
            })
    }
}
