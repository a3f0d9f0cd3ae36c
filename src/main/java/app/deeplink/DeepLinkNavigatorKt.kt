/*
 * Turns screen events into deep-link navigation or snackbar messages. navigatePath builds a URI
 * string for warning and video events and hands it to navigateFn, which defaults to navigate.
 * Error and navigate events become snackbars. navigate moves only when the nav graph has a
 * matching deep link; otherwise it logs and shows a generic error message. A snackbar gets a retry
 * action only when it has both actionText and deepLink.
 */
package app.deeplink

import android.net.Uri
import android.view.View
import androidx.navigation.findNavController
import app.event.ScreenEvent
import com.google.android.material.snackbar.Snackbar
import app.snackbar.SnackbarParams
import ui.StringIds
import app.ui2.showSnackbar as showSnackbarMessage

private fun retryDeepLink(view: View, snackbarParams: SnackbarParams, view2: View) {
    // deepLink is non-null here because showSnackbar wires this action only when deepLink is set.
    navigate(view, snackbarParams.deepLink!!)
}

private fun showSnackbar(view: View, snackbarParams: SnackbarParams) {
    val snackbar = Snackbar.make(view, snackbarParams.message, Snackbar.LENGTH_SHORT)
    snackbarParams.actionText?.let {
        snackbarParams.deepLink?.let { deepLink ->
            snackbar.setAction(it) { retryDeepLink(view, snackbarParams, it) }
        }
    }
    snackbar.show()
}

fun navigatePath(
    view: View,
    path: ScreenEvent,
    navigateFn: (View, String) -> Unit = ::navigate
) {
    if (path is ScreenEvent.ShowWarning) {
        navigateFn.invoke(view, "gcn://raceDetailVideo/${path.message}")
    } else if (path is ScreenEvent.PlayVideo) {
        navigateFn.invoke(view, "https://content.media.example/raceInfo/${path.videoId}")
    } else if (path is ScreenEvent.ShowError) {
        // A null message becomes an empty string, and with no deepLink the snackbar has no action.
        val snackbarParams = SnackbarParams(path.message.orEmpty())
        showSnackbar(view, snackbarParams)
    } else if (path is ScreenEvent.Navigate) {
        showSnackbar(view, path.params)
    }
}

fun navigate(view: View, deepLink: String) {
    val uri = Uri.parse(deepLink)
    val findNavController = view.findNavController()
    // Checking the graph first avoids calling navigate with a URI the graph cannot resolve.
    if (findNavController.graph.hasDeepLink(uri)) {
        view.findNavController().navigate(uri)
    } else {
        timber.log.Timber.d("Cannot find $deepLink")
        val string = view.resources.getString(StringIds.somethingWentWrong)
        view.showSnackbarMessage(string)
    }
}
