/*
 * Switches the display to an HDMI mode at least as large as a requested resolution, using
 * UhdHelper. setHdmiMode reports Success at once when the current mode already covers the request,
 * and Unsupported when no supported mode does. Otherwise it registers a mode-change listener and
 * then requests the first covering mode, and the listener picks the result.
 */
package hdmi

import android.content.Context
import android.view.Window
import logging.AppLogger
import uhd.Display
import uhd.UhdHelper

class HdmiModeSwitcher(
    context: Context,
    private val uhdHelper: UhdHelper = UhdHelper(context)
) : HdmiModeSwitch {

    /**
     * Returns the first supported mode that covers the request, logging each mode checked along
     * the way; null when none match or the list is null.
     */
    private fun findSupportedMode(hdmiMode: HdmiMode): Display.Mode? {
        return uhdHelper.getSupportedModes()?.find { displayMode ->
            AppLogger.instance.logVerbose("supported HDMI mode $displayMode")
            if (modeMatches(displayMode, hdmiMode)) {
                return displayMode
            }
            false
        }
    }

    /**
     * true when the current display mode already covers the requested hdmi mode.
     */
    private fun isCurrentModeMatching(hdmiMode: HdmiMode): Boolean {
        return uhdHelper.getMode()?.let {
            modeMatches(it, hdmiMode)
        } ?: false
    }

    private fun modeMatches(displayMode: Display.Mode, hdmiMode: HdmiMode): Boolean {
        // Sizes at or above the request count, e.g. 4096x2160 covers 3840x2160 but 1920x1080 does
        // not.
        return displayMode.getPhysicalWidth() >= hdmiMode.width && displayMode.getPhysicalHeight() >= hdmiMode.height
    }

    private fun observeModeChange(mode: Int, result: (HdmiModeSwitch.SwitchResult) -> Unit) {
        uhdHelper.registerModeChangeListener { newMode ->
            reportModeResult(result, mode, newMode)
        }
    }

    private fun reportModeResult(
        result: (HdmiModeSwitch.SwitchResult) -> Unit,
        mode: Int,
        newMode: Display.Mode?
    ) {
        val oldMode = uhdHelper.getMode()
        // The current mode is read again when the callback fires; NoChange only when neither it
        // nor the reported mode exists, and any case without an id mismatch is Success.
        when {
            newMode == null && oldMode == null ->
                result(HdmiModeSwitch.SwitchResult.NoChange)
            oldMode != null && oldMode.getModeId() != mode ->
                result(HdmiModeSwitch.SwitchResult.Mismatch)
            else -> result(HdmiModeSwitch.SwitchResult.Success)
        }
    }

    override fun setHdmiMode(
        hdmiMode: HdmiMode,
        targetWindow: Window,
        result: (HdmiModeSwitch.SwitchResult) -> Unit
    ) {
        when {
            //We have the same mode already. No issue to continue
            isCurrentModeMatching(hdmiMode) -> result(HdmiModeSwitch.SwitchResult.Success)
            else -> {
                val mode = findSupportedMode(hdmiMode)
                if (mode == null) result(HdmiModeSwitch.SwitchResult.Unsupported)
                else {
                    AppLogger.instance.logVerbose("setting HDMI displayMode $mode")
                    // Registered before the request so that a resulting mode change has a listener
                    // to reach.
                    observeModeChange(mode.getModeId(), result)
                    uhdHelper.setPreferredDisplayModeId(targetWindow, mode.getModeId(), false)
                }
            }
        }
    }
}
