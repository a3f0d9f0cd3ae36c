/*
 * Hides a set of player-screen views while one overlay is enabled on the player's ad stream, and
 * restores them when it is disabled. Each subclass names its overlay type, and the base looks up
 * that type's registry id to filter stream events. attachViews must be called before anything
 * reacts. Views that were hidden are remembered, so only views that were visible come back, and
 * only while the registry's current overlay has this type.
 */
package app.discovery.overlay

import android.view.View
import app.logging2.DiscoLogger as AppLogger
import app.overlay.OverlayInfo.OverlayType
import app.player6.PlayerSession
import io.reactivex.disposables.CompositeDisposable
import overlay.OverlayStateStore

abstract class BaseOverlayController(
    private val discoveryPlayer: PlayerSession,
    private val extraOverlayRegistry: OverlayStateStore
) {
    protected val disposables = CompositeDisposable()

    protected val player get() = discoveryPlayer
    protected val registry get() = extraOverlayRegistry
    /**
     * The id is resolved on first use and then kept. It is -1 when the registry has no entry, so
     * only events with index -1 match.
     */
    protected val overlayTypeId: Int by lazy { registry.findIdByType(getOverlayType()) ?: -1 }

    fun clearDisposables() = disposables.clear()

    private val views: MutableList<View> = mutableListOf()
    private val hiddenViews: MutableList<View> = mutableListOf()

    fun restoreViews() {
        if (hiddenViews.isNotEmpty())
            showViews()
    }

    fun attachViews(views: List<View>) {
        this.views.addAll(views)
        subscribeToOverlay()
    }

    /**
     * Adds views to the same list without resubscribing; the existing subscription hides them on
     * the next enable event.
     */
    fun addViews(views: List<View>) {
        this.views.addAll(views)
    }

    protected abstract fun getOverlayType(): OverlayType

    open protected fun subscribeToOverlay() {
        // Clearing first leaves a single listener when attachViews is called more than once.
        clearDisposables()

        disposables.add(
            discoveryPlayer.adStream
                .filter { it.index == overlayTypeId }
                .map { it.enable }
                .subscribe { onVisibilityChanged(it) }
        )
    }

    private fun onVisibilityChanged(overlayVisible: Boolean) {
        if (overlayVisible) hideViews() else showViews()
    }

    open protected fun hideViews() {
        AppLogger.logVerbose("hideViews()")
        views.forEach { view ->
            if (view.visibility == View.VISIBLE) {
                hiddenViews.add(view)
                view.visibility = View.INVISIBLE
            }
        }
    }

    open protected fun showViews() {
        // Views are only restored while this overlay is the current one
        if (isOverlayHidden()) return
        AppLogger.logVerbose("showViews()")
        hiddenViews.forEach { it.visibility = View.VISIBLE }
        hiddenViews.clear()
    }

    protected open fun isOverlayHidden(): Boolean {
        val isHidden = registry.getCurrentOverlay()?.getOverlayType() != getOverlayType()
        if (isHidden) {
            AppLogger.logVerbose("Play next overlay is already hidden so won't change view visibilities.")
        } else {
            AppLogger.logVerbose("Play next overlay is currently visible so making player views visible.")
        }
        return isHidden
    }
}
