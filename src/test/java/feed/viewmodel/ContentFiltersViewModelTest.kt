package feed.viewmodel

import android.app.Application
import app.filters2.ContentFilter
import app.filters2.UserFilters
import app.inject.api.GetContentFiltersUseCaseImpl
import app.userfilters.UserFilterStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The content filters sheet's list, through its view model and use case, over a user's stored filters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentFiltersViewModelTest {

    private class Store(private var saved: UserFilters) : UserFilterStore {
        override suspend fun saveUserFilters(userId: String, userFilters: UserFilters) { saved = userFilters }
        override suspend fun getUserFilters(userId: String) = saved
        override fun observeUserFilters(userId: String): Flow<UserFilters> = flowOf(saved)
        override fun getAllUserFilters() = linkedMapOf(
            "_latest_" to ContentFilter("_latest_", "filter_title_home"),
            "_renews" to ContentFilter("_renews", "news"),
            "_re_training" to ContentFilter("_re_training", "training"),
        )
    }

    @Test
    fun chosenFiltersComeFirstAndSelectedTheRestFollowUnselectedWithoutLatest() {
        val store = Store(UserFilters(listOf("_re_training")))
        val viewModel = ContentFiltersViewModel(GetContentFiltersUseCaseImpl(store), store)

        viewModel.fetchContentFilters("user-1")

        assertEquals(
            listOf(
                ContentFilter("_re_training", "training", selected = true),
                ContentFilter("_renews", "news", selected = false),
            ),
            viewModel.contentFilters.value
        )
    }

    @Test
    fun aFailedLookupLeavesEveryFilterUnselected() {
        val store = object : UserFilterStore by Store(UserFilters(null)) {
            override suspend fun getUserFilters(userId: String): UserFilters = throw IllegalStateException("offline")
        }
        val viewModel = ContentFiltersViewModel(GetContentFiltersUseCaseImpl(store), store)

        viewModel.fetchContentFilters("user-1")

        assertEquals(listOf(false, false), viewModel.contentFilters.value?.map { it.selected })
    }
}
