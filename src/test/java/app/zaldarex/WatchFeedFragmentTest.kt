// Job: app.zaldarex.WatchFeedFragment (attached through the watch injector loop): the rule that its app must be a watch.feature.FeatureFactory
package app.zaldarex

import android.app.Application
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The feed tab as the race info pager opens it (WatchFeedFragment.newInstance). Its view can't be shown yet:
 * LoadingListBinding (layout loading_list) has no data-binding implementation in this tree.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WatchFeedFragmentTest {

    @Test
    fun anAppThatIsNoFeatureFactoryCannotHostTheFeed() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WatchFeedFragment.newInstance("highlights", null, "Highlights", null, "race-1", null)
        val error = assertThrows(RuntimeException::class.java) {
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        }
        assertEquals("app must implement FeatureFactory", error.message)
    }
}
