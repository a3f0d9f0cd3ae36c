package com.cytario.tourmalet.app.ui.navigation

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import app.action2.Action
import app.ui.BaseFragment
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import profile3.ProfileActions

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelcomeFragmentTest {

    class Host : FragmentActivity(), ProfileActions {
        val calls = mutableListOf<String>()
        override fun onFollow() { calls += "follow" }
        override fun onUnfollow() { calls += "unfollow" }
        override fun onShare() { calls += "share" }
    }

    private val host = Robolectric.buildActivity(Host::class.java).setup().get()

    private fun showWelcome(): NavController {
        val navHost = NavHostFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        val nav = navHost.navController
        nav.graph = nav.createGraph(startDestination = "start") {
            fragment<Fragment>("start")
            fragment<WelcomeFragment>("welcome")
        }
        nav.navigate("welcome")
        ShadowLooper.idleMainLooper()
        return nav
    }

    @Test
    fun welcomeSharesThenClosesItselfAfterTheDelay() {
        val nav = showWelcome()
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS)
        assertEquals("welcome" to listOf("share"), nav.currentDestination?.route to host.calls)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals("start" to listOf("share", "follow"), nav.currentDestination?.route to host.calls)
    }

    @Test
    fun leavingWelcomeEarlyStopsItsClose() {
        val nav = showWelcome()
        nav.navigateUp()
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        assertEquals("start" to listOf("share"), nav.currentDestination?.route to host.calls)
    }

    @Test
    fun aFragmentThatIsAnActionIsEmbedded() {
        val action = object : BaseFragment(), Action { override fun run() {} }
        assertEquals(listOf(BaseFragment.Mode.Embedded, BaseFragment.Mode.Default), listOf(action.mode, BaseFragment().mode))
    }
}
