/*
 * A full-screen transparent popup hosting a centred ReactionBar, driven by touches on an anchor
 * view it listens to. A touch while the popup is hidden schedules it to appear 100 ms later. Every
 * touch is also forwarded to the bar, and the bar's result is returned. Dismissal, whether by the
 * bar or otherwise, cancels a pending show and clears the bar's reactions.
 */
package feed.gallery.reaction

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ReactionPopup(
    context: Context,
    reactions: List<String>,
    private val onInit: () -> Unit,
    voteAction: (Int, Boolean) -> Boolean,
) : PopupWindow(context), View.OnTouchListener {
    /**
     * Pending delayed show; it is cancelled by a new touch while hidden and by dismiss.
     */
    private var dismissJob: Job? = null
    private val layout = FrameLayout(context)
    private val reactionBar = ReactionBar(context, reactions)

    init {
        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )

        reactionBar.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER,
        )
        reactionBar.setVoteAction(voteAction)

        layout.addView(reactionBar)

        reactionBar.setDismissListener { dismiss() }
        contentView = layout
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun cancelDismissJob() {
        dismissJob?.cancel()
    }

    override fun dismiss() {
        cancelDismissJob()
        reactionBar.dismissReactions()
        super.dismiss()
    }

    override fun onTouch(
        v: View,
        event: MotionEvent,
    ): Boolean {
        // Show the popup after a short delay
        if (!isShowing) {
            cancelDismissJob()
            // Copies the event because the framework may reuse the original after onTouch returns;
            // the coroutine recycles its copy in finally, even when cancelled.
            val eventCopy = MotionEvent.obtain(event)
            dismissJob = GlobalScope.launch(Dispatchers.Main) {
                try {
                    delay(100)

                    // Shown at the window origin; the layout is MATCH_PARENT, so the popup covers
                    // the screen, and the copied touch is then replayed into the bar.
                    showAtLocation(v, Gravity.NO_GRAVITY, 0, 0)
                    onInit.invoke()
                    reactionBar.handleTouch(eventCopy, v)
                } finally {
                    eventCopy.recycle()
                }
            }
        }

        return reactionBar.onTouchEvent(event)
    }
}
