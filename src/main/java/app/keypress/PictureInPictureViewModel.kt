/*
 * Decides whether picture-in-picture can be offered and reports entering or leaving it to
 * analytics. Support needs API level O or higher, the system picture-in-picture feature and an
 * enabled PipStateChecker. Availability also needs API level S or higher. The API level comes from
 * SdkVersionProvider rather than from Build directly.
 */
package app.keypress

import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.ViewModel
import app.analytics2.SearchEventHandler
import app.analytics6.PiPEnter
import app.analytics6.PiPExit
import app.pip2.PipStateChecker

class PictureInPictureViewModel(
    private val isPictureInPictureEnabled: PipStateChecker,
    private val userAnalyticsFeature: SearchEventHandler,
    private val pm: PackageManager
) : ViewModel() {

    fun isPictureInPictureAvailable(): Boolean {
        // The S check is stricter than the O check inside isPictureInPictureSupported. Because &&
        // short-circuits, the package manager and checker are never queried below S.
        return SdkVersionProvider.sdkInt >= Build.VERSION_CODES.S && isPictureInPictureSupported()
    }

    fun isPictureInPictureSupported(): Boolean {
        return SdkVersionProvider.sdkInt >= Build.VERSION_CODES.O &&
                pm.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) &&
                isPictureInPictureEnabled.isEnabled()
    }

    /**
     * Sends exactly one event per call, PiPEnter for true and PiPExit for false, with no
     * deduplication of repeated states.
     */
    fun trackPictureInPictureState(isPipModeActive: Boolean) {
        if (isPipModeActive) {
            userAnalyticsFeature.dispatchEvent(PiPEnter())
        } else {
            userAnalyticsFeature.dispatchEvent(PiPExit())
        }
    }
}
