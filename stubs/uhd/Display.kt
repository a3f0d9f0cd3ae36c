// Stand-in for the display-mode types of Amazon's UhdHelper library (Fire TV UHD/HDMI mode helper, not on
// Maven Central): a display mode read from the platform's android.view.Display.Mode.
package uhd

class Display {
    class Mode(private val mode: android.view.Display.Mode) {
        fun getModeId(): Int = mode.modeId

        fun getPhysicalWidth(): Int = mode.physicalWidth

        fun getPhysicalHeight(): Int = mode.physicalHeight

        override fun toString(): String = "${mode.physicalWidth}x${mode.physicalHeight}@${mode.refreshRate} (id ${mode.modeId})"
    }
}
