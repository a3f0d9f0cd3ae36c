// Job: socialfeature ProfileFragment (a rider's profile, opened by action_profile with deepLinkUserId: name and counts).
package com.cytario.tourmalet.socialfeature.profile.view.profile.ui.view

import androidx.core.os.bundleOf
import app.config2.ConfigurationHolder
import app.di5.CoreComponentProvider
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.FeedTestApp
import testing.ScreenHost

/** Another rider's profile, read from their public profile in Firestore, injected through FeedFragmentFactory. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FeedTestApp::class)
class ProfileFragmentTest {

    @Test
    fun anotherRidersProfileShowsTheirNameAndCounts() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseAuth.getInstance(ConfigurationHolder.getConfigurationComponent(app).getAnalytics().getFirebaseApp(app))
            .signInAnonymously().result
        (app as CoreComponentProvider).coreComponent.publicProfilesCollection.document("uid-anna").set(mapOf(
            "_id" to "uid-anna", "username" to "anna_climbs",
            "stats" to mapOf("followers" to 12, "following" to 3, "total_posts" to 7))).result

        val screen = ScreenHost.open(ProfileFragment::class.java,
            bundleOf("uploads" to false, "amIFollowingThisUser" to false, "deepLinkUserId" to "uid-anna"))
        // Their name, posts, followers and following counts (in place of the "-" shown until the profile arrives).
        val shown = ScreenHost.await({ screen.view }) { it.contains("12") }
        assertTrue(shown.toString(), shown.containsAll(listOf("anna_climbs", "7", "12", "3")))
        assertFalse(shown.contains("-"))
    }
}
