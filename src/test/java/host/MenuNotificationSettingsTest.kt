// Job: socialfeature NotificationSettingsFragment from the program's start — the menu's Notifications row (MenuController -> MenuFragment -> MenuActions.openDefault(), the menu's action_default in nav_graph).
package host

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.cytario.tourmalet.R
import com.cytario.tourmalet.app.ui.menu.MenuFragment
import com.cytario.tourmalet.app.ui.navigation.NavigationActivity
import com.cytario.tourmalet.socialfeature.profile.view.notifications.ui.NotificationSettingsFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(DeviceRunner::class)
class MenuNotificationSettingsTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    private fun find(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun <T> await(found: () -> T?): T? {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            found()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun notificationsRowOfTheMenuOpensTheNotificationSettings() {
        val main = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        // The profile toolbar's navigation icon opens the menu by this action.
        host.navController.navigate(R.id.toolbar_navigation_destination)
        val menu = await { host.childFragmentManager.primaryNavigationFragment as? MenuFragment }!!
        var row: View? = await { find(menu.requireView(), main.getString(R.string.tabBarTitleNotifications)) }
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()

        val screen = await { host.childFragmentManager.primaryNavigationFragment as? NotificationSettingsFragment }
        assertTrue("shown: ${host.childFragmentManager.primaryNavigationFragment}", screen != null)
        assertEquals(R.id.notificationSettingsFragment, host.navController.currentDestination?.id)
    }
}
