// Job: socialfeature NotificationsFragment (the signed-in rider's notifications list), its rows and the lists' empty row (view_holder_empty).
package com.cytario.tourmalet.socialfeature.profile.view.notifications.ui

import app.config2.ConfigurationHolder
import app.di5.CoreComponentProvider
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.FeedTestApp
import testing.ScreenHost

/** The notifications tab, injected through the Application's notifications component, read from the rider's private profile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FeedTestApp::class)
class NotificationsFragmentTest {

    private fun signIn(): String {
        val app = RuntimeEnvironment.getApplication()
        val auth = FirebaseAuth.getInstance(ConfigurationHolder.getConfigurationComponent(app).getAnalytics().getFirebaseApp(app))
        auth.signOut() // a new rider each time: the notifications cache outlives a test
        return auth.signInAnonymously().result.user!!.uid
    }

    private fun notification(id: String, key: String, from: String, minutesAgo: Int) = mapOf(
        "_id" to id, "body" to mapOf("locArgs" to listOf(from), "locKey" to key), "title" to mapOf("locKey" to key),
        "created" to Timestamp(Date(System.currentTimeMillis() - minutesAgo * 60_000L)), "isRead" to false,
        "user" to mapOf("firebaseID" to "uid-$from", "username" to from))

    @Test
    fun aRiderWithNoNotificationsSeesTheEmptyRow() {
        signIn()
        val screen = ScreenHost.open(NotificationsFragment::class.java)
        assertEquals(listOf("No notifications yet", "Your notifications show up here"),
            ScreenHost.await({ screen.view }) { it.isNotEmpty() })
    }

    @Test
    fun notificationsOfOneKindOnOnePostShareARowAndTheNewestRowComesFirst() {
        val me = signIn()
        val inbox = (RuntimeEnvironment.getApplication() as CoreComponentProvider).coreComponent
            .profilesCollection.document(me).collection("notifications")
        inbox.document("n1").set(notification("n1", "liked_your_post", "dee", minutesAgo = 5)).result
        inbox.document("n2").set(notification("n2", "started_following_you", "bo", minutesAgo = 3)).result
        inbox.document("n3").set(notification("n3", "started_following_you", "cy", minutesAgo = 1)).result

        val screen = ScreenHost.open(NotificationsFragment::class.java)
        // Each row: when, then what (a key with no text of its own shows as it is).
        val shown = ScreenHost.await({ screen.view }) { it.size >= 4 }
        assertEquals(listOf("1 minute ago", "started_following_you", "5 minutes ago", "liked_your_post"), shown)
    }
}
