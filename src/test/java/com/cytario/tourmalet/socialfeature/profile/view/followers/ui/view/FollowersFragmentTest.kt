// Job: socialfeature FollowersFragment (a rider's followers / following tabs, opened by action_followers from the profile) and its FollowListFragment pages.
package com.cytario.tourmalet.socialfeature.profile.view.followers.ui.view

import androidx.core.os.bundleOf
import app.config2.ConfigurationHolder
import app.di5.CoreComponentProvider
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.FeedTestApp
import testing.ScreenHost

/** Another rider's followers, read from their public profile, injected through the Application's core and auth components. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FeedTestApp::class)
class FollowersFragmentTest {

    private val core get() = (RuntimeEnvironment.getApplication() as CoreComponentProvider).coreComponent

    private fun follower(id: String, username: String, first: String? = null, last: String? = null) =
        mapOf("_id" to id, "user" to mapOf("firebaseID" to id, "username" to username, "displayName" to mapOf("first" to first, "last" to last)))

    private fun signIn(): String {
        val app = RuntimeEnvironment.getApplication()
        return FirebaseAuth.getInstance(ConfigurationHolder.getConfigurationComponent(app).getAnalytics().getFirebaseApp(app))
            .signInAnonymously().result.user!!.uid
    }

    private fun open(userId: String) = ScreenHost.open(FollowersFragment::class.java,
        bundleOf("profileUserName" to "anna_climbs", "profileUserId" to userId, "isFollowing" to false))

    @Test
    fun anotherRidersFollowersTabListsTheirFollowers() {
        signIn()
        val followers = core.publicProfilesCollection.document("rider-2").collection("followers")
        followers.document("uid-bo").set(follower("uid-bo", "bo_rides")).result
        followers.document("uid-cy").set(follower("uid-cy", "cy_climbs", "Cy", "Climber")).result

        val screen = open("rider-2")
        val shown = ScreenHost.await({ screen.view }) { it.contains("cy_climbs") }
        val tabs = screen.binding.tabLayout as TabLayout
        assertEquals(listOf("Followers", "Following"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(0, tabs.selectedTabPosition)
        // Under the rider's name: a follower by user name alone, and one by full name with the user name below it.
        assertEquals(listOf("anna_climbs", "Followers", "Following", "bo_rides", "Cy Climber", "cy_climbs"), shown)
    }

    @Test
    fun anEmptyFollowersListSaysSoInWordsForWhoseListItIs() {
        val me = signIn()
        // Someone else's empty list: the general empty text.
        val theirs = open("rider-9")
        assertTrue(ScreenHost.await({ theirs.view }) { "No items to display" in it }.contains("No items to display"))
        // My own: the followers' own empty text.
        val mine = open(me)
        assertTrue(ScreenHost.await({ mine.view }) { "No followers yet" in it }.contains("No followers yet"))
    }
}
