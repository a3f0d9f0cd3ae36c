package app.cast

import android.content.Context
import cast.support.CastIdProvider
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.veltavo.player.cast.controller.expanded.CastExpandedControllerActivity

class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        // The receiver id comes from the same meta-data CastRouteButtonBinder reads; the default receiver when unset.
        val receiverId = runCatching { CastIdProvider(context).castAppId }.getOrNull()
            .orEmpty().ifEmpty { CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID }
        val mediaOptions = CastMediaOptions.Builder()
            .setExpandedControllerActivityClassName(CastExpandedControllerActivity::class.java.name)
            .build()
        return CastOptions.Builder()
            .setReceiverApplicationId(receiverId)
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
