package imageloader

import android.widget.ImageView
import app.profile6.SocialPlatform
import com.cytario.tourmalet.R

/**
 * Binding adapter of a profile's social link row: shows the platform's icon, or nothing while no platform is bound.
 */
object ImageLoaderBindings {
    @JvmStatic
    fun loadImage(view: ImageView, platform: SocialPlatform?) {
        if (platform == null) {
            view.setImageDrawable(null)
            return
        }
        // Every platform shows the same plain icon (no per-platform art is held here); the name tells them apart.
        view.setImageResource(R.drawable.social_platform_icon)
        view.contentDescription = platform.displayName
    }
}
