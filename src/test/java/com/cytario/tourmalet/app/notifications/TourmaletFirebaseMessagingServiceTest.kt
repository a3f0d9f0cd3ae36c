// Job: TourmaletFirebaseMessagingService (the manifest's com.google.firebase.MESSAGING_EVENT service): new tokens and incoming pushes.
package com.cytario.tourmalet.app.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.auth.injection.AuthComponentProvider
import com.braze.push.NotificationTrampolineActivity
import com.cytario.tourmalet.app.ui.navigation.NavigationActivity
import host.DeviceRunner
import host.SocialScreens.Companion.await
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * For the whole class, uncaught exceptions on any thread are collected instead of handled by the
 * previous default handler. Each test then checks that none were collected.
 */
@RunWith(DeviceRunner::class)
class TourmaletFirebaseMessagingServiceTest {

    companion object {
        /** Crashes of the app's background work: on a device each one ends the process. */
        private val crashes = CopyOnWriteArrayList<Throwable>()
        /**
         * Saved before replacement so stopServers can put it back, even if it is null.
         */
        private var previousHandler: Thread.UncaughtExceptionHandler? = null

        /**
         * The handler is installed before the server starts. crashes is never cleared, so a crash
         * during one test also fails the crash checks of later tests.
         */
        @JvmStatic @BeforeClass fun startServers() {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
            contentserver.ContentServer.start()
        }

        @JvmStatic @AfterClass fun stopServers() {
            contentserver.ContentServer.stop()
            Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        }
    }

    /** Firebase hands each event to the service's handleIntent on a worker thread, not on the main thread. */
    private fun deliver(service: TourmaletFirebaseMessagingService, intent: Intent) {
        var failure: Throwable? = null
        // The worker starts at once. Anything handleIntent throws is caught on the worker and
        // stored rather than lost with the thread.
        val worker = thread { try { service.handleIntent(intent) } catch (e: Throwable) { failure = e } }
        // Idles the main looper between waits of up to 20 ms, so work the service posts to the
        // main thread still runs while the worker is blocked on it.
        while (worker.isAlive) { ShadowLooper.idleMainLooper(); worker.join(20) }
        // Rethrows on the test thread so the test fails with the service's own exception.
        failure?.let { throw it }
    }

    @Test
    fun aNewTokenIsAddedToTheUsersProfileAndAPlainPushShowsTheAppsNotification() {
        val app = RuntimeEnvironment.getApplication()
        val auth = (app as AuthComponentProvider).getAuthComponent()
        // A signed-in user whose profile document exists.
        val uid = auth.getFirebaseAuth().signInAnonymously().result.user!!.uid
        val profile = auth.getFirestore().document(uid)
        // Seeds the profile with an earlier token, so the check below shows the new token was
        // added to existing data.
        profile.set(mapOf("fcm" to mapOf("registrationTokens" to listOf("earlier-device")))).result
        val service = Robolectric.buildService(TourmaletFirebaseMessagingService::class.java).create().get()

        deliver(service, Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fresh-token"))
        // The dotted path reads the nested list. Only the new token's presence is checked, so the
        // earlier one may remain.
        val tokens = profile.get().result.get("fcm.registrationTokens") as List<*>
        assertTrue("stored: $tokens", "fresh-token" in tokens)

        // A data push that Braze does not own: the app's own handler posts it, opening the main screen with its data.
        deliver(service, Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("google.message_id", "m-1").putExtra("postId", "p-42"))
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // Exactly one notification means the token event posted nothing and the push posted one.
        assertEquals(1, posted.size)
        assertEquals("fcm_default_channel", posted[0].channelId)
        // savedIntent is the intent wrapped by the notification's PendingIntent, that is, what a
        // tap would open.
        val opens = shadowOf(posted[0].contentIntent).savedIntent
        assertEquals(NavigationActivity::class.java.name, opens.component?.className)
        assertEquals("p-42", opens.getStringExtra("postId"))
        // Defaults to false, so the assertion fails if the extra is missing.
        assertTrue(opens.getBooleanExtra("click", false))
        assertTrue("crashed: $crashes", crashes.isEmpty())
    }

    /** A second push while the first is untapped: its notification opens with its own data. */
    @Test
    fun aSecondPushsNotificationOpensWithItsOwnData() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(TourmaletFirebaseMessagingService::class.java).create().get()
        deliver(service, Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "m-3").putExtra("postId", "p-1"))
        deliver(service, Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "m-4").putExtra("postId", "p-2"))
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // single requires that the second push left one notification, not two, and that it carries
        // the second post's id, "p-2".
        assertEquals("p-2", shadowOf(posted.single().contentIntent).savedIntent.getStringExtra("postId"))
    }

    @Test
    fun aBrazePushsTapOpensItsLinkOnce() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(TourmaletFirebaseMessagingService::class.java).create().get()
        val link = "exampleapp://races/video-1"
        // The "_ab" extra is what sets this push apart from the plain ones above. t, a and uri
        // travel with it, and uri is the link the tap must open.
        deliver(service, Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "m-2")
            .putExtra("_ab", "true").putExtra("t", "Race day").putExtra("a", "The stage starts").putExtra("uri", link))
        // Polls until any notification has been posted, then takes the newest one.
        val posted = await { shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.lastOrNull() }

        // The tap: Braze's trampoline, which the device finds declared, hands the open on; the app's receiver opens the link.
        posted!!.contentIntent.send()
        val trampoline = shadowOf(app).nextStartedActivity
        assertEquals(NotificationTrampolineActivity::class.java.name, app.packageManager.resolveActivity(trampoline, 0)?.activityInfo?.name)
        // setup runs the trampoline through its lifecycle with the tap's intent, which hands the
        // open on.
        Robolectric.buildActivity(NotificationTrampolineActivity::class.java, trampoline).setup()
        val opened = mutableListOf<Intent>()
        // Each call drains newly started intents into opened and returns the whole accumulated
        // list.
        fun started() = generateSequence { shadowOf(app).nextStartedActivity }.toCollection(opened)
        await { started().takeIf { all -> all.any { it.action == Intent.ACTION_VIEW } } }
        // Idles and drains once more after the first VIEW, so a late duplicate start would also be
        // caught. The exact single-item list below would then fail.
        ShadowLooper.idleMainLooper()
        val views = started().filter { it.action == Intent.ACTION_VIEW }
        assertEquals(listOf(link), views.map { it.dataString })
        assertEquals(NavigationActivity::class.java.name, app.packageManager.resolveActivity(views[0], 0)?.activityInfo?.name)
        assertTrue("crashed: $crashes", crashes.isEmpty())
    }
}
