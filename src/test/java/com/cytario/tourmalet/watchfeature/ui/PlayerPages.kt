// Helper, not a test: the player page opened as the app opens it (its deep link in the app's nav graph), for the
// player tests that start App through host.DeviceRunner.
package com.cytario.tourmalet.watchfeature.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import app.navigation.ContentUrls
import app.navigation.PageRoute
import com.cytario.tourmalet.R
import com.veltavo.playerview.DiscoveryMediaPlayerView
import com.veltavo.playerview.DiscoveryPlayerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

object PlayerPages {
    /**
     * Runs the main looper (and with it the player's clock) until [found] gives a value (Luna's init, the page load
     * and the playback request run in the background).
     */
    fun <T> await(found: () -> T?): T? {
        repeat(200) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            found()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The activity that the player page's deep link of [route] starts (the nav graph's fragment and dialog screens are not opened). */
    fun deepLink(route: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        val navController = NavHostController(app).apply {
            listOf("fragment", "dialog").forEach {
                navigatorProvider.addNavigator(it, object : Navigator<NavDestination>() {
                    override fun createDestination() = NavDestination(it)
                })
            }
            setGraph(R.xml.nav_graph)
        }
        navController.navigate(Uri.parse(ContentUrls.lunaUrl(PageRoute.PlayerPage(route))))
        val intent = shadowOf(app).nextStartedActivity
        // A device has an ANDROID_ID (the playback request's device info falls back to it); Robolectric's holds none.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        return intent
    }

    /**
     * The player activity that [intent] starts, and its player view once its presenter has attached (Luna started, the
     * page's player component built it).
     */
    fun open(intent: Intent): DiscoveryPlayerView? {
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        return await { views(activity.window.decorView).filterIsInstance<DiscoveryPlayerView>().firstOrNull()?.takeIf { it.isPresenterAttached() } }
    }

    /** The player view's media view, which holds the playback session. */
    fun mediaView(playerView: View): DiscoveryMediaPlayerView = views(playerView).filterIsInstance<DiscoveryMediaPlayerView>().single()
}
