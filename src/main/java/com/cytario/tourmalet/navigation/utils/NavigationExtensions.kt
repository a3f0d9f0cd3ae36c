/*
 * Helpers that move a fragment between screens by turning each NavigationDirection into a path,
 * prefixing the deep-link scheme and handing the URI to the fragment's nav controller. When a
 * login check is requested and the direction needs login, a snackbar offering login is shown
 * instead, and the target path and a source tag travel in a bundle. parseDestination does the
 * reverse, building a direction from a path string. The remaining helpers open external URIs, such
 * as store subscription management, and show snackbars on the fragment's view or on a dialog's
 * window.
 */
package com.cytario.tourmalet.navigation.utils

import app.action.ActionCodes
import action.NavAnimations
import action.SnackBarMessages
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import app.navigation2.NavigationDirection
import app.navigation2.NavigationDirection.ActionDirection
import app.navigation2.NavigationDirection.BackDirection
import app.navigation2.NavigationDirection.BikeDirection
import app.navigation2.NavigationDirection.CloseDirection
import app.navigation2.NavigationDirection.CommentDirection
import app.navigation2.NavigationDirection.EditDaldeVoDirection
import app.navigation2.NavigationDirection.EditDescriptionDirection
import app.navigation2.NavigationDirection.LoginDirection
import app.navigation2.NavigationDirection.LogoutDirection
import app.navigation2.NavigationDirection.PostDirection
import app.navigation2.NavigationDirection.ProfileDirection
import app.navigation2.NavigationDirection.RaceTVVideoDirection
import app.navigation2.NavigationDirection.RiderDirection
import app.navigation2.NavigationDirection.SubscriptionDirection
import app.navigation2.NavigationDirection.TeamDirection

/**
 * These are the shared animations that navigateWithDeepLink applies when applyDefaultAnimation is
 * true.
 */
fun Fragment.defaultNavOptions(): NavOptions {
    return NavOptions.Builder()
        .setEnterAnim(NavAnimations.ENTER)
        .setExitAnim(NavAnimations.EXIT)
        .setPopEnterAnim(NavAnimations.POP_ENTER)
        .setPopExitAnim(NavAnimations.POP_EXIT)
        .build()
}

fun Fragment.isCurrentDestination(fragmentNavId: Int): Boolean {
    // With no current destination the id is null, which never equals an Int, so the result is
    // false.
    val currentId = findNavController().currentDestination?.id
    return currentId == fragmentNavId
}

fun NavigationDirection.requiresLogin(): Boolean {
    // A ProfileDirection decides for itself through its own flag, each listed type always needs
    // login, and every other direction returns false.
    return when (this) {
        is NavigationDirection.ProfileDirection -> getRequireLogin()
        is NavigationDirection.RaceTVVideoDirection,
        is NavigationDirection.SubscriptionDirection,
        is NavigationDirection.ActionDirection,
        is NavigationDirection.BackDirection,
        is NavigationDirection.LogoutDirection,
        is NavigationDirection.HomeDirection,
        -> true

        else -> false
    }
}

/**
 * It always returns true, which matches the navigateTo callback that navigateWithLoginCheck
 * expects.
 */
fun Fragment.navigateWithDeepLink(
    directions: NavigationDirection,
    applyDefaultAnimation: Boolean = true,
): Boolean {
    val deepLinkUri = directions.toUriString()
    // A null NavOptions leaves the navigation with no custom animations.
    val navOptions = if (applyDefaultAnimation) defaultNavOptions() else null
    findNavController().navigate(Uri.parse(deepLinkUri), navOptions)
    return true
}

fun Fragment.navigateWithLoginCheck(
    direction: NavigationDirection,
    checkLoginStatus: Boolean,
    navigateTo: (NavigationDirection) -> Boolean,
): Boolean {
    // With checkLoginStatus false, requiresLogin is never consulted. When login is required, the
    // false returned by the snackbar helper tells the caller that no navigation took place.
    return if (checkLoginStatus) {
        when {
            direction.requiresLogin() -> showLoginRequiredSnackBar(direction)
            else -> navigateTo(direction)
        }
    } else {
        navigateTo(direction)
    }
}

fun Fragment.openSubscriptionManagement() {
    val packageName = requireContext().packageName
    // The store app's scheme is tried first. If no activity handles it, startActivity throws
    // ActivityNotFoundException and the web URL is opened instead. Any other exception propagates.
    try {
        openUri("market://account/subscriptions?id=$packageName")
    } catch (e: ActivityNotFoundException) {
        openUri("https://play.google.com/store/account/subscriptions?id=$packageName")
    }
}

fun Fragment.openUri(uriString: String) {
    // No handler is resolved beforehand, so ActivityNotFoundException reaches the caller, which
    // openSubscriptionManagement depends on.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uriString)))
}

/**
 * A DialogFragment anchors to its dialog window's decor view so the bar appears above the dialog.
 * If there is no view, nothing is shown and event never runs.
 */
fun Fragment.showSnackBarWithAction(
    message: Int,
    resId: Int,
    duration: Int = 3000,
    event: () -> Unit,
) {
    (if (this is DialogFragment) this.dialog?.window?.decorView else this.view)?.let { view ->
        Snackbar.make(view, message, duration).setAction(resId) { event.invoke() }.show()
    }
}

