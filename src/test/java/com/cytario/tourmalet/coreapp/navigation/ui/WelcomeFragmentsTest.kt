package com.cytario.tourmalet.coreapp.navigation.ui

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.cytario.tourmalet.coreapp.navigation.utils.NavigationHost
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import com.cytario.tourmalet.baseui.ui.views.WelcomeFragment as BaseUiWelcomeFragment

/** The two other welcome screens: how long each stays up and what it asks of its host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelcomeFragmentsTest {

    class Host : FragmentActivity(), NavigationHost {
        val calls = mutableListOf<String>()
        override fun showNavigation() { calls += "show" }
        override fun hideNavigation() { calls += "hide" }
        override fun hideNavigationBar() { calls += "hideBar" }
    }

    private val host = Robolectric.buildActivity(Host::class.java).setup().get()

    private inline fun <reified F : Fragment> showWelcome(): NavController {
        val navHost = NavHostFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        val nav = navHost.navController
        nav.graph = nav.createGraph(startDestination = "start") {
            fragment<Fragment>("start")
            fragment<F>("welcome")
        }
        nav.navigate("welcome")
        ShadowLooper.idleMainLooper()
        return nav
    }

    private fun routeAfter(nav: NavController, millis: Long): String? {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)
        return nav.currentDestination?.route
    }

    @Test
    fun coreAppWelcomeHidesTheNavigationThenClosesAfterOneAndAHalfSeconds() {
        val nav = showWelcome<WelcomeFragment>()
        assertEquals("welcome" to listOf("hide"), routeAfter(nav, 1400) to host.calls)
        assertEquals("start" to listOf("hide", "hideBar"), routeAfter(nav, 100) to host.calls)
    }

    @Test
    fun baseUiWelcomeClosesAfterOneSecondWithoutTheHost() {
        // launchWhenCreated's delay runs on the coroutines' own clock, not the looper's.
        val nav = showWelcome<BaseUiWelcomeFragment>()
        Thread.sleep(700)
        assertEquals("welcome", routeAfter(nav, 0))
        Thread.sleep(600)
        assertEquals("start" to emptyList<String>(), routeAfter(nav, 0) to host.calls)
    }
}
