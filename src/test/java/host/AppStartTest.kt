// Job: the program's start — App (the manifest's Application), its launcher SplashActivity, then NavigationActivity's main screen.
package host

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.cytario.tourmalet.R
import com.cytario.tourmalet.app.App
import com.cytario.tourmalet.app.ui.navigation.NavigationActivity
import com.cytario.tourmalet.app.ui.navigation.SplashActivity
import com.cytario.tourmalet.socialfeature.ui.view.FeedFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(DeviceRunner::class)
class AppStartTest {

    companion object {
        /** Crashes of the app's background work: on a device each one ends the process. */
        private val crashes = CopyOnWriteArrayList<Throwable>()
        private var previousHandler: Thread.UncaughtExceptionHandler? = null

        /** The content API's stand-in and the crash record are in place before Robolectric creates the app. */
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

    /** Idles the main looper until [found] gives a value, as the app's background work hands it over. */
    private fun <T> await(found: () -> T?): T? {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            found()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent).setup().get()

    @Test
    fun firstStartAsksForConsentThenShowsTheFeed() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        val splash = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertTrue(splash is SplashActivity)

        // Nothing answered yet: the splash screen shows the consent banner and waits for it.
        val banner = await { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertNotNull(banner)
        assertNull(shadowOf(splash).peekNextStartedActivity())
        banner!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val next = await { shadowOf(splash).nextStartedActivity }
        assertEquals(NavigationActivity::class.java.name, next?.component?.className)
        assertTrue(splash.isFinishing)

        val main = launch(next!!) as NavigationActivity
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        val bar = main.binding.bottomNavigation
        // While the user has no Firebase id yet (the app's anonymous sign-in runs in the background, so this depends on
        // timing) the launch counts as a first one: the full-screen welcome, which closes itself after 1.5 s.
        if (host.navController.currentDestination?.id == R.id.welcomeFragment) {
            assertEquals(View.GONE, bar.visibility)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }

        // The nav graph's start destination, with the bottom navigation's four tabs.
        assertEquals(R.id.feedFragment, host.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is FeedFragment)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(
            listOf(R.id.feedFragment, R.id.watchLandingFragment, R.id.notificationCenterFragment, R.id.profileFragment),
            (0 until bar.menu.size()).map { bar.menu.getItem(it).itemId }
        )
        assertEquals(R.id.feedFragment, bar.selectedItemId)
        await { null }
        assertTrue("crashed: $crashes", crashes.isEmpty())
    }
}
