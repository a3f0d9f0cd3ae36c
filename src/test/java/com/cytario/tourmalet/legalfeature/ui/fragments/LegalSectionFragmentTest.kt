package com.cytario.tourmalet.legalfeature.ui.fragments

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import account.IsAnonymousUseCase
import app.auth.injection.AuthComponent
import app.auth.injection.AuthComponentProvider
import app.legal.ids.LegalIds
import app.legal2.LegalSection
import app.terms.TermsUrlsUseCase
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profile.model.Session
import testing.ComposeTree

@RunWith(RobolectricTestRunner::class)
@Config(application = LegalSectionFragmentTest.SignedOutApp::class)
class LegalSectionFragmentTest {

    /** The app as the legal graph reads it: an anonymous user and the terms URL of the session. */
    class SignedOutApp : Application(), AuthComponentProvider {
        override fun getAuthComponent(): AuthComponent =
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthComponent::class.java)) { _, method, _ ->
                when (method.name) {
                    "getSonicTokenProvider" -> object : IsAnonymousUseCase { override fun execute() = true }
                    "getAuthEventSource" -> object : TermsUrlsUseCase {
                        override suspend fun execute() = Session("https://example.com/terms", "", "")
                    }
                    else -> error("not used by the legal graph: ${method.name}")
                }
            } as AuthComponent
    }

    @Test
    fun theLegalSectionOpensTermsOnTheWebAndCcpaInTheAppThenGoesBack() {
        ComposeTree.idle()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val navHost = NavHostFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        val nav = navHost.navController
        nav.graph = nav.createGraph(startDestination = "start") {
            fragment<Fragment>("start")
            fragment<LegalSectionFragment>("legal")
            fragment<Fragment>(LegalIds.CCPA)
        }
        nav.navigate("legal")
        ComposeTree.idle()
        val screen = ComposeTree(host.window.decorView)
        // Anonymous users get no erase-data row.
        assertEquals(LegalSection.values().map { it.name } - "DELETE", screen.tags())

        screen.click("TERMS")
        val web = shadowOf(host).nextStartedActivity
        assertEquals("https://example.com/terms", web.getStringExtra("OPEN_WEB_URL"))

        screen.click("CCPA")
        assertEquals(LegalIds.CCPA, nav.currentDestination?.id)
        nav.popBackStack()

        screen.nodes().single { it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.TestTag) == null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.idle()
        assertEquals("start", nav.currentDestination?.route)
    }
}
