// Job: the pro-cycling pages as the program links them (NavigationActivity, a team or bike direction's deep link, App's pro
// component, the content API's pro data): a team page's rider card opens the rider's page, whose social link opens its address.
package com.cytario.tourmalet.procycling

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.navigation2.NavigationDirection
import com.cytario.tourmalet.navigation.utils.navigateWithDeepLink
import com.cytario.tourmalet.procycling.riders.details.RiderDetailsFragment
import com.cytario.tourmalet.procycling.teams.details.TeamDetailsFragment
import host.DeviceRunner
import host.SocialScreens
import host.SocialScreens.Companion.all
import host.SocialScreens.Companion.awaitTexts
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(DeviceRunner::class)
class ProCyclingScreensTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    private fun View.byId(id: Int): View? = all(this).firstOrNull { it.id == id && it.visibility == View.VISIBLE }

    @Test
    fun aTeamPagesRiderOpensTheRiderPageWhoseSocialLinkOpensItsAddress() {
        val screens = SocialScreens()
        screens.host.navigateWithDeepLink(NavigationDirection.TeamDirection("team-alpine", 2024))
        val team = screens.screen<TeamDetailsFragment>()
        awaitTexts({ team.requireView() }) { "Lena Vogt" in it }
        team.requireView().byId(R.id.rider_primary)!!.performClick()

        val rider = screens.screen<RiderDetailsFragment>()
        val shown = awaitTexts({ rider.requireView() }) { "Climber of Alpine Velo" in it }
        assertTrue(shown.toString(), "Lena Vogt" in shown)
        (rider.requireView().byId(R.id.social_items) as ViewGroup).getChildAt(0).performClick()
        val web = shadowOf(screens.main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://instagram.example/lena", web.dataString)
        // The rider page's back arrow goes back to the team.
        rider.requireView().byId(R.id.header_back)!!.performClick()
        assertTrue(SocialScreens.await { screens.host.childFragmentManager.primaryNavigationFragment as? TeamDetailsFragment } != null)
    }
}
