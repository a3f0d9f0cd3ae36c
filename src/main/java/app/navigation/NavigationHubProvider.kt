package app.navigation

import android.content.Context

/**
 * Gives app.di.AppComponent its navigation dependency.
 */
object NavigationHubProvider {
    fun getNavigationHub(context: Context): NavigationHub = object : NavigationHub {}
}
