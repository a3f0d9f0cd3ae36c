package dalnolor

import android.app.Application
import analytics.LogTrackerLogger
import app.analytics.RaceInfoAnalytics
import app.details.ActivityTab
import app.details.Race
import app.filters.FilterOptionsProvider
import app.state.RaceInfoUiState
import app.watch.FeedFilterUseCase
import app.watch.GetRaceInfoUseCase
import app.watch.WatchFilterResolver
import config.remote.GsonRemoteConfigParser
import config.remote.RemoteConfigReader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The race info screen's state, through its view model, the watch filter resolver and the remote tab options. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RaceInfoViewModelTest {

    private val tabOptions = """[
        {"order": 2, "id": "_race_", "display_name_key": "community"},
        {"order": 1, "id": "highlights", "display_name_key": "highlights"},
        {"order": 3, "id": "raceUpdates", "display_name_key": "updates"}
    ]"""

    private val savedFilters = mutableListOf<String>()

    private fun viewModel(result: Result<Race>): RaceInfoViewModel {
        val config = object : RemoteConfigReader {
            override fun getString(key: String) = if (key == "raceActivityTabs") tabOptions else ""
            override fun getBoolean(key: String) = false
            override fun getLong(key: String) = 0L
        }
        return RaceInfoViewModel(
            getRaceInfoUseCase = object : GetRaceInfoUseCase {
                override suspend fun execute(videoId: String) = result
            },
            filterUseCase = WatchFilterResolver(FilterOptionsProvider(GsonRemoteConfigParser(config), config)),
            updateCurrentFilterUseCase = object : FeedFilterUseCase {
                override suspend fun setFilter(filter: String) { savedFilters += filter }
            },
            raceInfoAnalytics = RaceInfoAnalytics(LogTrackerLogger()),
        )
    }

    @Test
    fun aLoadedRaceShowsItsKnownTabsWithTheRaceFeedInPlaceOfTheReservedOneAndWithoutHighlights() {
        val race = Race(
            id = "race-1",
            title = "Stage 4",
            raceType = "road",
            cityStart = "Lyon",
            cityFinish = "Nice",
            media = linkedSetOf(),
            feedFilter = "_stage4_",
            activityTabs = listOf(
                ActivityTab("highlights", "highlights", null),
                ActivityTab("_race_", "community", null),
                ActivityTab("raceUpdates", "updates", listOf("pass")),
                ActivityTab("unknown", "unknown", null),
            ),
        )
        val viewModel = viewModel(Result.success(race))

        viewModel.fetchRace("video-1")

        val state = viewModel.uiState.value as RaceInfoUiState.Success
        assertEquals("Lyon", state.raceInfo.cityStart)
        assertEquals(listOf("_stage4_", "raceUpdates"), state.raceInfo.filters.map { it.id })
    }

    @Test
    fun aFailedLookupShowsTheError() {
        val viewModel = viewModel(Result.failure(IllegalStateException("offline")))

        viewModel.fetchRace("video-1")

        assertEquals(RaceInfoUiState.Error, viewModel.uiState.value)
    }

    @Test
    fun onlyTheReservedFeedTabBecomesTheCurrentFeedFilter() {
        val viewModel = viewModel(Result.failure(IllegalStateException("offline")))

        viewModel.onTabSelected("raceUpdates")
        viewModel.onTabSelected("_stage4_")

        assertEquals(listOf("_stage4_"), savedFilters)
    }
}
