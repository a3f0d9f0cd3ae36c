package com.cytario.tourmalet.legalfeature.ui.fragments

import android.app.Application
import android.os.Bundle
import android.graphics.drawable.ColorDrawable
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.recyclerview.widget.RecyclerView
import app.legal.ids.LegalIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The CCPA section as the legal section opens it: a destination of the nav graph under LegalIds.CCPA. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CCPASectionFragmentTest {

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun thePreferencesLabelOpensTheConsentPreferenceCentreAndUpGoesBack() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val navHost = NavHostFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        val nav = navHost.navController
        nav.graph = nav.createGraph(startDestination = "start") {
            fragment<Fragment>("start")
            fragment<CCPASectionFragment>(LegalIds.CCPA)
        }
        nav.navigate(LegalIds.CCPA)
        ShadowLooper.idleMainLooper()

        val view = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
        val list = view.findViewById<RecyclerView>(legalresources.R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(app.epoxy.R.id.label) }
        assertEquals(host.resources.getStringArray(legalresources.R.array.ccpa_labels).toList(), rows.map { it.text.toString() })

        rows.single { it.text == host.getString(legalresources.R.string.ccpa_label_preferences) }.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        // The layout gives the toolbar no icon; one is set so its up button is laid out and can be tapped.
        val toolbar = view.findViewById<Toolbar>(legalresources.R.id.toolbar)
        toolbar.navigationIcon = ColorDrawable()
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton }.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("start", nav.currentDestination?.route)
    }
}
