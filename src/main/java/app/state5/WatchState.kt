package app.state5

import app.details.RailsExperiment
import app.navigation3.NavigationTarget
import app.state4.AuthState
import app.state4.SubscriptionState

/**
 * State holder whose fields all default, so WatchState() starts loading with subscription and auth
 * Loading, the Default navigation target and three nullable fields null; change it with copy().
 */
data class WatchState(
    val validSubscription: SubscriptionState = SubscriptionState.Loading,
    val logged: AuthState = AuthState.Loading,
    val isLoading: Boolean = true,
    val geoBlockedVideo: NavigationTarget = NavigationTarget.Default,
    val origin: String = "",
    val loginRequired: LoginRequired? = null,
    val itemSelected: EmptyState? = null,
    val railsExperiment: RailsExperiment? = null
    )
