// Jobs: a registered rider's start (remote config's suggested riders read by the follow repository), and the feed at start: the feed page asks the content server to prepare the personalised feed (POST /feed with the start session), the server writes it into the user's Firestore feed (profiles/<uid>/_latest_Feed), and the page shows the stored posts' cards, newest first.
package host

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di5.CoreComponentProvider
import com.cytario.tourmalet.app.ui.navigation.NavigationActivity
import com.google.firebase.auth.FirebaseAuth
import app.config2.ConfigurationHolder
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(DeviceRunner::class)
class StartFeedTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theFeedAtStartShowsThePostsTheContentServerStores() {
        val main = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        // The start's timers run (a first start's welcome closes after its two seconds).
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        var seen = emptyList<String>()
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            seen = texts(main.window.decorView)
            if ("Which chain lube lasts longest in the rain?" in seen) break
            Thread.sleep(50)
        }
        // The newest stored post (Cara's question) is the top card, with its author.
        assertTrue(seen.toString(), "Which chain lube lasts longest in the rain?" in seen && "cara_sprints" in seen)
        // The page read the feed that the server prepared for the start user.
        val app = RuntimeEnvironment.getApplication()
        val uid = FirebaseAuth.getInstance(ConfigurationHolder.getConfigurationComponent(app).getAnalytics().getFirebaseApp(app)).currentUser!!.uid
        val feed = (app as CoreComponentProvider).coreComponent.profilesCollection.document(uid)
            .collection("_latest_Feed").get().result.documents.map { it.id }.sorted()
        assertEquals(listOf("post-1", "post-2", "post-3"), feed)
    }

    /** A signed-in rider's start (whose follow repository reads remote config's suggested riders) runs without an error to the feed tab. */
    @Test
    fun aSignedInRidersStartRunsToTheFeed() {
        val screens = SocialScreens(rider = "uid-anna")
        val feed = screens.screen<com.cytario.tourmalet.socialfeature.ui.view.FeedFragment>()
        assertTrue(SocialScreens.awaitTexts({ feed.requireView() }) { "Home" in it }.contains("Home"))
    }
}
