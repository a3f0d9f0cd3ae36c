// Job: com.cytario.tourmalet.watchfeature.ui.dalnolor.DalnoLorFragment's race-type tabs (its view model; the screen itself can't open: its pages need RaceVideoSource, kept out)
package app.dalnolor

import android.app.Application
import analytics.LogTrackerLogger
import app.filters.FilterOptionsProvider
import app.torsazo.DalnoLorAnalytics
import config.remote.GsonRemoteConfigParser
import config.remote.RemoteConfigReader
import filters.FiltersState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The race directory's type tabs come from the remote "galleryFilterTabs" list, through FilterOptionsProvider. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DalnoLorViewModelTest {

    private fun viewModel(galleryFilterTabs: String): DalnoLorViewModel {
        val config = object : RemoteConfigReader {
            override fun getString(key: String) = if (key == "galleryFilterTabs") galleryFilterTabs else ""
            override fun getBoolean(key: String) = false
            override fun getLong(key: String) = 0L
        }
        return DalnoLorViewModel(DalnoLorAnalytics(LogTrackerLogger()), FilterOptionsProvider(GsonRemoteConfigParser(config), config))
    }

    @Test
    fun theTabsAreTheValidRaceFiltersInOrderWithoutShowsAndNews() {
        val viewModel = viewModel(
            """[
            {"order": 3, "id": "mtb", "display_name_key": "race_mtb"},
            {"order": 1, "id": "shows", "display_name_key": "race_shows"},
            {"order": 2, "id": "road", "display_name_key": "race_road"},
            {"order": 0, "id": "news", "display_name_key": "race_news"},
            {"order": 4, "id": "cx"}
            ]""",
        )

        viewModel.fetchFiltersIfEmpty()

        val loaded = viewModel.filtersState.value as FiltersState.Loaded
        assertEquals(listOf("road" to "race_road", "mtb" to "race_mtb"), loaded.content.toList())
    }

    @Test
    fun anUnreadableFilterListGivesTheErrorStateThatHidesTheTabRow() {
        val viewModel = viewModel("{not a list")

        viewModel.fetchFiltersIfEmpty()

        assertEquals(FiltersState.Error, viewModel.filtersState.value)
    }
}
