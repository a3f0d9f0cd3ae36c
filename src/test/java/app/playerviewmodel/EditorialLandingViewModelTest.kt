/*
 * Builds EditorialLandingViewModel with a navigator that does nothing, a use case that always
 * fails with IOException and a real page tracker. After the main looper is drained, content must
 * be Empty, not left in a loading state.
 */
package app.playerviewmodel

import analytics.AnalyticsHolder
import app.analytics.pages.FilmPageTracker
import app.blog.BlogPost
import app.navigation.NavDirection
import app.navigation.Navigator
import app.state5.ContentState
import editorial.GetEditorialContentUseCase
import host.DeviceRunner
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** The state that the editorial card (EditorialContentView) renders once the view model has loaded. */
@RunWith(DeviceRunner::class)
class EditorialLandingViewModelTest {

    @Test
    fun aFailedLoadEndsEmptyNotLoading() {
        val viewModel = EditorialLandingViewModel(
            object : Navigator {
                override fun navigate(direction: NavDirection) = Unit
            },
            object : GetEditorialContentUseCase {
                override suspend fun execute(): Result<BlogPost> = Result.failure(IOException("offline"))
            },
            FilmPageTracker(AnalyticsHolder.logger()),
        )
        // No load call is made, so loading has to start when the view model is built; idling the
        // main looper lets it finish before content is read.
        ShadowLooper.idleMainLooper()

        assertEquals(ContentState.Empty, viewModel.content.value)
    }
}
