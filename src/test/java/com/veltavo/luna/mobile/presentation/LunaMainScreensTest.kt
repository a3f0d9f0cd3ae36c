// Jobs: LunaMainActivity, LunaMainPortraitActivity (through BaseLunaActivity, LunaToolbarActivity), LunaNavigationFragment:
// the menu's tabs, each showing its page from the content server.
package com.veltavo.luna.mobile.presentation

import account.LunaPreferences
import account.RemoteNavBarItem
import android.content.Intent
import app.di11.KoinSetup
import app.res.ResourceIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veltavo.luna.presentation.LunaNavigationFragment
import com.veltavo.luna.presentation.LunaTestApplication
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = LunaTestApplication::class)
class LunaMainScreensTest {

    @Before
    fun start() {
        LunaContent.start()
        // The menu's items as BottomMenuUseCase stores them: each names the route of its page.
        KoinSetup.koin.get<LunaPreferences>().updateItems(listOf(
            RemoteNavBarItem(alias = "home", title = "Home", name = "home", image = "", destinationPageUrl = "/home"),
            RemoteNavBarItem(alias = "films", title = "Films", name = "films", image = "", destinationPageUrl = "/films"),
        ))
    }

    @After
    fun stop() = ContentServer.stop()

    private fun LunaMainActivity.navBar() = findViewById<BottomNavigationView>(ResourceIds.lunaNavBar)!!

    /** The rails of the tab shown (the hidden tabs keep their pages). */
    private fun LunaMainActivity.shownRails() = supportFragmentManager.fragments
        .filterIsInstance<LunaNavigationFragment>().single { !it.isHidden }.requireView().let(LunaContent::rails)

    @Test
    fun mainShowsTheMenuAsTabsAndTheFirstTabsPage() {
        val activity = Robolectric.buildActivity(LunaMainActivity::class.java).setup().get()
        LunaContent.idleUntil { activity.navBar().menu.size() == 2 && activity.shownRails().size == 2 }

        val menu = activity.navBar().menu
        assertEquals(listOf("Home", "Films"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertTrue(menu.getItem(0).isChecked)
        assertEquals(listOf("Race highlights" to 2, "Films" to 1), activity.shownRails())
    }

    @Test
    fun theTabTheIntentNamesOpensFirstAndAnotherTabShowsItsOwnPage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LunaMainPortraitActivity::class.java)
            .putExtra("DEFAULT_TAB_INDEX", 1)
        val activity = Robolectric.buildActivity(LunaMainPortraitActivity::class.java, intent).setup().get()
        LunaContent.idleUntil { activity.navBar().menu.size() == 2 && activity.shownRails().isNotEmpty() }
        assertTrue(activity.navBar().menu.getItem(1).isChecked)
        assertEquals(listOf("Films" to 1), activity.shownRails())

        activity.navBar().selectedItemId = 0
        LunaContent.idleUntil { activity.shownRails().size == 2 }
        assertEquals(listOf("Race highlights" to 2, "Films" to 1), activity.shownRails())
    }

    @Test
    fun backOnATabsFirstPageClosesTheApp() {
        val activity = Robolectric.buildActivity(LunaMainActivity::class.java).setup().get()
        LunaContent.idleUntil { activity.shownRails().isNotEmpty() }

        @Suppress("DEPRECATION") activity.onBackPressed()
        LunaContent.idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}
