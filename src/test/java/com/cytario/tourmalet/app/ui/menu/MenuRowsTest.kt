// Jobs: the menu's Log out (MenuFragment: the confirmation, the sign-out, nav_graph's actionLogout back to the feed, whose toolbar icon opens the menu) and its info
// rows (Contact us, FAQs, Pass information, the FCCA cancellation link: remote config's addresses opened on the web), from the profile toolbar's menu.
package com.cytario.tourmalet.app.ui.menu

import android.content.DialogInterface
import android.content.Intent
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import app.environment3.EnvironmentUrls
import com.cytario.tourmalet.R
import com.cytario.tourmalet.socialfeature.ui.view.FeedFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import host.DeviceRunner
import host.SocialScreens
import host.SocialScreens.Companion.await
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A tall screen, so that the menu's list lays out all its rows. */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class MenuRowsTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    private fun confirmLogout(screens: SocialScreens, button: Int) {
        screens.menuRow(R.string.labelLogout)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(button).performClick()
    }

    @Test
    fun logOutSignsOutAndLeavesTheMenuForTheFeed() {
        val screens = SocialScreens(rider = "uid-anna")
        // "No" keeps the member signed in, on the menu.
        confirmLogout(screens, DialogInterface.BUTTON_NEGATIVE)
        await { true }
        assertEquals(R.id.menuFragment, screens.nav.currentDestination?.id)
        assertEquals("uid-anna", SocialScreens.auth.currentUser?.uid)

        confirmLogout(screens, DialogInterface.BUTTON_POSITIVE)
        await { screens.nav.currentDestination?.id?.takeIf { it == R.id.feedFragment } }
        assertEquals(R.id.feedFragment, screens.nav.currentDestination?.id)
        assertNotEquals("uid-anna", SocialScreens.auth.currentUser?.uid)
        // The menu is gone from the back stack.
        assertTrue(screens.nav.currentBackStack.value.none { it.destination.id == R.id.menuFragment })
        // The feed's toolbar icon opens the menu again.
        val toolbar = screens.screen<FeedFragment>().binding.toolbar
        SocialScreens.all(toolbar).first { it is ImageButton && it.contentDescription == toolbar.navigationContentDescription }.performClick()
        assertEquals(R.id.menuFragment, screens.nav.currentDestination?.id)
    }

    @Test
    fun theInfoRowsOpenTheirAddressesOnTheWeb() {
        val screens = SocialScreens()
        // Remote config as App set it at start.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        await { remoteConfig.getString("contactUsURL").takeIf { it.isNotEmpty() } }
        mapOf(
            R.string.labelAppFeedback to "contactUsURL",
            R.string.labelFAQs to "frequentlyAskedQuestionsURL",
            R.string.labelPassInformation to "passInformationURL",
            R.string.FCCACancellationLink to "fccaCancellationFormURL",
        ).forEach { (row, key) ->
            screens.menuRow(row)
            val web = shadowOf(screens.main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, web.action)
            assertEquals(remoteConfig.getString(key), web.dataString)
            assertTrue(web.dataString, web.dataString!!.startsWith(EnvironmentUrls.LOCAL_SERVER))
        }
    }
}
