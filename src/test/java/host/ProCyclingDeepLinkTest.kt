// Job: the pro-cycling pages from the program's start — App's pro component, a rider/team/bike direction's deep link in nav_graph, the content API's pro data.
// And links from outside the app (a browser's or another app's VIEW intent, which NavigationActivity's filters take): a team,
// a rider, a bike and a race.
package host

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.navigation2.NavigationDirection
import com.cytario.tourmalet.R
import com.cytario.tourmalet.app.ui.navigation.NavigationActivity
import com.cytario.tourmalet.navigation.utils.navigateWithDeepLink
import com.cytario.tourmalet.procycling.bikes.details.BikeDetailsFragment
import com.cytario.tourmalet.procycling.riders.details.RiderDetailsFragment
import com.cytario.tourmalet.procycling.teams.details.TeamDetailsFragment
import com.cytario.tourmalet.watchfeature.ui.dalnolor.RaceInfoFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

@RunWith(DeviceRunner::class)
class ProCyclingDeepLinkTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens [direction] as the main screen does, then waits for the content API's answer to show. */
    private fun open(direction: NavigationDirection, shown: String): Pair<Any?, List<String>> {
        val main = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        host.navigateWithDeepLink(direction)
        var seen = emptyList<String>()
        repeat(100) {
            ShadowLooper.idleMainLooper()
            seen = texts(main.window.decorView)
            if (shown in seen) return host.childFragmentManager.primaryNavigationFragment to seen
            Thread.sleep(50)
        }
        return host.childFragmentManager.primaryNavigationFragment to seen
    }

    @Test
    fun teamDirectionOpensTheTeamPageOfThatSeason() {
        val (screen, seen) = open(NavigationDirection.TeamDirection("team-alpine", 2024), "Lena Vogt")
        assertTrue(screen is TeamDetailsFragment)
        // The rider card names the team's rider.
        assertTrue(seen.toString(), "Alpine Velo" in seen && "WorldTeam 2024" in seen && "Lena Vogt" in seen)
    }

    @Test
    fun riderDirectionOpensTheRiderPage() {
        val (screen, seen) = open(NavigationDirection.RiderDirection("rider-lena", 2024), "Lena Vogt")
        assertTrue(screen is RiderDetailsFragment)
        assertTrue(seen.toString(), "Lena Vogt" in seen && "Climber of Alpine Velo" in seen)
    }

    @Test
    fun bikeDirectionOpensTheBikeSpecification() {
        val (screen, seen) = open(NavigationDirection.BikeDirection("bike-summit"), "Carbon")
        assertTrue(screen is BikeDetailsFragment)
        assertTrue(seen.toString(), "Carbon" in seen && "12-speed" in seen)
    }

    @Test
    fun aLinkFromOutsideTheAppOpensItsTeamRiderBikeOrRacePageOnce() {
        mapOf(
            "exampleapp://team/team-alpine/year/2024" to "Alpine Velo",
            "exampleapp://rider/rider-lena/year/2024" to "Climber of Alpine Velo",
            "exampleapp://bike/bike-summit" to "12-speed",
            "exampleapp://races/video-1" to "Tour of the Alps",
        ).forEach { (link, shown) ->
            // A browser's or another app's link: no component, no extra; the system finds the activity that takes it.
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            val found = SocialScreens.app.packageManager.resolveActivity(view, 0)!!.activityInfo
            assertEquals(NavigationActivity::class.java.name, found.name)
            assertTrue(link, found.exported)
            val screens = SocialScreens(view, rider = "uid-anna")
            val page = SocialScreens.awaitTexts({ screens.main.window.decorView }) { shown in it }
            assertTrue("$link: $page", shown in page)
            val destination = screens.nav.currentDestination!!.id
            assertEquals(link, 1, screens.nav.currentBackStack.value.count { it.destination.id == destination })
            screens.main.finish()
        }
    }
}
