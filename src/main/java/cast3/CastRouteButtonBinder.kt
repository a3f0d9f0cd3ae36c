/*
 * Binds a media route button so it finds routes that support remote playback or the Cast receiver
 * app whose ID the provider supplies, then passes the button to the Cast framework for setup.
 * Callers reach it through CastRouteInitializer.
 */
package cast3

import android.content.Context
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector
import com.google.android.gms.cast.CastMediaControlIntent
import cast.support.CastIdProvider
import com.google.android.gms.cast.framework.CastButtonFactory
import logging.Logger

class CastRouteButtonBinder(private val context: Context, private val castAppIdProvider: CastIdProvider) : CastRouteInitializer {
    private val logTag:String = CastRouteButtonBinder::class.java.simpleName

    override fun bindRouteButton(mediaRouteButton: MediaRouteButton) {
        // If the Cast category can't be built from the app ID, the exception is logged as a
        // warning and binding continues instead of failing.
        val category = try {
            CastMediaControlIntent.categoryForCast(castAppIdProvider.castAppId)
        } catch (ex: Exception) {
            Logger.logWarningWithTag(logTag, ex, "Failed to resolve category for cast")
            ""
        }
        mediaRouteButton.routeSelector = MediaRouteSelector.Builder()
            .addControlCategory("android.media.intent.category.REMOTE_PLAYBACK")
            .addControlCategory(category)
            .build()

        CastButtonFactory.setUpMediaRouteButton(context, mediaRouteButton)
    }
}
