// Job: signing in with email and password from the program (a guest's menu "Log in" row), against the content server stand-in;
// the form's Forgot password (remote config's resetPasswordUrl, opened on the web).
package com.cytario.tourmalet.accountfeature.login.ui

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.binding2.SocialSignInBinding
import app.environment3.EnvironmentUrls
import com.cytario.teide.authentication.ui.web.SelteviaBridge
import com.cytario.tourmalet.R
import com.cytario.tourmalet.accountfeature.errorDialog
import com.cytario.tourmalet.accountfeature.signInForm
import com.cytario.tourmalet.accountfeature.submit
import com.cytario.tourmalet.app.ui.menu.MenuFragment
import com.cytario.tourmalet.socialfeature.ui.view.FeedFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import contentserver.ContentServer
import host.DeviceRunner
import host.SocialScreens
import host.SocialScreens.Companion.await
import host.SocialScreens.Companion.texts
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Tests in this class share one content server, started once before the first test and stopped
 * after the last, while each test builds its own SocialScreens.
 */
@RunWith(DeviceRunner::class)
class SignInFragmentTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = ContentServer.stop()
    }

    /**
     * Holds the WebView that submit returns for the latest signIn call, so a test can check which
     * page it loaded and which JavaScript object it exposes. It stays null until signIn has run.
     */
    private var challenge: WebView? = null

    /**
     * Opens the form, checks its field hints and its labels, then types the email and the given
     * password and taps registerButton. The loading callback receives the challenge WebView, and
     * its default does nothing. The form is returned so callers can resolve strings against it.
     */
    private fun signIn(screens: SocialScreens, password: String, loading: (WebView) -> Unit = {}): SignInFragment {
        val form = screens.signInForm()
        // bind wraps the view the form already shows instead of inflating a new one, so the inputs
        // typed into below are the live widgets.
        val binding = SocialSignInBinding.bind(form.requireView())
        // The form says what to type and tap.
        assertEquals(listOf(R.string.email, R.string.account_password_hint).map(form::getString),
            listOf(binding.emailLayout.hint, binding.passwordLayout.hint).map(Any?::toString))
        // containsAll ignores order and any extra texts, so only the presence of the three labels
        // is checked.
        assertTrue(texts(form.requireView()).containsAll(listOf(R.string.forgot_password, R.string.labelLogIn, R.string.account_create).map(form::getString)))
        challenge = screens.submit(binding.emailInput to binding.passwordInput, "anna@example.com", password, binding.registerButton, loading)
        return form
    }

    @Test
    fun theRightPasswordSignsAnnaInAndReturnsToTheMenuWhichOffersLogOut() {
        val screens = SocialScreens()
        // This is the password the account accepts, and the test expects signing in with it to
        // give the uid "uid-anna". The wrong-password test passes "downhill" instead.
        signIn(screens, "climb-2024")
        // The challenge loaded its page, whose script asks the bridge for the site key the sign-in sends.
        assertEquals(EnvironmentUrls.SELTEVIA_URL, shadowOf(challenge).lastLoadedUrl)
        // Fetches the object registered under the name "android". The cast fails if that object is
        // not a SelteviaBridge, and its key must equal API_KEY.
        assertEquals(EnvironmentUrls.API_KEY, (shadowOf(challenge).getJavascriptInterface("android") as SelteviaBridge).getKey())
        // Back where the menu's sign-in leads (its destination, the feed), then the menu again.
        assertEquals(R.id.feedFragment, await { screens.nav.currentDestination?.id?.takeIf { it == R.id.feedFragment } })
        screens.screen<FeedFragment>()
        screens.nav.navigate(R.id.toolbar_navigation_destination)
        val menu = screens.screen<MenuFragment>()
        val logOut = menu.getString(R.string.labelLogout)
        val list = SocialScreens.all(menu.requireView()).filterIsInstance<RecyclerView>().first()
        // The last rows, as a scroll to the list's end shows them.
        val shown = await { list.adapter?.itemCount?.takeIf { it > 1 }?.let { list.scrollToPosition(it - 1); texts(menu.requireView()) }?.takeIf { logOut in it } }
        // The message lists what the menu did show, so a failure explains itself.
        assertTrue(texts(menu.requireView()).toString(), shown != null)
        assertEquals("uid-anna", SocialScreens.auth.currentUser?.uid)
    }

    @Test
    fun aPictureOfTheChallengePageThatFailsToLoadLeavesTheSignInGoing() {
        val screens = SocialScreens()
        signIn(screens, "climb-2024") { page ->
            val picture = object : WebResourceRequest {
                override fun getUrl() = Uri.parse(EnvironmentUrls.SELTEVIA_URL).buildUpon().path("logo.png").build()
                override fun isForMainFrame() = false
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            // Hands the challenge page's client a 404 for that picture while the page loads. The
            // test then expects the sign-in to reach the feed anyway.
            shadowOf(page).webViewClient.onReceivedHttpError(page, picture, WebResourceResponse("text/html", "utf-8", 404, "Not Found", emptyMap(), null))
        }
        assertEquals(R.id.feedFragment, await { screens.nav.currentDestination?.id?.takeIf { it == R.id.feedFragment } })
        assertEquals("uid-anna", SocialScreens.auth.currentUser?.uid)
    }

    @Test
    fun aWrongPasswordStaysOnTheFormWithTheRefusedCredentialsMessage() {
        val screens = SocialScreens()
        val form = signIn(screens, "downhill")
        // A null message fails at !! before the assertion runs.
        val message = errorDialog()
        // startsWith leaves room for further text after the refused-credentials string.
        assertTrue(message, message!!.startsWith(form.getString(R.string.error_credentials_refused)))
        assertEquals(R.id.signInFragment, screens.nav.currentDestination?.id)
    }

    @Test
    fun forgotPasswordOpensTheResetPageOnThisMachine() {
        // Polls until remote config returns a non-empty address for the key, so the tap below has
        // a page to open.
        val resetPage = await { FirebaseRemoteConfig.getInstance().getString("resetPasswordUrl").takeIf { it.isNotEmpty() } }
        val screens = SocialScreens()
        val form = screens.signInForm()
        SocialScreens.tap(form.requireView(), form.getString(R.string.forgot_password))
        // nextStartedActivity takes the next intent the main activity started off the queue.
        val page = shadowOf(screens.main).nextStartedActivity
        // Comparing pairs checks action and address in one assertion.
        assertEquals(Intent.ACTION_VIEW to resetPage, page.action to page.dataString)
        assertTrue(resetPage, resetPage!!.startsWith(EnvironmentUrls.LOCAL_SERVER))
    }
}
