package com.cytario.tourmalet.app.network

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import com.cytario.brazefeature.push.PushHandlingBroadcastReceiver as BrazePushReceiver

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushHandlingBroadcastReceiverTest {

    private val app = RuntimeEnvironment.getApplication()
    private val launcher = ComponentName(app, "com.cytario.tourmalet.app.ui.navigation.SplashActivity")
    private val opened = "com.braze.push.intent.NOTIFICATION_OPENED"

    private fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    @Test
    fun anOpenedNotificationStartsTheAppAndFollowsItsLink() {
        val link = Uri.parse("https://example.com/posts/1")
        app.sendBroadcast(Intent(opened).setPackage(app.packageName).putExtra("uri", link.toString()))
        ShadowLooper.idleMainLooper()
        val intents = started()
        assertEquals(listOf(launcher), intents.mapNotNull { it.component }.distinct())
        assertEquals(link, intents.single { it.action == Intent.ACTION_VIEW }.data)
    }

    @Test
    fun otherIntentsAndAFailedLaunchStartNothing() {
        val received = Intent("com.braze.push.intent.NOTIFICATION_RECEIVED")
        PushHandlingBroadcastReceiver().onReceive(app, received)
        BrazePushReceiver().onReceive(app, received)
        assertNull(shadowOf(app).nextStartedActivity)

        shadowOf(app.packageManager).removeActivity(launcher)
        PushHandlingBroadcastReceiver().onReceive(app, Intent(opened))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
