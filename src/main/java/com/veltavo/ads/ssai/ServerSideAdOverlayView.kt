/*
 * Shows a server-side ad overlay with a countdown text and a learn-more link, and passes player,
 * visibility and lifecycle signals to a presenter that Koin builds with this view as its
 * parameter. The presenter calls back through the View2 methods to set the countdown, toggle the
 * learn-more row, hide the overlay or report a playback state. Observation starts during
 * construction, the player is handed over in attachPlayer, and the countdown stops when the view
 * leaves its window.
 */
package com.veltavo.ads.ssai

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ads.overlay3.AdCountdownContract
import app.ads.overlay3.AdOverlayState
import app.di12.KoinHolder
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import playercontrol.PlayerController
import app.player2.Ids
import playermodel.PlayerEventSource
import player.model.PlayerQueue
import player.model.PlayerStateSource

class ServerSideAdOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    koinInstance: Koin = KoinHolder.getOrInitKoin(context)
) : ConstraintLayout(context, attrs, defStyleAttr), PlayerController,
        AdCountdownContract.View2, LifecycleObserver {

    // Resolved from Koin with this view passed as the definition parameter.
    private val presenter: AdCountdownContract by koinInstance.inject { parametersOf(this) }

    /**
     * findViewById gives null when the id is not in the inflated layout, so each setter that uses
     * these views does nothing in that case.
     */
    private val txtLearnMore: TextView? by lazy { findViewById(Ids.learnMoreText) }

    private val dividerLearnMore: View? by lazy { findViewById(Ids.learnMoreDivider) }

    private val txtAdCountdownTimer: TextView? by lazy { findViewById(Ids.adCountdownTimer) }

    init {
        // The presenter delegate is declared above this block, so the first access here resolves
        // it from Koin and starts observation before any other method runs.
        presenter.startObserving()
    }

    private var visibilityChangeListener: ((Int) -> Unit)? = null

    private fun onLearnMoreClicked(v: View) = presenter.dismissAd()

    override fun hideAdOverlay() {
        visibility = View.GONE
    }

    override fun <V> attachPlayer(player: V) where V : PlayerStateSource, V : PlayerQueue, V : PlayerEventSource {
        // The click listener is set only here, so taps on learn-more do nothing until a player is
        // attached.
        txtLearnMore?.setOnClickListener { onLearnMoreClicked(it) }
        presenter.setPlayer(player)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.stopCountdown()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        presenter.onPause()
    }

    override fun onVisibilityChanged(
        changedView: View,
        visibility: Int
    ) {
        // The presenter gets the new visibility value (such as View.GONE) before the superclass
        // handles the change.
        presenter.onPlaybackStateChanged(visibility)
        super.onVisibilityChanged(changedView, visibility)
    }

    override fun setCountDownText(timeLeft: String) {
        txtAdCountdownTimer?.text = timeLeft
    }

    override fun setLearnMoreTextVisibility(visible: Boolean) {
        txtLearnMore?.isVisible = visible
        dividerLearnMore?.isVisible = visible
    }

    override fun setPlaybackState(state: Int) {
        // Nothing happens if no listener has been set.
        visibilityChangeListener?.invoke(state)
    }

    fun setVisibilityChangeListener(listener: (Int) -> Unit) {
        visibilityChangeListener = listener
    }

    override fun handleEvent(event: Any?) {
        // Events that are not an AdOverlayState reach the presenter as null through the safe cast.
        presenter.onAdStateChanged(event as? AdOverlayState)
    }
}
