/*
 * Defines how a popup window is built for a given content view and parent.
 */
package app.popup

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

interface PopupFactory {
    fun createPopup(popupView: View, parent: ViewGroup): PopupWindow
}
