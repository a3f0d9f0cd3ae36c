package app.model

import app.R

/**
 * Destination ids of the navigation graph that screens navigate or pop back to.
 */
object NavigationIds {
    val back = R.id.back
    val logout = R.id.logout
    val profile = R.id.profile
    val login = R.id.login
    val uploads = R.id.uploads
    val subscription = R.id.subscription
    val home = R.id.home
}
