/*
 * Navigates by replacing the content of a host container with a new page loader fragment. It also
 * exposes that fragment's load state as a flow of banner states. Each call builds a fresh fragment
 * whose arguments carry a client-explicit load request for the route. It then commits a replace
 * transaction, optionally onto the back stack. A failed commit is logged with the route and the
 * current back stack depth, but the state flow is still returned.
 */
package luna

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import com.veltavo.luna.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.PageLoadRequestContext
import errors.PageLoadException
import app.page.state.ListState
import app.page.state.PageLoadArgs
import kotlinx.coroutines.flow.Flow
import logging.Logger
import luna.pageloader.LunaPageLoaderFragment
import platform.mapLiveData
import app.session3.RouteNavigator
import app.state5.BannerState
import perf.PerfTracer

class LunaPageNavigator(
    private val fragmentManager: FragmentManager,
    private val lunaHostLayoutID: Int,
) : RouteNavigator {

    /**
     * The `when` covers every ListState case with no else branch, so a new ListState subtype will
     * not compile until it is mapped here.
     */
    private fun mapPageState(pageLoadState: LiveData<ListState>): LiveData<BannerState> = pageLoadState.mapLiveData { listState ->
        when (listState) {
            ListState.Empty -> BannerState.Dismissed
            ListState.Loading -> BannerState.Hidden
            is ListState.Loaded -> BannerState.Shown
            ListState.Idle -> BannerState.Clicked
        }
    }

    /**
     * The trace covers only the synchronous setup (fragment creation, scheduling the commit and
     * building the flow), not the page load itself.
     */
    override fun navigate(route: String, addToBackStack: Boolean): Flow<BannerState> {
        val trace = PerfTracer.startTrace("UC_navigate")
        val fragment = LunaPageLoaderFragment().apply {
            val requestContext = PageLoadRequestContext.ClientExplicitPageLoad
            val request = PageLoadRequest(targetPage = route, pageLoadRequestContext = requestContext)
            // Arguments are set before the commit so the fragment can read the request when it is
            // created.
            arguments = PageLoadArgs(pageLoadRequest = request).toBundle()
        }

        try {
            // Replace removes any fragment currently in the host container. A null back stack name
            // means the entry can only be popped by position.
            fragmentManager.beginTransaction().replace(lunaHostLayoutID, fragment)
                .apply { if (addToBackStack) addToBackStack(null) }
                .commit()
        } catch (ex: Exception) {
            Logger.error(buildLoadError(route, ex))
        }
        // The trace stops after the flow is built, whether or not the commit succeeded.
        return mapPageState(fragment.pageState).asFlow().also { trace.stop() }
    }

    /**
     * The back stack count is read when the error is built, so it reflects the state right after
     * the failed transaction.
     */
    fun buildLoadError(route: String, e: Exception) = PageLoadException("Failed to load page with route: $route, Stack entry count: ${fragmentManager.backStackEntryCount}", e)
}
