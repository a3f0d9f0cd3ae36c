// Job: the sign-in screen (accountfeature SignInFragment), opened by the nav action action_login.
package com.cytario.tourmalet.accountfeature.login.ui

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.auth.injection.AuthComponentProvider
import app.binding2.ButtonBarBinding
import app.binding2.SocialSignInBinding
import app.environment3.EnvironmentUrls
import com.cytario.tourmalet.R
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import contentserver.ContentServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.AppGraph
import testing.ComponentsApp

/** Signing in with email and password (after the Seltevia challenge) against the content server stand-in; the social buttons. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ComponentsApp::class)
class SignInFragmentTest {

    private val auth get() = (RuntimeEnvironment.getApplication() as AuthComponentProvider).getAuthComponent()

    @Before
    fun startServer() {
        ContentServer.start()
        // Anna's private profile document, as the profiles collection holds it for an existing member.
        val written = auth.getFirestore().document("uid-anna").set(mapOf(
            "_id" to "uid-anna", "email" to "anna@example.com", "username" to "anna_climbs",
            "displayName" to mapOf("first" to "Anna", "last" to "Berg"), "hasCompletedProfile" to true,
        ))
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); check(written.isComplete)
    }

    @After
    fun stopServer() = ContentServer.stop()

    private val graph by lazy { AppGraph() }

    /** The form, found again each time: its view is made again when the challenge closes. */
    private fun form() = SocialSignInBinding.bind(graph.screen().requireView())

    private fun signIn(email: String, password: String) {
        graph.open(R.id.action_login, bundleOf("source" to "menu", "destination" to "/feed"))
        assertFalse(form().registerButton.isEnabled)
        form().emailInput.setText(email)
        form().passwordInput.setText(password)
        graph.idle()
        assertTrue(form().registerButton.isEnabled)
        form().registerButton.performClick()
        graph.passSeltevia()
    }

    /** The content server's terms still pending for the app's stored Sonic session. */
    private fun pendingTerms(): String = OkHttpClient().newCall(
        Request.Builder().url(EnvironmentUrls.LOCAL_SERVER + "legal/pendingTerms")
            .header("Authorization", "Bearer " + auth.getSonicSessionRepo().getToken()).build()
    ).execute().use { it.body!!.string() }

    @Test
    fun theStoredPasswordSignsInWithTheMembersProfileAcceptsTheTermsAndReturns() {
        signIn("anna@example.com", "climb-2024")
        graph.idle { graph.nav.currentDestination?.id == graph.start }
        assertEquals(graph.start, graph.nav.currentDestination?.id)
        assertEquals("anna_climbs", auth.getSonicTokenUseCase().getProfileAggregate().value?.username)
        assertFalse(pendingTerms(), pendingTerms().contains("terms-of-use"))
    }

    @Test
    fun aWrongPasswordShowsTheErrorWithTheDeviceIdAndStaysOnTheForm() {
        signIn("anna@example.com", "downhill")
        graph.idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains(graph.host.getString(localisation.R.string.id_dispositivo) + ": "))
        assertEquals(R.id.signInFragment, graph.nav.currentDestination?.id)
    }

    @Test
    fun theSocialButtonsOpenTheProvidersSignInAndACancelledGoogleSignInStaysOnTheFormWithItsError() {
        graph.open(R.id.action_login, bundleOf("source" to "menu", "destination" to "/feed"))
        val buttons = ButtonBarBinding.bind(form().socialSignInOption.getChildAt(0))
        buttons.negativeButton.performClick()
        val google = shadowOf(graph.host).nextStartedActivityForResult
        assertEquals(SignInHubActivity::class.java.name, google.intent.component?.className)
        buttons.positiveButton.performClick()
        assertEquals(FacebookActivity::class.java.name, shadowOf(graph.host).nextStartedActivityForResult.intent.component?.className)

        // No account comes back: Google's client reports its internal-error status (8), shown on the form.
        shadowOf(graph.host).receiveResult(google.intent, Activity.RESULT_CANCELED, null)
        graph.idle()
        assertEquals(R.id.signInFragment, graph.nav.currentDestination?.id)
        assertTrue(AppGraph.texts(graph.host.window.decorView).any { it.startsWith("8:") })
    }
}
