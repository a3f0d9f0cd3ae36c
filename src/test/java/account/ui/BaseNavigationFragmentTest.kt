package account.ui

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import app.action2.Action
import app.model.NavigationIds
import app.navigation2.NavigationDirection
import app.ui.BaseFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ui.pagination.Resettable

/** Destinations that only keep the back stack, as the app's fragment destinations do. */
@Navigator.Name("screen")
class ScreenNavigator : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(this)
}

/** A screen of the app built on BaseNavigationFragment, with a toolbar. */
open class ToolbarScreen : BaseNavigationFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        Toolbar(inflater.context).also { it.navigationIcon = ColorDrawable(); backButton(it) }
}

class ResettableScreen : ToolbarScreen(), Resettable, Action {
    var resets = 0
    override fun reset() { resets++ }
    override fun run() {}
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseNavigationFragmentTest {

    private val other = 1

    /** Shows the fragment with a nav controller whose back stack holds the given destinations, in order. */
    private fun <F : BaseNavigationFragment> show(fragment: F, vararg stack: Int): Pair<F, NavController> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val nav = NavHostController(activity)
        nav.navigatorProvider.addNavigator(ScreenNavigator())
        val screens = nav.navigatorProvider.getNavigator(ScreenNavigator::class.java)
        val graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
        (listOf(NavigationIds.home, NavigationIds.profile, NavigationIds.login, NavigationIds.uploads,
            NavigationIds.subscription, other)).forEach { id -> graph.addDestination(screens.createDestination().also { it.id = id }) }
        graph.setStartDestination(stack.first())
        nav.setGraph(graph, null)
        stack.drop(1).forEach { nav.navigate(it) }
        Navigation.setViewNavController(fragment.requireView(), nav)
        return fragment to nav
    }

    private fun NavController.stack() = currentBackStack.value.mapNotNull { it.destination.id.takeIf { _ -> it.destination !is NavGraph } }

    @Test
    fun closeReturnsToTheFirstOfProfileLoginUploadsSubscriptionThenHome() {
        val ids = NavigationIds
        val (screen, nav) = show(ToolbarScreen(), ids.home, ids.subscription, ids.uploads, ids.login, ids.profile, other, other)
        screen.navigate(NavigationDirection.CloseDirection)
        assertEquals(listOf(ids.home, ids.subscription, ids.uploads, ids.login, ids.profile), nav.stack())

        val (screen2, nav2) = show(ToolbarScreen(), ids.home, ids.subscription, ids.login, ids.uploads, other)
        screen2.navigate(NavigationDirection.CloseDirection)
        assertEquals(listOf(ids.home, ids.subscription, ids.login), nav2.stack())

        val (screen3, nav3) = show(ToolbarScreen(), ids.home, ids.subscription, ids.uploads, other)
        screen3.navigate(NavigationDirection.CloseDirection)
        assertEquals(listOf(ids.home, ids.subscription, ids.uploads), nav3.stack())

        val (screen4, nav4) = show(ToolbarScreen(), ids.home, ids.subscription, other)
        screen4.navigate(NavigationDirection.CloseDirection)
        assertEquals(listOf(ids.home, ids.subscription), nav4.stack())

        val (screen5, nav5) = show(ToolbarScreen(), ids.home, other, other)
        screen5.navigate(NavigationDirection.CloseDirection)
        assertEquals(listOf(ids.home), nav5.stack())
    }

    @Test
    fun actionsRunTheirEventAndUnknownDirectionsLeaveTheStack() {
        val (screen, nav) = show(ToolbarScreen(), NavigationIds.home, other)
        var ran = 0
        screen.navigate(NavigationDirection.ActionDirection("feed") { ran++ })
        screen.navigate(NavigationDirection.BikeDirection("b1"))
        assertEquals(1 to listOf(NavigationIds.home, other), ran to nav.stack())
    }

    @Test
    fun theToolbarBackGoesUpUnlessGivenItsOwnNavigation() {
        val (screen, nav) = show(ToolbarScreen(), NavigationIds.home, other)
        val toolbar = screen.requireView() as Toolbar
        toolbar.children.filterIsInstance<ImageButton>().first().performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(NavigationIds.home), nav.stack())

        var closed = 0
        screen.backButton(toolbar) { closed++ }
        toolbar.children.filterIsInstance<ImageButton>().first().performClick()
        assertEquals(1 to listOf(NavigationIds.home), closed to nav.stack())
    }

    @Test
    fun onlyResettableScreensResetAndActionScreensAreEmbedded() {
        val (plain, _) = show(ToolbarScreen(), NavigationIds.home)
        val (resettable, _) = show(ResettableScreen(), NavigationIds.home)
        plain.resetIfNeeded()
        resettable.resetIfNeeded()
        assertEquals(1, resettable.resets)
        assertEquals(BaseFragment.Mode.Default, plain.mode)
        assertEquals(BaseFragment.Mode.Embedded, resettable.mode)
    }
}
