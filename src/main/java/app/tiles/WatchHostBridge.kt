/*
 * Turns the activity's current child fragment, when it implements RaceDetailActions, into three
 * calls for the header view, with a missing host giving no-ops or NavigationTarget.Default.
 */
package app.tiles

import androidx.fragment.app.FragmentActivity
import app.deeplink.RaceDetailActions
import app.extensions.getCurrentChildFragment
import app.navigation3.NavigationTarget

class WatchHostBridge(private val activity: FragmentActivity) {

    /**
     * Looked up once at construction, so a later fragment change is not seen.
     */
    private val host: RaceDetailActions? = findHost(activity)

    private fun findHost(activity: FragmentActivity): RaceDetailActions? {
        return activity.getCurrentChildFragment() as? RaceDetailActions
    }

    fun getPlaybackState(): NavigationTarget {
        return host?.adState ?: NavigationTarget.Default
    }

    fun pausePlayback() {
        host?.onClose()
    }

    fun resumePlayback() {
        host?.onBack()
    }
}