fun Fragment.showLoginRequiredSnackBar(
    direction: NavigationDirection,
    onDismiss: () -> Unit = {},
): Boolean {
    // The bundle is built before the view check. The login screen receives the path of the blocked
    // target and its source tag.
    val bundle = bundleOf(
        "destination" to direction.toPath(),
        "source" to direction.sourceOf(),
    )

    (if (this is DialogFragment) this.dialog?.window?.decorView else this.view)?.let { view ->
        val snackbar =
            Snackbar.make(view, SnackBarMessages.MESSAGE, 3000).setAction(
                SnackBarMessages.ACTION,
            ) {
                findNavController().navigate(ActionCodes.LOGIN, bundle)
            }.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                // This adds nothing beyond the base behaviour.
                override fun onShown(transientBottomBar: Snackbar?) {
                    super.onShown(transientBottomBar)
                }

                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    // This runs for every dismissal cause, including the dismiss issued from
                    // onDestroy below.
                    onDismiss.invoke()
                }
            })
        snackbar.show()
        // Dismiss the snackbar together with the fragment and stop observing
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                snackbar.apply {
                    if (isShownOrQueued) dismiss()
                }
                // The observer removes itself, so it acts at most once per snackbar.
                lifecycle.removeObserver(this)
            }
        })
    }
    // It always returns false, even when no snackbar could be shown.
    return false
}

fun NavigationDirection.sourceOf(): String {
    // ActionDirection supplies its own source. The fixed tags cover the other listed types, and
    // any other direction yields "unknown".
    return when (this) {
        is ActionDirection -> getSource()
        is CommentDirection -> {
            "redirect_from_comment"
        }

        is RaceTVVideoDirection -> {
            "redirect_from_live"
        }

        is BackDirection -> {
            "redirect_from_notifications"
        }

        is LogoutDirection -> {
            "redirect_from_uploads"
        }

        is SubscriptionDirection -> {
            "redirect_from_cta"
        }

        else -> {
            "unknown"
        }
    }
}

fun String.parseDestination(): NavigationDirection {
    // A string with no slash is taken whole as a post id, for example "abc" gives
    // PostDirection("abc").
    if (isEmpty()) {
        return NavigationDirection.CloseDirection
    }
    if (contains("/").not()) {
        return NavigationDirection.PostDirection(this)
    }
    val splitPath: List<String> = split("/")
    // The id is the third segment when present, otherwise the second. For example, "/races/42"
    // splits to ["", "races", "42"], giving id "42", and "races/42" splits to ["races", "42"],
    // also giving "42".
    val id: String = if (splitPath.size > 2) {
        splitPath[2]
    } else {
        splitPath[1]
    }

    // Keywords are matched anywhere in the whole string and the first match wins, so order
    // matters. For example, "/posts/feed1" yields CloseDirection because "feed" is checked before
    // "posts".
    return when {
        contains("feed") -> {
            CloseDirection
        }

        contains("alerts") -> {
            BackDirection
        }

        contains("upload") -> {
            LogoutDirection
        }

        contains("subscription") -> {
            // With "/subscription/premium" both id and productId are "premium". With four or more
            // segments, such as "/subscription/a/b", id is "a" and productId is "racepass".
            val productId: String = if (splitPath.size == 3) {
                splitPath[2]
            } else {
                "racepass"
            }
            SubscriptionDirection(id, productId)
        }

        contains("races") -> {
            RaceTVVideoDirection(id)
        }

        contains("profiles") -> {
            ProfileDirection(id)
        }

        contains("posts") -> {
            PostDirection(id)
        }

        contains("rider") -> {
            // For "/rider/12/year/2019" the five segments give id "12" and year 2019. A
            // non-numeric fifth segment makes toInt throw NumberFormatException.
            val year: Int = if (splitPath.size == 5) {
                splitPath[4].toInt()
            } else {
                // default year when the path has none
                2020
            }
            // Returning from inside the branch ends the function directly, with the same result as
            // yielding the value from the when.
            return RiderDirection(id, year)
        }

        contains("team") -> {
            val year: Int = if (splitPath.size == 5) {
                splitPath[4].toInt()
            } else {
                // default year when the path has none
                2020
            }
            return TeamDirection(id, year)
        }

        contains("bike") -> {
            BikeDirection(id)
        }

        else -> {
            PostDirection(id)
        }
    }
}

fun NavigationDirection.toUriString() = "exampleapp:/${this.toPath()}"

fun NavigationDirection.toPath(): String {
    return when (this) {
        // These three directions are compared by equality instead of type checks. Rider and team
        // paths use the five-segment year form that parseDestination reads back.
        BackDirection -> "/alerts"
        LogoutDirection -> "/upload"
        LoginDirection -> "/upload/description/true"
        is SubscriptionDirection -> "/subscription/${getProductAliasName()}"
        is RiderDirection -> {
            "/rider/${getId()}/year/${getYear()}"
        }

        is TeamDirection -> {
            "/team/${getId()}/year/${getYear()}"
        }

        is BikeDirection -> {
            "/bike/${getId()}"
        }

        is RaceTVVideoDirection -> {
            "/races/${getId()}"
        }

        is PostDirection -> {
            "/posts/${getPostId()}"
        }

        is ProfileDirection -> {
            "/profiles/${getUserFirebaseId()}"
        }

        is EditDaldeVoDirection -> {
            "/edit/${getPostId()}/daldevo"
        }

        is EditDescriptionDirection -> {
            "/edit/${getPostId()}/description"
        }

        else -> {
            ""
        }
    }
}
