// Job: socialfeature NotificationSettingsFragment (the signed-in rider's notification switches, opened from the profile options).
package com.cytario.tourmalet.socialfeature.profile.view.notifications.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.auth2.UserStateListener
import app.config2.ConfigurationHolder
import app.di5.CoreComponentProvider
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.FeedTestApp
import testing.ScreenHost

/** The settings list, injected through the Application's notifications component, read from the rider's private profile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FeedTestApp::class)
class NotificationSettingsFragmentTest {

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /** Each switch row: its label and whether it is on. */
    private fun switches(root: View): List<Pair<String, Boolean>> =
        all(root).filterIsInstance<SwitchCompat>().map { switch ->
            val row = switch.parent as ViewGroup
            all(row).filterIsInstance<TextView>().first { it !is SwitchCompat }.text.toString() to switch.isChecked
        }

    private fun open(likes: Boolean): Pair<View, com.google.firebase.firestore.DocumentReference> {
        val app = RuntimeEnvironment.getApplication()
        val auth = FirebaseAuth.getInstance(ConfigurationHolder.getConfigurationComponent(app).getAnalytics().getFirebaseApp(app))
        // As the app's start does (AuthFeature): the rider's id reaches the screens through the auth-state listener.
        auth.addAuthStateListener(UserStateListener)
        val me = auth.signInAnonymously().result.user!!.uid
        val profile = (app as CoreComponentProvider).coreComponent.profilesCollection.document(me)
        profile.set(mapOf("fcm" to mapOf("preferences" to mapOf("direct" to mapOf("likes" to likes))))).result
        val screen = ScreenHost.open(NotificationSettingsFragment::class.java)
        ScreenHost.await({ screen.view }) { it.size > 3 }
        return screen.requireView() to profile
    }

    @Test
    fun theRidersStoredSettingsShowAsSwitchesUnderTheDirectHeader() {
        val (view, _) = open(likes = false)
        assertEquals(listOf("Direct notifications", "Choose what you hear about your posts"), ScreenHost.texts(view).take(2))
        // What the profile doesn't hold is on.
        assertEquals(listOf("Bodge votes" to true, "Likes" to false, "Comment votes" to true, "Comments on your posts" to true,
            "Comments on other posts" to true, "New followers" to true, "Mentions" to true), switches(view))
    }

    @Test
    fun aTurnedSwitchIsSavedToTheProfileAndTheTopicSectionHasItsOwnHeader() {
        val (view, profile) = open(likes = false)
        all(view).filterIsInstance<SwitchCompat>()[1].performClick()
        var direct: Any? = null
        repeat(100) {
            ScreenHost.idle()
            direct = (profile.get().result.get("fcm.preferences.direct") as? Map<*, *>)
            if (direct?.get("likes") == true) return@repeat
            Thread.sleep(20)
        }
        assertEquals(true, (direct as Map<*, *>)["likes"])
        assertEquals(true, (direct as Map<*, *>)["mention"])

        val list = all(view).filterIsInstance<RecyclerView>().first()
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        ScreenHost.idle()
        assertEquals(listOf("Topic notifications", "Choose the topics you hear about"), ScreenHost.texts(view).takeLast(2))
    }
}
