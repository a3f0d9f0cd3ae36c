// Job: PlayerActivity, opened as the program opens it (the nav graph's player deep link,
// ContentUrls.lunaUrl(PageRoute.PlayerPage(route))), shows a player for a content-server video: the player view's
// presenter (DiscoveryPlayerViewPresenter, from the player's Koin definitions) is attached and the session's playlist
// holds the page's video.
package com.cytario.tourmalet.watchfeature.ui

import android.net.Uri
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
import host.DeviceRunner
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(DeviceRunner::class)
class PlayerActivityTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = contentserver.ContentServer.start()
        // Closing the app's Koin drops the singletons its modules hold (Luna's started flag among them), which
        // would otherwise outlive this App into the next test class.
        @JvmStatic @AfterClass fun stopServer() {
            contentserver.ContentServer.stop()
            app.di11.KoinSetup.koinApplication.close()
        }
    }

    /** Idles the main looper until [found] gives a value (Luna's init and the page load run in the background). */
    private fun <T> await(found: () -> T?): T? {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            found()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun thePlayerDeepLinkOpensThePlayerWithItsPresenterAttachedAndThePagesVideoQueued() {
        val app = RuntimeEnvironment.getApplication()
        // The app's nav graph; its fragment and dialog screens are not opened here.
        val navController = NavHostController(app).apply {
            listOf("fragment", "dialog").forEach {
                navigatorProvider.addNavigator(it, object : Navigator<NavDestination>() {
                    override fun createDestination() = NavDestination(it)
                })
            }
            setGraph(R.xml.nav_graph)
        }
        navController.navigate(Uri.parse(ContentUrls.lunaUrl(PageRoute.PlayerPage("/player/videos/stage-1-highlights"))))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()

        // Luna starts, the player page's player component builds the player view, its presenter attaches to the
        // view's lifecycle and the session's playlist takes the page's video.
        val playerView = await {
            views(activity.window.decorView).filterIsInstance<DiscoveryPlayerView>().firstOrNull()?.takeIf { it.isPresenterAttached() }
        }
        assertNotNull(playerView)
        val session = views(playerView!!).filterIsInstance<DiscoveryMediaPlayerView>().single().discoveryPlayer
        val item = await { session.getCurrentItem() }
        assertEquals("stage-1-highlights", item?.metadata?.title)
    }
}
