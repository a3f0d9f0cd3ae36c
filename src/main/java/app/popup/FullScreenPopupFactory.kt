/*
 * Creates popups sized MATCH_PARENT in both dimensions, so they fill their container; the parent
 * argument is not read.
 */
package app.popup

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

internal class FullScreenPopupFactory : PopupFactory {
    override fun createPopup(popupView: View, parent: ViewGroup): PopupWindow {
        return PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
