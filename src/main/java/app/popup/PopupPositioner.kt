/*
 * Picks an x/y offset for showing a popup beside an anchor view, using both views' current sizes
 * plus small dp gaps. The isTelevision result wins first, then the boolean resource, and otherwise
 * the end-side offset is used. The offsets are getters, so each read is recomputed from the
 * current widths and heights.
 */
package app.popup

import android.view.View
import android.widget.PopupWindow
import app.platform.isTelevision
import app.player2.ColorIds
import com.veltavo.playerview.dpToPx

internal class PopupPositioner(
    private val anchorView: View,
    private val popupWindow: PopupWindow
) {
    /**
     * Read once at construction, so later resource changes are not seen.
     */
    private val preferAbove = anchorView.context.resources.getBoolean(ColorIds.secondColor)
    private val isRtl = anchorView.context.isTelevision()

    companion object

    private fun Int.half() = this / 2

    private val offsetToEnd: Offset
        get() {
            // Example: a 200 px popup and a 48 px anchor give x = 100 + 48 + 6 dp, with y fixed at
            // 4 dp.
            val width = popupWindow.width.half() + anchorView.width + 6.dpToPx()
            val height = 4.dpToPx()
            return Offset(width, height)
        }

    private val offsetBelow: Offset
        get() {
            val width = popupWindow.width.half() - anchorView.width.half()
            // The height spans the popup, the anchor and a 6 dp gap.
            val height = popupWindow.height + anchorView.height + 6.dpToPx()
            return Offset(width, height)
        }

    private val offsetToStart: Offset
        get() {
            val width = popupWindow.width.half() + anchorView.width.half() - 6.dpToPx()
            val height = 4.dpToPx()
            return Offset(width, height)
        }

    val offset: Offset
        get() {
            return when {
                isRtl -> offsetToStart
                preferAbove -> offsetBelow
                else -> offsetToEnd
            }
        }
}
