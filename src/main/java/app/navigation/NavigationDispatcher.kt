/*
 * Carries out each NavDirection on the wrapped NavController. Back pops the back stack, resource
 * IDs and direction objects go straight to the controller, and web URLs go to the optional
 * launcher. URI paths are first checked against the graph's deep links.
 */
package app.navigation

import androidx.navigation.NavController
import android.net.Uri
import app.errors3.PathNotFoundException
import timber.log.Timber

/**
 * Implements [Navigator] on a navigation controller.
 * Web URLs go to the optional [UrlLauncher]; unknown deep links are logged.
 */
internal class NavigationDispatcher(
    private val navController: NavController,
    private val intentLauncher: UrlLauncher?,
) : Navigator {

    /**
     * Matches the parsed URI against every deep link in the current navigation graph.
     */
    private fun isInternalUri(uri: Uri): Boolean = navController.graph.hasDeepLink(uri)

    override fun navigate(direction: NavDirection) {
        when (direction) {
            is NavDirection.Back ->
                navController.popBackStack()

            is NavDirection.WebDirection ->
                intentLauncher?.launch(direction.url)

            is NavDirection.UriDirection -> {
                val uri = Uri.parse(direction.path)
                // The check comes first because NavController.navigate(Uri) throws when no deep
                // link matches.
                if (isInternalUri(uri)) {
                    navController.navigate(uri)
                } else {
                    // An unknown path is logged at info level and navigation does not happen.
                    Timber.i(PathNotFoundException(direction.path))
                }
            }

            is NavDirection.InternalResId ->
                navController.navigate(direction.resId)

            is NavDirection.InternalDirection ->
                navController.navigate(direction.direction)
        }
    }
}
