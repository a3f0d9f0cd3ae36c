/*
 * Creates popups with a fixed width and height, read from dimension resources through the popup
 * view's context; the parent argument is not read.
 */
package app.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.DimenRes
import app.player2.Dimens

internal class SizedPopupFactory : PopupFactory {
    private fun getDimensionPixels(@DimenRes dimen: Int, context: Context): Int {
        // getDimension returns pixels as a float, and toInt truncates it, so 120.75 becomes 120.
        return context.resources.getDimension(dimen).toInt()
    }

    override fun createPopup(popupView: View, parent: ViewGroup): PopupWindow {
        return PopupWindow(
            popupView,
            getDimensionPixels(Dimens.popupWidth, popupView.context),
            getDimensionPixels(Dimens.popupHeight, popupView.context)
        )
    }
}
