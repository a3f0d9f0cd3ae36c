// Job: the create-account screen (accountfeature CreateAccountFragment), opened from sign-in by action_create_account.
package com.cytario.tourmalet.accountfeature.login.ui

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.environment3.EnvironmentUrls
import app.binding2.SocialSignInBinding
import com.cytario.tourmalet.R
import contentserver.ContentServer
import host.DeviceRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import testing.AppGraph
import testing.ComponentsApp
import java.net.HttpURLConnection
import java.net.URL

/** Registering from the sign-in screen's link: the form takes the link's source and destination, a taken email is refused, a new one is created and signed in. */
// On DeviceRunner, each test's activities end with it, and with them the form, whose flow follows the challenge's results.
@RunWith(DeviceRunner::class)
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

    @Test
    fun aNewEmailCreatesTheAccountSignsInAndMovesOnToTheUsernameStep() {
        register("carla@example.com", "descent-2024")
        // From here frames wait for the clock (the username step's spinner would run without end).
        ShadowChoreographer.setPaused(true)
        graph.idle { graph.nav.currentDestination?.id == R.id.usernameFragment }
        assertEquals(R.id.usernameFragment, graph.nav.currentDestination?.id)
        val user = (graph.host.application as ComponentsApp).getAuthComponent().getFirebaseAuth().currentUser
        assertFalse(user!!.isAnonymous)
        // The content server keeps the account: its sign-in takes the new email and password.
        val login = URL(EnvironmentUrls.LOCAL_SERVER + "login").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.outputStream.use { it.write("""{"credentials":{"username":"carla@example.com","password":"descent-2024"}}""".toByteArray()) }
        assertEquals(200, login.responseCode)
    }
}
