// Job: socialfeature ui/view ReactionsFragment and ReactionsListFragment (a post's reactions breakdown, opened by action_reactions_fragment).
package com.cytario.tourmalet.socialfeature.ui.view

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.di5.CoreComponentProvider
import com.cytario.tourmalet.R
import com.google.firebase.Timestamp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import testing.AppGraph
import testing.ComposeTree
import testing.FeedTestApp
import testing.ScreenHost

/** The breakdown over the post's Firestore document (its counts) and its votes, injected through the Application's core component. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FeedTestApp::class)
class ReactionsFragmentTest {

    private val posts = (RuntimeEnvironment.getApplication() as CoreComponentProvider).coreComponent.postsCollection

    /** A post whose counts and votes are as the server keeps them: a like by anna, then a love by ben, and a poll answer. */
    private fun post(id: String) {
        posts.document(id).set(mapOf("voting" to mapOf("counts" to mapOf("like" to 1, "love" to 1, "wow" to 0))))
        listOf(Triple("v1", "like", "anna"), Triple("v2", "love", "ben")).forEachIndexed { i, (vote, subtype, user) ->
            posts.document(id).collection("votes").document(vote).set(mapOf(
                "_id" to vote, "type" to "like", "subtype" to subtype, "created" to Timestamp(100L * (i + 1), 0),
                "user" to mapOf("firebaseID" to "uid-$user", "username" to user, "profileImg" to "", "tourmalet_user_type" to "user"),
            ))
        }
        posts.document(id).collection("votes").document("a1").set(mapOf("_id" to "a1", "type" to "answer", "subtype" to "a",
            "created" to Timestamp(300, 0), "user" to mapOf("firebaseID" to "uid-cleo", "username" to "cleo")))
    }

    private fun open(postId: String): ReactionsFragment {
        val graph = AppGraph()
        val screen = graph.open(R.id.action_reactions_fragment, bundleOf("postId" to postId)) as ReactionsFragment
        graph.idle { screen.bindings.tabLayout.tabCount > 0 }
        return screen
    }

    private fun ReactionsFragment.tabs() = bindings.tabLayout.let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text } }

    /** The names the shown page lists, once its first batch has come (the list is measured by a layout pass). */
    private fun ReactionsFragment.listed(): List<String> {
        var shown = emptyList<String>()
        repeat(60) {
            Thread.sleep(50) // the batch is read on an IO thread
            // FragmentStateAdapter tags each page "f" + its item id (its position here).
            val page = childFragmentManager.findFragmentByTag("f${bindings.viewPager.currentItem}")
                ?.takeIf { it.view != null } ?: return@repeat ScreenHost.idle()
            // A layout pass measures the list's new rows (the host runs none by itself for a page's composed view).
            (page.requireView() as ViewGroup).getChildAt(0).requestLayout()
            ScreenHost.idle()
            shown = ComposeTree(page.requireView()).texts().filter { it in setOf("anna", "ben", "cleo") }
            if (shown.isNotEmpty()) return shown
        }
        return shown
    }

    @Test
    fun tabsFollowThePostsCountsAndTheAllTabListsItsReactorsNewestFirst() {
        post("post-r1")

        val screen = open("post-r1")

        assertEquals(listOf("all", "like", "love"), screen.tabs())
        assertEquals(listOf("ben", "anna"), screen.listed())
    }

    @Test
    fun aReactionTabListsOnlyThatReaction() {
        post("post-r2")
        val screen = open("post-r2")

        screen.bindings.viewPager.setCurrentItem(2, false)

        assertEquals(listOf("ben"), screen.listed())
    }

    @Test
    fun aPostWithoutCountsStillGetsItsAllTab() {
        assertEquals(listOf("all"), open("post-none").tabs())
    }

    /** ReactionsListFragment: a follow tap from someone not signed in brings up the sign-in prompt instead of following. */
    @Test
    fun anAnonymousFollowTapAsksToSignIn() {
        post("post-r3")
        val screen = open("post-r3")
        screen.listed()
        val page = screen.childFragmentManager.findFragmentByTag("f0")!!

        ComposeTree(page.requireView()).clickText(page.getString(R.string.follow).uppercase()) // the button shows its label in capitals
        val shown = mutableSetOf<String>()
        repeat(20) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            shown += AppGraph.texts(screen.requireActivity().findViewById<View>(android.R.id.content)!!)
        }

        assertTrue(page.getString(R.string.login_required_message) in shown)
    }
}
