/*
 * Puts ExoPlayer's debug text onto a player view's overlay frame and starts or stops it as the
 * overlay is switched on or off. attach tears down any earlier helper and subscription, installs a
 * new TextView, and listens to the view manager's event stream. detach stops the helper and
 * empties the store. The inner helper sends each debug string it builds back to the manager as an
 * Information event, so one stream carries both switch states and text.
 */
package debugoverlay

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.DebugTextViewHelper
import io.reactivex.disposables.CompositeDisposable

class DebugTextOverlay(
    private val context: Context,
    private val extraDebugInfoHelper: DebugInfoStore,
    private val playerDebugViewManager: PlayerDebugViewManager,
) {
    private var debugTextHelper: DebugTextViewHelper? = null
    private val disposables = CompositeDisposable()

    fun attach(
        player: ExoPlayer,
        view: PlayerView?,
    ) {
        // Stopping the old helper and dropping the old subscription means repeated attach calls
        // leave one helper and one subscriber.
        debugTextHelper?.stop()
        disposables.clear()
        // With a null view, the TextView is still created and handed to the helper but is attached
        // nowhere.
        view?.overlayFrameLayout?.removeAllViews()
        val debugTextView = TextView(context)
        view?.overlayFrameLayout?.addView(debugTextView)
        // The view starts invisible, and this class never changes that.
        debugTextView.visibility = View.INVISIBLE
        debugTextHelper =
            DebugTextHelper(
                player,
                debugTextView,
                playerDebugViewManager,
            )
        disposables.add(
            playerDebugViewManager.infoSubject().subscribe {
                onDebugEvent(it)
            },
        )
    }

    fun detach() {
        debugTextHelper?.stop()
        extraDebugInfoHelper.clear()
        disposables.clear()
    }

    /**
     * Only EnableState is acted on; Information events, including those from this class's own
     * helper, are ignored.
     */
    private fun onDebugEvent(event: OverlayEvent) {
        when (event) {
            is OverlayEvent.EnableState -> {
                if (event.isEnabled) {
                    debugTextHelper?.start()
                } else {
                    debugTextHelper?.stop()
                    extraDebugInfoHelper.clear()
                }
            }
            else -> {}
        }
    }

    private class DebugTextHelper(
        player: ExoPlayer,
        debugTextView: TextView,
        private val viewManager: PlayerDebugViewManager,
    ) : DebugTextViewHelper(player, debugTextView) {
        override fun getDebugString(): String {
            val debug = super.getDebugString()
            // Only the copy sent to the manager loses its trailing newline; the returned string is
            // unchanged.
            viewManager.emitInfo(debug.removeSuffix("\n"))
            return debug
        }
    }
}
