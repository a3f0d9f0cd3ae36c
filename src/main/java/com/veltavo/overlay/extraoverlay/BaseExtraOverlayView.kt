/*
 * Forms a ConstraintLayout base for overlay views that forward player and lifecycle events to an
 * optional presenter. Subclasses supply presenter by overriding it, and each forwarded call is
 * skipped while it is null.
 */
package com.veltavo.overlay.extraoverlay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.player.control.PlayerController
import overlay.OverlayView
import player.PlayerInfo
import player.model.PlayerQueue
import player.model.PlayerStateSource

open class BaseExtraOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PlayerController, LifecycleObserver, OverlayView.VisibilityView {

    open val presenter: OverlayView? = null

    override fun <P> attachPlayer(player: P) where P : PlayerInfo, P : PlayerStateSource, P : PlayerQueue {
        presenter?.attachPlayer(player)
    }

    fun releasePresenter() {
        presenter?.bindLifecycle()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The presenter is disposed whenever the view leaves the window, and nothing in this class
        // recreates it.
        presenter?.dispose()
    }

    /**
     * Fires only after this view has been added as an observer to some Lifecycle, which this class
     * never does itself.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        presenter?.refresh()
    }

    /**
     * Maps the Boolean onto View.VISIBLE or View.GONE, so a hidden overlay also takes no layout
     * space.
     */
    override fun setVisibility(visible: Boolean) = setVisibility(if (visible) View.VISIBLE else View.GONE)
}
