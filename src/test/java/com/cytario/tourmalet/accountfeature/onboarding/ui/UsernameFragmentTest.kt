// Job: onboarding's username step (accountfeature UsernameFragment), opened from the program's start by action_account_created, as a new account goes on.
package com.cytario.tourmalet.accountfeature.onboarding.ui

import com.cytario.tourmalet.R
import contentserver.ContentServer
import host.DeviceRunner
import host.Program
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import resources.LayoutIds
import testing.ComposeTree

/** Choosing a user name against the content server: a taken one is refused, a free one is saved and leads to the display name. */
@RunWith(DeviceRunner::class)
class UsernameFragmentTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = ContentServer.stop()
    }

    private val app = RuntimeEnvironment.getApplication()

    /** Lets frames (100 ms each, so the spinner ends too) and the server's answers come until [done] (10 s at most). */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) { ComposeTree.idle(); Thread.sleep(20) }
    }

    @Test
    fun aTakenNameIsRefusedAndAFreeOneIsSavedAndGoesOnToTheDisplayName() {
        val graph = Program()
        // Frames wait for the clock, as ComposeTree runs them.
        ShadowChoreographer.setPaused(true)
        graph.nav.navigate(R.id.action_account_created)
        await { (graph.fragment() as? UsernameFragment)?.view != null }
        val screen = ComposeTree(graph.fragment()!!.requireView())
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
