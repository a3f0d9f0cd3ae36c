/*
 * Backs the watch landing screen. It keeps in a state flow whether the racing hint has been shown,
 * stores that flag through the tooltip preferences, and reports tab selections and video-detail
 * openings to analytics. The state starts from a default RacingHintState, so checkRacingHintShown
 * must run to load the stored flag. setRacingHintShown writes only the preference and leaves
 * racingHintState unchanged until the next check.
 */
package app.playerviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.VideoAnalyticsTracker
import app.listing.ListingCategory
import app.watch3.TooltipPreferences
import auth.usecase.FirebaseIdStatusProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import watchanalytics.WatchLandingAnalytics
import watchstate.RacingHintState
import javax.inject.Inject

class WatchLandingViewModel @Inject constructor(
    private val videoDetailsAnalytics: VideoAnalyticsTracker,
    private val watchLandingAnalytics: WatchLandingAnalytics,
    private val firebaseIdUseCase: FirebaseIdStatusProvider,
    private val toolTipStateProvider: TooltipPreferences,
) : ViewModel() {

    private val mutableRacingHintState = MutableStateFlow(RacingHintState())
    val racingHintState: StateFlow<RacingHintState> get() = mutableRacingHintState

    fun checkRacingHintShown() {
        viewModelScope.launch {
            mutableRacingHintState.update {
                it.withRacingHintShown(toolTipStateProvider.isRacingTooltipShown)
            }
        }
    }

    fun trackTabSelected(position: Int) {
        // The position is matched against each listing category's position, and any other index is
        // reported as "unknown".
        val tabName = when (position) {
            ListingCategory.ALL.position -> "gcn_plus_homepage"
            ListingCategory.FILMS.position -> "gcn_plus_films"
            ListingCategory.RACE_TV.position -> "gcn_plus_race_tv"
            ListingCategory.MY_LIST.position -> "gcn_plus_my_list"
            else -> "unknown"
        }
        watchLandingAnalytics.trackTab(tabName)
    }

    fun trackVideoDetailsOpened(source: String) {
        // The search-start event is sent only when an ID is available; otherwise nothing is
        // tracked.
        when (val firebaseId = firebaseIdUseCase.execute()) {
            is FirebaseIdStatusProvider.FirebaseIdStatus.Available -> {
                videoDetailsAnalytics.trackSearchStarted(firebaseId.firebaseId.id, source)
            }
            FirebaseIdStatusProvider.FirebaseIdStatus.Unavailable -> Unit
        }
    }

    /**
     * Calling with no argument marks the hint as shown.
     */
    fun setRacingHintShown(shown: Boolean = true) {
        viewModelScope.launch {
            toolTipStateProvider.isRacingTooltipShown = shown
        }
    }

    companion object
}
