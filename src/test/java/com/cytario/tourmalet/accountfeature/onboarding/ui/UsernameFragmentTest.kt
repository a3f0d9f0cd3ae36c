// Job: onboarding's username step (accountfeature UsernameFragment), opened by action_account_created once an account is made.
package com.cytario.tourmalet.accountfeature.onboarding.ui

import com.cytario.tourmalet.R
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import resources.LayoutIds
import testing.AppGraph
import testing.ComponentsApp
import testing.ComposeTree

/** Choosing a user name against the content server: a taken one is refused, a free one is saved and leads to the display name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ComponentsApp::class)
class UsernameFragmentTest {

    @Before
    fun startServer() = ContentServer.start()

    @After
    fun stopServer() = ContentServer.stop()

    private val app = RuntimeEnvironment.getApplication()

    /** Lets frames (100 ms each, so the spinner ends too) and the server's answers come until [done] (10 s at most). */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) { ComposeTree.idle(); Thread.sleep(20) }
    }

    @Test
    fun aTakenNameIsRefusedAndAFreeOneIsSavedAndGoesOnToTheDisplayName() {
        // Frames wait for the clock, as ComposeTree runs them.
        ShadowChoreographer.setPaused(true)
        val graph = AppGraph()
        graph.nav.navigate(R.id.action_account_created)
        await { runCatching { graph.screen().view }.getOrNull() != null }
        val screen = ComposeTree(graph.screen().requireView())
        assertEquals(R.id.usernameFragment, graph.nav.currentDestination?.id)

        screen.type("username", "anna_climbs")
        await { screen.texts().contains(app.getString(LayoutIds.usernameNotAvailable)) }
        assertTrue(screen.texts().contains(app.getString(LayoutIds.usernameNotAvailable)))
        assertFalse(screen.enabled("save"))

        screen.type("username", "hill_rider")
        await { screen.texts().contains(app.getString(LayoutIds.usernameAvailable)) }
        screen.click("save")
        await { graph.nav.currentDestination?.id == R.id.displayNameFragment }
        assertEquals(R.id.displayNameFragment, graph.nav.currentDestination?.id)
    }
}
