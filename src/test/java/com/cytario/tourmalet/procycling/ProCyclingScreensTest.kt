package com.cytario.tourmalet.procycling

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cytario.tourmalet.domain.pro.HeaderComponent
import com.cytario.tourmalet.domain.pro.ListItem
import com.cytario.tourmalet.domain.pro.ProCyclingRepository
import com.cytario.tourmalet.domain.pro.SocialLinksComponent
import com.cytario.tourmalet.domain.pro.SpecComponent
import com.cytario.tourmalet.domain.pro.SubHeaderComponent
import com.cytario.tourmalet.domain.pro.TeamComponent
import com.cytario.tourmalet.domain.pro.BikesComponent
import com.cytario.tourmalet.domain.pro.model.BikeCard
import com.cytario.tourmalet.domain.pro.model.ComponentType
import com.cytario.tourmalet.domain.pro.model.ProListItem
import com.cytario.tourmalet.domain.pro.model.Rider
import com.cytario.tourmalet.procycling.bikes.BikesFragment
import com.cytario.tourmalet.procycling.bikes.details.BikeDetailsFragment
import com.cytario.tourmalet.procycling.di.DaggerProCyclingSubComponent
import com.cytario.tourmalet.procycling.di.ProCyclingSubComponent
import com.cytario.tourmalet.procycling.di.providers.ProCyclingSubComponentProvider
import com.cytario.tourmalet.procycling.riders.RidersFragment
import com.cytario.tourmalet.procycling.riders.details.RiderDetailsFragment
import com.cytario.tourmalet.procycling.section.ProSectionFragment
import com.cytario.tourmalet.procycling.teams.TeamsFragment
import com.cytario.tourmalet.procycling.teams.bikes.TeamBikesFragment
import com.cytario.tourmalet.procycling.teams.details.TeamDetailsFragment
import com.cytario.tourmalet.procycling.teams.riders.TeamRidersFragment
import com.google.android.material.tabs.TabLayout
import config.remote.RemoteConfigReader
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testing.ComposeTree

