// Job: the create-account screen (accountfeature CreateAccountFragment), opened from sign-in by action_create_account.
package com.cytario.tourmalet.accountfeature.login.ui

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.binding2.SocialSignInBinding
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.AppGraph
import testing.ComponentsApp

/** Registering from the sign-in screen's link: the form takes the link's source and destination, a taken email is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ComponentsApp::class)
class CreateAccountFragmentTest {

    @Before
    fun startServer() = ContentServer.start()

    @After
    fun stopServer() = ContentServer.stop()

    private val graph by lazy { AppGraph() }

    private fun form() = (graph.screen() as CreateAccountFragment).binding

    private fun register(email: String, password: String) {
        val signIn = graph.open(R.id.action_login, bundleOf("source" to "menu", "destination" to "/feed"))
        SocialSignInBinding.bind(signIn.requireView()).signInButton.performClick()
        graph.idle()
        val screen = graph.screen() as CreateAccountFragment
        assertEquals("menu" to "/feed", screen.navArgs.Source to screen.navArgs.destination)
        assertFalse(form().submitButton.isEnabled)
        form().emailInput.setText(email)
        form().passwordInput.setText(password)
        graph.idle()
        assertTrue(form().submitButton.isEnabled)
        form().submitButton.performClick()
        graph.passSeltevia()
    }

    @Test
    fun aTakenEmailShowsTheErrorWithTheDeviceIdAndStaysOnTheForm() {
        register("anna@example.com", "another-2024")
        graph.idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains(graph.host.getString(com.cytario.tourmalet.accountfeature.R.string.dialog_device_id_title) + ": "))
        assertEquals(R.id.createAccountFragment, graph.nav.currentDestination?.id)
    }
}
