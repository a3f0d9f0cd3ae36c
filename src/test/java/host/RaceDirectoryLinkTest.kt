// Job: watchfeature DalnoLorFragment and its DalnoLorPageFragment pages from the program's start — the race directory card's link (DalnoLorView -> app.deeplink.navigate) in nav_graph's race_directory_graph;
// its race-type tabs are remote config's gallery filter tabs in their order, less "shows" and "news" (DalnoLorViewModel);
// its Upcoming page lists the stored races (Firestore "races") that start within the next 60 days (WatchDataSourceImpl),
// and a row opens the race's info page by the race's link (ContentUrls.raceInfoUrl).
package host

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import app.deeplink.navigate
import app.environment3.EnvironmentUrls
import app.races.RaceDirection
import com.cytario.tourmalet.R
import com.cytario.tourmalet.app.ui.navigation.NavigationActivity
import com.cytario.tourmalet.watchfeature.ui.dalnolor.DalnoLorFragment
import com.cytario.tourmalet.watchfeature.ui.dalnolor.RaceInfoFragment
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.android.material.tabs.TabLayout
import dalnolor.DalnoLorPageFragment
import host.SocialScreens.Companion.await
import host.SocialScreens.Companion.awaitTexts
import host.SocialScreens.Companion.tap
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
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

@RunWith(DeviceRunner::class)
class RaceDirectoryLinkTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = contentserver.ContentServer.stop()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun raceDirectoryLinkOpensTheDirectoryWithItsPages() {
        val main = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        navigate(host.requireView(), "https://content.app.example/dalnoLor")

        var screen: DalnoLorFragment? = null
        var pages = emptyList<DalnoLorPageFragment>()
        for (step in 0 until 100) {
            ShadowLooper.idleMainLooper()
            screen = host.childFragmentManager.primaryNavigationFragment as? DalnoLorFragment
            pages = screen?.childFragmentManager?.fragments.orEmpty().filterIsInstance<DalnoLorPageFragment>()
            if (pages.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertTrue("shown: ${host.childFragmentManager.primaryNavigationFragment}", screen != null)
        val seen = texts(screen!!.requireView())
        assertTrue(seen.toString(), "Previous" in seen && "Upcoming" in seen)
        // The pages share the directory's filter view model through the race directory graph.
        assertTrue(pages.isNotEmpty() && pages.all { it.view != null })
        val types = screen.requireView().findViewById<TabLayout>(com.cytario.tourmalet.watchfeature.R.id.raceTypeTab)
        assertEquals(listOf("Road", "MTB"), (0 until types.tabCount).map { types.getTabAt(it)!!.text.toString() })

        // The top bar names the directory, and its back arrow (the bar's one button) leaves it.
        val bar = screen.requireView().findViewById<Toolbar>(com.cytario.tourmalet.watchfeature.R.id.toolbar)
        assertEquals("Race directory", bar.title.toString())
        SocialScreens.all(bar).filterIsInstance<ImageButton>().single().performClick()
        ShadowLooper.idleMainLooper()
        assertTrue("shown: ${host.childFragmentManager.primaryNavigationFragment}", host.childFragmentManager.primaryNavigationFragment !is DalnoLorFragment)
    }

    @Test
    fun anUpcomingRaceIsListedAndItsRowOpensItsRacePage() {
        // Races stored as the content server stores them, one starting in 3 days and one in 90 (past the 60-day window).
        val races = FirebaseFirestore.forProject(EnvironmentUrls.FIREBASE_PROJECT_ID).collection("races")
        val start = ZonedDateTime.now().withSecond(0).withNano(0)
        fun race(id: String, title: String, days: Long) = races.document(id).set(mapOf("_id" to id, "title" to mapOf("en" to title),
            "raceType" to "One-day race", "category" to "road", "isHidden" to false, "tags" to listOf("road"),
            "schedule" to listOf("start" to 0L, "finish" to 5L).associate { (field, hours) ->
                field to Timestamp(Date.from(start.plusDays(days).plusHours(hours).toInstant())) })).result
        race("race-soon", "Giro del Lago", 3)
        race("race-far", "Classic of the North", 90)
        try {
            val screens = SocialScreens()
            navigate(screens.host.requireView(), "https://content.app.example/dalnoLor")
            val upcoming = await {
                screens.screen<DalnoLorFragment>().childFragmentManager.fragments.filterIsInstance<DalnoLorPageFragment>()
                    .firstOrNull { it.view != null && it.requireArguments().getParcelable<RaceDirection>("direction") == RaceDirection.Upcoming }
            }!!
            val rows = awaitTexts({ upcoming.requireView() }) { "Giro del Lago" in it }
            assertTrue(rows.toString(), "Giro del Lago" in rows && "Classic of the North" !in rows)
            // The row's time: its start day and hour, then its finish hour.
            val soon = start.plusDays(3)
            assertTrue(rows.toString(), soon.format(DateTimeFormatter.ofPattern("dd MMM yyyy | HH:mm")) + " - " +
                soon.plusHours(5).format(DateTimeFormatter.ofPattern("HH:mm")) in rows)

            tap(upcoming.requireView(), "Giro del Lago")
            val info = screens.screen<RaceInfoFragment>()
            assertEquals("race-soon", info.requireArguments().getString("videoId"))
            val shown = awaitTexts({ info.requireView() }) { "Giro del Lago" in it }
            assertTrue(shown.toString(), "Giro del Lago" in shown)
            // The race page's back arrow leads back to the directory.
            SocialScreens.all(info.requireView().findViewById<Toolbar>(com.cytario.tourmalet.watchfeature.R.id.toolbar)).filterIsInstance<ImageButton>().single().performClick()
            screens.screen<DalnoLorFragment>()
        } finally {
            races.document("race-soon").delete()
            races.document("race-far").delete()
        }
    }
}
