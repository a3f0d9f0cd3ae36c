// Stand-in for Amazon's UhdHelper (Fire TV UHD/HDMI display-mode helper, not on Maven Central): reads the default
// display's modes through the platform's DisplayManager and asks for a mode through the window's preferredDisplayModeId.
package uhd

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import android.view.Window

class UhdHelper(context: Context) {
    private val displayManager = context.getSystemService(DisplayManager::class.java)

    private fun display(): android.view.Display? = displayManager?.getDisplay(android.view.Display.DEFAULT_DISPLAY)

    fun getSupportedModes(): Array<Display.Mode>? = display()?.supportedModes?.map { Display.Mode(it) }?.toTypedArray()

    fun getMode(): Display.Mode? = display()?.mode?.let { Display.Mode(it) }

    /** Calls [listener] once, with the display's mode after its next change. */
    fun registerModeChangeListener(listener: (Display.Mode?) -> Unit) {
        val manager = displayManager ?: return
        manager.registerDisplayListener(object : DisplayManager.DisplayListener {
            override fun onDisplayChanged(displayId: Int) {
                if (displayId != android.view.Display.DEFAULT_DISPLAY) return
                manager.unregisterDisplayListener(this)
                listener(getMode())
            }

            override fun onDisplayAdded(displayId: Int) {}

            override fun onDisplayRemoved(displayId: Int) {}
        }, Handler(Looper.getMainLooper()))
    }

    fun setPreferredDisplayModeId(window: Window, modeId: Int, allowOverride: Boolean) {
        window.attributes = window.attributes.apply { preferredDisplayModeId = modeId }
    }
}
