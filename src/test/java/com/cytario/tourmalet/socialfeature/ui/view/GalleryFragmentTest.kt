// Job: socialfeature ui/view GalleryFragment (a post's media pager, opened by action_show_gallery with the post's id).
package com.cytario.tourmalet.socialfeature.ui.view

import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import app.config2.ConfigurationHolder
import app.di5.CoreComponentProvider
import com.cytario.tourmalet.R
import com.cytario.tourmalet.socialfeature.feed.singlecard.SignedInFeedApp
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.AppGraph
import android.widget.TextView

/** The gallery over the post's Firestore document (its media list), injected through the Application's auth and feed components. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInFeedApp::class)
class GalleryFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val posts = (app as CoreComponentProvider).coreComponent.postsCollection

    /** A published post with media as the feed keeps it in Firestore. */
    private fun post(id: String, vararg media: Pair<String, String>) = posts.document(id).set(mapOf(
        "_id" to id, "type" to "post", "status" to "approved", "language" to "en",
        "description" to mapOf("en" to "Photos from the col"),
        "user" to mapOf("firebaseID" to "uid-anna", "username" to "anna"),
        "created" to Timestamp(1_700_000_000, 0),
        "media" to media.map { (type, url) -> mapOf("type" to type, "url" to url) },
    ))

    private fun open(postId: String): Pair<AppGraph, GalleryFragment> {
        FirebaseAuth.getInstance(ConfigurationHolder.getConfigurationComponent(app).getAnalytics().getFirebaseApp(app)).signInAnonymously().result
        val graph = AppGraph()
        return graph to graph.open(R.id.action_show_gallery, bundleOf("contentId" to postId)) as GalleryFragment
    }

    @Test
    fun thePagerHoldsThePostsMediaAndCountsThePages() {
        post("post-g1", "image/jpeg" to "https://cdn.example/1.jpg", "video/mp4" to "https://cdn.example/2.mp4")

        val (graph, screen) = open("post-g1")
        val pager = screen.requireView().findViewById<ViewPager2>(R.id.view_pager)!!
        graph.idle { pager.adapter?.itemCount == 2 }

        pager.setCurrentItem(1, false)
        graph.idle()
        val counter = screen.requireView().findViewById<TextView>(R.id.title_text)!!
        assertEquals(2, pager.adapter?.itemCount)
        assertEquals("2/2", counter.text.toString())
        assertEquals(View.VISIBLE, counter.visibility)
    }

    @Test
    fun aSinglePhotoShowsNoPageCounter() {
        post("post-g2", "image/png" to "https://cdn.example/3.png")

        val (graph, screen) = open("post-g2")
        val pager = screen.requireView().findViewById<ViewPager2>(R.id.view_pager)!!
        graph.idle { pager.adapter?.itemCount == 1 }

        assertEquals(1, pager.adapter?.itemCount)
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.title_text)!!.visibility)
    }

    @Test
    fun aPostWithoutSupportedMediaLeavesThePagerEmpty() {
        post("post-g3", "application/pdf" to "https://cdn.example/route.pdf")

        val (graph, screen) = open("post-g3")
        graph.idle()
        Thread.sleep(500) // the post is read on a background dispatcher
        graph.idle()

        assertEquals(0, screen.requireView().findViewById<ViewPager2>(R.id.view_pager)!!.adapter?.itemCount)
    }
}
