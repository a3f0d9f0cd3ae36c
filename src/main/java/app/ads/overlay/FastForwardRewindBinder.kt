package app.ads.overlay

import android.view.View
import com.google.android.exoplayer2.ui.R as ExoR

/**
 * The player controls' fast-forward and rewind buttons (PlayerControlsView's ffandRwdListener): a click sends
 * FastForward / Rewind to the dispatcher; release takes the click listeners off again.
 */
internal class FastForwardRewindBinder(private val dispatcher: PlayerControlsDispatcher) : ViewBinder {
    private var buttons: List<View> = emptyList()

    override fun attach(parent: View) {
        val forward = parent.findViewById<View>(ExoR.id.exo_ffwd)
        val rewind = parent.findViewById<View>(ExoR.id.exo_rew)
        forward?.setOnClickListener { dispatcher.dispatch(PlayerControlsDispatcher.Action.FastForward()) }
        rewind?.setOnClickListener { dispatcher.dispatch(PlayerControlsDispatcher.Action.Rewind()) }
        buttons = listOfNotNull(forward, rewind)
    }

    override fun release() {
        buttons.forEach { it.setOnClickListener(null) }
        buttons = emptyList()
    }
}
