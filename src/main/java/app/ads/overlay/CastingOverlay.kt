package app.ads.overlay

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.player2.PlayerColors
import app.player5.Event
import app.player6.PlayerSession
import io.reactivex.disposables.Disposable

/**
 * A plain view over the container it is given, shown while the session plays on a cast device
 * and hidden otherwise; it follows the session's cast state.
 */
class CastingOverlay(private val container: ViewGroup, private val discoveryPlayer: PlayerSession) {

    interface Factory {
        fun create(container: ViewGroup): CastingOverlay
    }

    class CastingOverlayFactory(private val discoveryPlayer: PlayerSession) : Factory {
        override fun create(container: ViewGroup) = CastingOverlay(container, discoveryPlayer)
    }

    private val overlayView = View(container.context).apply {
        setBackgroundColor(ContextCompat.getColor(container.context, PlayerColors.BACKGROUND))
        isVisible = false
    }
    private var castState: Disposable? = null

    fun initialize() {
        // Laid right above the first child (a player view's video frame), under the controls.
        container.addView(
            overlayView, minOf(1, container.childCount),
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        castState = discoveryPlayer.castStateStream.startWith(Event.EVENT)
            .subscribe { overlayView.isVisible = discoveryPlayer.isCasting() }
    }

    fun release() {
        castState?.dispose()
        container.removeView(overlayView)
    }
}
