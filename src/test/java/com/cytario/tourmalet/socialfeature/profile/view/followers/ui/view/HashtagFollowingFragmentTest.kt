// Job: socialfeature HashtagFollowingFragment + HashtagFollowingListScreen (the hashtags another rider follows, with my own follow state; opened by action_hashtag_following).
package com.cytario.tourmalet.socialfeature.profile.view.followers.ui.view

import androidx.core.os.bundleOf
import app.config2.ConfigurationHolder
import app.di5.CoreComponentProvider
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.ComposeTree
import testing.FeedTestApp
import testing.ScreenHost

/** The followed-hashtags list of another rider's profile, injected through the Application's core and auth components. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FeedTestApp::class)
class HashtagFollowingFragmentTest {

    private fun hashtag(name: String, displayName: String) = mapOf("_id" to name, "name" to displayName)

    private fun ComposeTree.await(wanted: (List<String>) -> Boolean): List<String> {
        repeat(100) { ScreenHost.idle(); texts().let { if (wanted(it)) return it }; Thread.sleep(20) }
        return texts()
    }

    private fun signIn(): String {
        val app = RuntimeEnvironment.getApplication()
        val firebaseApp = ConfigurationHolder.getConfigurationComponent(app).getAnalytics().getFirebaseApp(app)
        return FirebaseAuth.getInstance(firebaseApp).signInAnonymously().result.user!!.uid
    }

    private val core get() = (RuntimeEnvironment.getApplication() as CoreComponentProvider).coreComponent

    @Test
    fun anotherRidersHashtagsShowMyFollowStateAndFollowingOneSavesItToMyProfile() {
        val me = signIn()
        val theirs = core.publicProfilesCollection.document("rider-2").collection("hashtags")
        theirs.document("climbing").set(hashtag("climbing", "Climbing")).result
        theirs.document("gravel").set(hashtag("gravel", "Gravel")).result
        val mine = core.profilesCollection.document(me).collection("hashtags")
        mine.document("gravel").set(hashtag("gravel", "Gravel")).result

        val screen = ScreenHost.open(HashtagFollowingFragment::class.java, bundleOf("profileUserId" to "rider-2"))
        val tree = ComposeTree(screen.requireView())
        // Their hashtags in order, each with my own follow state beside it.
        assertEquals(listOf("Climbing", "FOLLOW", "Gravel", "FOLLOWING"), tree.await { it.contains("Gravel") }.take(4))

        tree.clickText("FOLLOW")
        assertEquals(listOf("Climbing", "FOLLOWING", "Gravel", "FOLLOWING"),
            tree.await { it.count { t -> t == "FOLLOWING" } == 2 }.take(4))
        assertEquals("Climbing", mine.document("climbing").get().result.get("name"))

        // Following again unfollows: the hashtag leaves my profile.
        tree.clickText("FOLLOWING")
        tree.await { it.count { t -> t == "FOLLOWING" } == 1 }
        assertFalse(mine.document("climbing").get().result.exists())
    }

    @Test
    fun myOwnHashtagsAreReadFromMyPrivateProfileAndARiderWithNoneGetsTheInvitationToFindSome() {
        val me = signIn()
        // My own list comes from my profile, not my public profile.
        core.profilesCollection.document(me).collection("hashtags").document("tt").set(hashtag("tt", "Time trial")).result
        val own = ComposeTree(ScreenHost.open(HashtagFollowingFragment::class.java, bundleOf("profileUserId" to me)).requireView())
        val mineShown = own.await { it.contains("Time trial") }
        assertEquals("FOLLOWING", mineShown[mineShown.indexOf("Time trial") + 1])

        // A rider who follows no hashtag: the screen invites to search for some instead of an empty list.
        val none = ComposeTree(ScreenHost.open(HashtagFollowingFragment::class.java, bundleOf("profileUserId" to "rider-3")).requireView())
        val shown = none.await { it.size > 1 }
        assertEquals(listOf("Follow hashtags", "We could not get the hashtags you follow.", "Try again"), shown.take(3))
    }
}
