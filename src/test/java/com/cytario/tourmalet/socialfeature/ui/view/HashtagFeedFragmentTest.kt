// Job: socialfeature ui/view HashtagFeedFragment (a hashtag's post feed, opened with the hashtag's name and display name).
package com.cytario.tourmalet.socialfeature.ui.view

import androidx.core.os.bundleOf
import app.config2.ConfigurationHolder
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.ComposeTree
import testing.FeedTestApp
import testing.ScreenHost

/** The hashtag feed as the app opens it, injected through FeedRootComponent on the Application. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FeedTestApp::class)
class HashtagFeedFragmentTest {

    @Test
    fun aHashtagNoPostCarriesShowsItsEmptyStateByDisplayName() {
        val app = RuntimeEnvironment.getApplication()
        val firebaseApp = ConfigurationHolder.getConfigurationComponent(app).getAnalytics().getFirebaseApp(app)
        FirebaseAuth.getInstance(firebaseApp).signInAnonymously().result

        val screen = ScreenHost.open(HashtagFeedFragment::class.java, bundleOf("name" to "gravel", "displayName" to "Gravel"))
        var shown = emptyList<String>()
        repeat(60) {
            ScreenHost.idle()
            shown = ComposeTree(screen.requireView()).texts()
            if (shown.isNotEmpty()) return@repeat
        }

        assertEquals(listOf("Gravel has no posts yet", "Posts with this hashtag will show up here."), shown.take(2))
    }
}
