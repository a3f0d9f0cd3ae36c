/*
 * Contract for going to a route given as a string, with or without a back stack entry, and getting
 * a flow of BannerState.
 */
package app.session3

import app.state5.BannerState
import kotlinx.coroutines.flow.Flow

interface RouteNavigator {
    fun navigate(route: String, addToBackStack: Boolean): Flow<BannerState>
}
