/*
 * Finds the RaceDetailActions host for a watch screen and forwards rail events, video opens,
 * refresh, undo and login to it. When the activity's current child is a WatchLandingFragment, the
 * host is the fragment shown in its view pager; otherwise it is the current child itself. The host
 * is looked up once at construction, and each method does nothing or returns null when none was
 * found.
 */
package app.tiles

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import video.VideoOnActionParams as RaceTabFragment
import app.deeplink.RaceDetailActions
import app.extensions.getCurrentChildFragment
import app.ui2.getFragmentAt
import app.ui2.hide
import app.ui2.show
import com.cytario.tourmalet.watchfeature.ui.WatchLandingFragment
import kotlinx.coroutines.flow.Flow
import navigation.events.NavigationEvent
import profile.model.AuthState

class WatchRailController(private val activity: FragmentActivity) {

    private val host: RaceDetailActions? = findHost(activity)

    private fun setExperimentVisibility(collection: String, group: ViewGroup){
        // Collections whose name starts with the experiment- prefix start hidden, and all others
        // start shown.
        if (collection.startsWith("experiment-")) {
            group.hide(false)
        } else {
            group.show(false)
        }
    }

    private fun findHost(activity: FragmentActivity): RaceDetailActions? {
        var host = activity.getCurrentChildFragment()
        if (host is WatchLandingFragment) {
            host = host.binding.viewPager.getFragmentAt(host.childFragmentManager)
        } else {
            host = activity.getCurrentChildFragment()
        }
        // A fragment that does not implement RaceDetailActions yields null.
        return host as? RaceDetailActions
    }


    fun bindCollection(collection: String, viewWrapper: ViewGroup) {
        setExperimentVisibility(collection, viewWrapper)
        // The purchase callback, whenever the host invokes it, overrides the prefix rule: canPlay
        // shows the wrapper, otherwise it is hidden.
        host?.checkPurchase(collection) { canPlay ->
            if (canPlay) {
                viewWrapper.show(false)
            } else {
                viewWrapper.hide(false)
            }
        }
    }

    fun observeUserLoggedStatus(): Flow<AuthState>? {
        return host?.uiState
    }

    fun playVideo(videoOnActionParams: RaceTabFragment) {
        host?.openVideo(videoOnActionParams)
    }

    fun dispatchRefresh() {
        host?.onRefresh()
    }

    fun setUndoAction(onUndo: () -> Unit) {
        host?.onRetry(onUndo)
    }

    fun dispatchRailAction(railAction: NavigationEvent) {
        host?.onEvent(railAction)
    }

    /**
     * The host's onClose opens sign-in with the My List landing page as its destination.
     */
    fun onLogin() {
        host?.onClose()
    }

    fun selectFirstTab(index: Int) {
        val fragment = activity.getCurrentChildFragment()
        // Does nothing unless a WatchLandingFragment is current, and getTabAt returns null when
        // the tab layout has no tabs.
        if (fragment is WatchLandingFragment) {
            fragment.binding.tabLayout.getTabAt(0)?.select()
        }
    }

    fun prefetchVideo(videoOnActionParams: RaceTabFragment) {
        host?.onItemClicked(videoOnActionParams)
    }
}
