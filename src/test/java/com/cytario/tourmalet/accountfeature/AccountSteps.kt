// Helper, not a test: the account screens' steps from the program's start (host/SocialScreens): a guest's way to the
// sign-in form (the menu's "Log in" row), the forms' fields, and the challenge page's part, which Robolectric's WebView
// can't run (its page script hands its token to the app's SelteviaBridge).
package com.cytario.tourmalet.accountfeature

import android.app.Dialog
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.cytario.teide.authentication.ui.SelteviaFragment
import com.cytario.teide.authentication.ui.web.SelteviaBridge
import com.cytario.tourmalet.R
import com.cytario.tourmalet.accountfeature.login.ui.SignInFragment
import host.SocialScreens
import host.SocialScreens.Companion.await
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The guest's sign-in form, as the menu's "Log in" row opens it. */
fun SocialScreens.signInForm(): SignInFragment {
    menuRow(R.string.labelLogIn)
    return screen()
}

/** Types [email] and [password] into the form's fields, taps [submit] once it takes taps, and answers the challenge that opens after [loading] its page; gives the challenge's page. */
fun SocialScreens.submit(fields: Pair<TextView, TextView>, email: String, password: String, submit: View, loading: (WebView) -> Unit = {}): WebView {
    fields.first.text = email
    fields.second.text = password
    await { submit.takeIf { it.isEnabled } } ?: error("the form's button stays disabled")
    submit.performClick()
    val challenge = screen<SelteviaFragment>()
    val page = challenge.requireView().findViewById<WebView>(R.id.webView)
    val bridge = shadowOf(page).getJavascriptInterface("android") as SelteviaBridge
    loading(page)
    // The page's script calls the bridge on the WebView's own thread.
    Thread { bridge.returnToken("challenge-token") }.apply { start(); join() }
    return page
}

/** The message of the error dialog shown, once there. */
fun errorDialog(): String? = await {
    (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
