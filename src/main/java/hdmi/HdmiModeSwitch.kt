/*
 * Declares an asynchronous HDMI mode request whose outcome reaches the caller through a callback
 * as one of four results.
 */
package hdmi

import android.view.Window

interface HdmiModeSwitch {


    fun setHdmiMode(hdmiMode: HdmiMode, targetWindow: Window, result: (SwitchResult) -> Unit)

    sealed class SwitchResult {
        object Mismatch : SwitchResult()
        object Success : SwitchResult()
        object NoChange : SwitchResult()
        object Unsupported : SwitchResult()
    }
}
