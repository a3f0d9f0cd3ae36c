package com.cytario.teide.authentication.ui

import account.ui.ScreenNavigator
import android.app.Application
import android.os.Looper
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import app.auth.injection.AuthGlobals
import app.auth9.SelteviaTokenRepositoryImpl
import app.environment3.EnvironmentUrls
import auth.usecase.SelteviaResultUseCaseImpl
import com.cytario.teide.authentication.ui.web.SelteviaBridge
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import seltevia.SelteviaResult

/** The Seltevia challenge screen: it loads the challenge page and hands its token to the waiting flow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelteviaFragmentTest {

    @Test
    fun theChallengeTokenReachesTheWaitingScreenAndTheChallengeCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SelteviaFragment().apply {
            arguments = bundleOf("webviewPath" to EnvironmentUrls.SELTEVIA_URL, "token" to EnvironmentUrls.CLIENT_ID)
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val nav = NavHostController(activity)
        nav.navigatorProvider.addNavigator(ScreenNavigator())
        val screens = nav.navigatorProvider.getNavigator(ScreenNavigator::class.java)
        val graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
        listOf(1, 2).forEach { id -> graph.addDestination(screens.createDestination().also { it.id = id }) }
        graph.setStartDestination(1)
        nav.setGraph(graph, null)
        nav.navigate(2)
        Navigation.setViewNavController(fragment.requireView(), nav)
        shadowOf(Looper.getMainLooper()).idle()

        // The challenge page is loaded with the bridge that hands it the public key.
        val webView = fragment.requireView().findViewById<WebView>(com.cytario.tourmalet.R.id.webView)
        assertEquals(EnvironmentUrls.SELTEVIA_URL, shadowOf(webView).lastLoadedUrl)
        val bridge = shadowOf(webView).getJavascriptInterface("android") as SelteviaBridge
        assertEquals(EnvironmentUrls.CLIENT_ID, bridge.getKey())

        // The page returns its token: the screen waiting for the result (as the credentials and
        // auth components build it) gets it, and the challenge screen leaves the back stack.
        val results = SelteviaResultUseCaseImpl(SelteviaTokenRepositoryImpl(AuthGlobals.Values, AuthGlobals.state))
        bridge.returnToken("challenge-token")
        shadowOf(Looper.getMainLooper()).idle()
        val result = runBlocking { withTimeout(5_000) { results.execute().first() } }
        assertEquals("challenge-token", (result as SelteviaResult.SelteviaSuccess).token)
        assertEquals(1, nav.currentDestination?.id)
    }
}