/** The pro-cycling screens, injected as the Application hands them their component, in one navigation graph. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProCyclingScreensTest.TestApp::class)
class ProCyclingScreensTest {

    class Repository : ProCyclingRepository {
        val calls = mutableListOf<String>()
        var failing = false

        private fun list(kind: String, year: Int, category: String?): List<ProListItem> {
            calls += "$kind $year $category"
            if (failing) error("offline")
            return listOf(
                ProListItem(id = "$kind-1", primary = "$kind one $category", teamId = "team-1", teamSlug = "slug-1", name = "One"),
                ProListItem(id = "$kind-2", primary = "$kind two $category", teamId = "team-2", teamSlug = "slug-2", name = "Two"),
            )
        }

        override suspend fun teams(year: Int, category: String?) = list("team", year, category)
        override suspend fun riders(year: Int, category: String?) = list("rider", year, category)
        override suspend fun bikes(year: Int, category: String?) = list("bike", year, category)

        override suspend fun team(teamId: String, year: Int): List<ListItem> {
            calls += "team $teamId $year"
            return listOf(
                SubHeaderComponent("h", title = "Team $teamId", subtitle = "$year"),
                TeamComponent("t", teamId, (1..5).map { Rider("r$it", "Rider $it", year, subtitle = "Rider $it", badge = "$it") }),
                BikesComponent("b", teamId, listOf(BikeCard("bike-9", "Aero", "Maker", "$year", "Road"))),
            )
        }

        override suspend fun rider(riderId: String, riderName: String?): List<ListItem> {
            calls += "rider $riderId $riderName"
            return listOf(
                HeaderComponent("h", null, subtitle = "Rider $riderId", description = ""),
                SocialLinksComponent("s", "Rider $riderId", ComponentType.RIDER,
                    mapOf("instagram" to "https://instagram.example/r", "twitter" to "https://twitter.example/r", "strava" to "https://strava.example/r")),
            )
        }

        override suspend fun bike(bikeId: String): List<ListItem> {
            calls += "bike $bikeId"
            return listOf(SpecComponent("s", "frame_material", "Carbon"), SpecComponent("w", "weight", ""))
        }
    }

    class TestApp : Application(), ProCyclingSubComponentProvider {
        val repository = Repository()
        var socialOrder = "[\"twitter\",\"instagram\",\"unknown\"]"

        override fun subComponent(): ProCyclingSubComponent =
            DaggerProCyclingSubComponent.factory().create(repository, object : RemoteConfigReader {
                override fun getString(key: String): String =
                    if (key == "proSocialLinksSortOrder") socialOrder else ""

                override fun getBoolean(key: String) = false

                override fun getLong(key: String) = 0L
            })
    }

    class Host : AppCompatActivity() {
        lateinit var nav: NavController

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            val container = FrameLayout(this).apply { id = View.generateViewId() }
            setContentView(container)
            val host = NavHostFragment()
            supportFragmentManager.beginTransaction().add(container.id, host).setPrimaryNavigationFragment(host).commitNow()
            nav = host.navController
            nav.graph = graph(nav)
        }

        private fun graph(nav: NavController): NavGraph {
            val fragments = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java)
            val graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply { id = View.generateViewId() }
            fun destination(cls: Class<*>, id: Int = View.generateViewId(), vararg actions: Int) =
                FragmentNavigator.Destination(fragments).apply {
                    this.id = id
                    setClassName(cls.name)
                    graph.addDestination(this)
                    actions.forEach { graph.putAction(it, this.id) }
                }
            graph.setStartDestination(destination(ProSectionFragment::class.java).id)
            destination(TeamsFragment::class.java, actions = intArrayOf(R.id.toTeams))
            destination(RidersFragment::class.java, actions = intArrayOf(R.id.toRiders))
            destination(BikesFragment::class.java, actions = intArrayOf(R.id.toBikes))
            destination(TeamDetailsFragment::class.java, actions = intArrayOf(R.id.toTeam))
            destination(TeamRidersFragment::class.java, actions = intArrayOf(R.id.toTeamRiders))
            destination(TeamBikesFragment::class.java, actions = intArrayOf(R.id.toTeamBikes))
            destination(RiderDetailsFragment::class.java, NavDestinations.RIDER_DETAILS, R.id.toRiderDetails)
            destination(BikeDetailsFragment::class.java, actions = intArrayOf(R.id.toBikeDetails))
            return graph
        }
    }

    private val app get() = org.robolectric.RuntimeEnvironment.getApplication() as TestApp

    private fun open(): Host = Robolectric.buildActivity(Host::class.java).setup().get().also { idle() }

    /** Runs the main looper past the screens' transitions. */
    private fun idle() = repeat(2) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }

    private fun Host.screen() = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    private fun Host.list(): RecyclerView {
        fun find(view: View): RecyclerView? = view as? RecyclerView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(screen().requireView())!!.also { it.measure(0, 0); it.layout(0, 0, 1080, 4000) }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun Host.rows(): List<List<String>> = list().let { list -> (0 until list.childCount).map { texts(list.getChildAt(it)) } }

    @Test
    fun theSectionOpensTheSeasonsTeamsAndATeamOpensItsPage() {
        val host = open()
        val year = Calendar.getInstance().get(Calendar.YEAR)

        ComposeTree(host.window.decorView).clickText("Teams")
        idle()

        assertEquals(TeamsFragment::class.java, host.screen().javaClass)
        assertEquals(listOf(listOf("team one WorldTeams"), listOf("team two WorldTeams")), host.rows())

        host.list().getChildAt(1).performClick()
        idle()

        assertEquals(TeamDetailsFragment::class.java, host.screen().javaClass)
        assertEquals("team team-2 $year", app.repository.calls.last())
        // The riders come two a row (five riders: the last row holds one), then the bikes.
        assertEquals(
            listOf(
                listOf("Team team-2", "$year"),
                listOf("1", "Rider 1", "2", "Rider 2"),
                listOf("3", "Rider 3", "4", "Rider 4"),
                listOf("5", "Rider 5"),
                listOf("Road", "Maker", "Aero"),
            ),
            host.rows(),
        )
    }

    @Test
    fun anotherTabReloadsTheBikesWithItsCategoryAndABikeOpensItsTeam() {
        val host = open()
        host.nav.navigate(R.id.toBikes, bundleOf("year" to 2024))
        idle()

        val tabs = host.screen().requireView().findViewById<TabLayout>(R.id.filterTab)
        tabs.getTabAt(1)!!.select()
        idle()

        assertEquals("bike 2024 ProTeams", app.repository.calls.last())
        assertEquals(listOf("bike one ProTeams"), host.rows().first())

        host.list().getChildAt(0).performClick()
        idle()

        assertEquals(TeamDetailsFragment::class.java, host.screen().javaClass)
        assertEquals("team slug-1 2024", app.repository.calls.last())
    }

    @Test
    fun aTeamsRidersShowTwoARowAndARiderOpensHisPage() {
        val host = open()
        host.nav.navigate(R.id.toTeamRiders, bundleOf("teamId" to "team-7", "year" to 2023))
        idle()

        // The header, then five riders in three rows.
        assertEquals(4, host.list().childCount)
        assertEquals(listOf("5", "Rider 5"), host.rows()[3])

        host.list().getChildAt(1).findViewById<View>(R.id.rider_other).performClick()
        idle()

        assertEquals(RiderDetailsFragment::class.java, host.screen().javaClass)
        assertEquals("rider r2 null", app.repository.calls.last())
    }

    @Test
    fun aRidersSocialLinksFollowTheRemoteConfigOrderAndOpenTheirUrl() {
        val host = open()
        host.nav.navigate(R.id.toRiderDetails, bundleOf("riderId" to "r1", "year" to 2023))
        idle()

        val social = host.rows()[1]
        assertEquals(listOf("Twitter", "Instagram"), social.drop(1))

        val items = host.list().getChildAt(1).findViewById<ViewGroup>(R.id.social_items)
        items.getChildAt(1).performClick()

        assertEquals("https://instagram.example/r", shadowOf(host).nextStartedActivity.dataString)
    }

    @Test
    fun aTeamsBikeOpensTheBikesSpecification() {
        val host = open()
        host.nav.navigate(R.id.toTeamBikes, bundleOf("teamId" to "team-3", "year" to 2022))
        idle()

        host.list().getChildAt(1).findViewById<View>(R.id.bike_primary).performClick()
        idle()

        assertEquals(BikeDetailsFragment::class.java, host.screen().javaClass)
        // A blank spec value shows no row.
        assertEquals(listOf(listOf("Frame material", "Carbon")), host.rows())
    }

    @Test
    fun aFailedLoadShowsTheEmptyMessage() {
        app.repository.failing = true
        val host = open()
        host.nav.navigate(R.id.toRiders, bundleOf("year" to 2024))
        idle()

        assertEquals(listOf(listOf("Nothing to show")), host.rows())
    }
}
