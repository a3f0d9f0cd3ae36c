// Job: a push notification's open (the manifest's NOTIFICATION_OPENED receiver, brazefeature's PushHandlingBroadcastReceiver):
// the app starts once and the push's link, a nav-graph deep link that NavigationActivity takes, opens its page.
package com.cytario.tourmalet.app.network

import android.content.Intent
import com.cytario.tourmalet.app.ui.navigation.NavigationActivity
import com.cytario.tourmalet.app.ui.navigation.SplashActivity
import com.cytario.tourmalet.procycling.teams.details.TeamDetailsFragment
import host.DeviceRunner
import host.SocialScreens
import host.SocialScreens.Companion.awaitTexts
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Each test sends broadcasts into the application itself, with the content server shared across
 * the class.
 */
@RunWith(DeviceRunner::class)
class PushHandlingBroadcastReceiverTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Sends the action to this package only and adds the "uri" extra only when a link is given. It
     * then runs the main looper so the receiver handles the broadcast, and drains every activity
     * start. generateSequence stops at the first null, so the list keeps start order and leaves
     * the queue empty.
     */
    private fun broadcast(action: String, link: String? = null): List<Intent> {
        app.sendBroadcast(Intent(action).setPackage(app.packageName).apply { link?.let { putExtra("uri", it) } })
        ShadowLooper.idleMainLooper()
        return generateSequence { shadowOf(app).nextStartedActivity }.toList()
    }

    @Test
    fun anOpenedPushStartsTheAppOnceAndItsLinkOpensTheTeamPage() {
        val link = "exampleapp://team/team-alpine/year/2024"
        val started = broadcast("com.braze.push.intent.NOTIFICATION_OPENED", link)
        // Exactly one start of SplashActivity is allowed.
        assertEquals(1, started.count { it.component?.className == SplashActivity::class.java.name })
        // single fails if there is no VIEW intent or more than one.
        val view = started.single { it.action == Intent.ACTION_VIEW }
        assertEquals(link, view.dataString)
        // Resolving through the package manager checks that the manifest routes this link to
        // NavigationActivity.
        assertEquals(NavigationActivity::class.java.name, app.packageManager.resolveActivity(view, 0)?.activityInfo?.name)

        // The screens are started with that VIEW intent, as the device would start them.
        val screens = SocialScreens(view)
        val team = screens.screen<TeamDetailsFragment>()
        // Polls the team page's texts until the rider's name appears.
        val shown = awaitTexts({ team.requireView() }) { "Lena Vogt" in it }
        assertTrue(shown.toString(), "Alpine Velo" in shown && "Lena Vogt" in shown)
    }

    @Test
    fun aReceivedPushStartsNothing() {
        // A received push, unlike an opened one, must start no activity at all.
        assertEquals(emptyList<Intent>(), broadcast("com.braze.push.intent.NOTIFICATION_RECEIVED"))
        // Also checks that nothing was started after broadcast drained the queue.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
