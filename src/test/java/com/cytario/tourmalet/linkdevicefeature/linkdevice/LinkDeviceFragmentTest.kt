// Job: link a device (LinkDeviceFragment), from the menu's row for a member signed in by the sign-in form: the screen's words, a code sent to the
// content API (users/me/linking), the app's message for a code that no device was given, the code cleared for a retry;
// then a code that a device was given links it (the screen goes back) and, used again, is refused as already used.
package com.cytario.tourmalet.linkdevicefeature.linkdevice

import android.content.DialogInterface
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.binding2.SocialSignInBinding
import app.environment3.EnvironmentUrls
import com.cytario.tourmalet.R
import com.cytario.tourmalet.accountfeature.signInForm
import com.cytario.tourmalet.accountfeature.submit
import com.google.gson.JsonParser
import contentserver.ContentServer
import host.DeviceRunner
import host.SocialScreens
import host.SocialScreens.Companion.await
import java.net.HttpURLConnection
import java.net.URL
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A tall screen, so that the menu's list lays out all its rows. */
@RunWith(DeviceRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class LinkDeviceFragmentTest {

    companion object {
        @JvmStatic @BeforeClass fun startServers() = ContentServer.start()
        @JvmStatic @AfterClass fun stopServers() = ContentServer.stop()
    }

    /** Anna, signed in by the menu's sign-in form (her content API session links devices), back on the feed. */
    private val screens = SocialScreens().apply {
        val form = SocialSignInBinding.bind(signInForm().requireView())
        submit(form.emailInput to form.passwordInput, "anna@example.com", "climb-2024", form.registerButton)
        await { nav.currentDestination?.id?.takeIf { it == R.id.feedFragment } } ?: error("not signed in")
    }

    private fun open() = screens.run {
        menuRow(R.string.deviceLinkButtonTitleAuthorise)
        screen<LinkDeviceFragment>().requireView()
    }

    /** The message of the dialog that answers [code], sent from the screen's field and button. */
    private fun send(code: String): AlertDialog {
        val view = screens.screen<LinkDeviceFragment>().requireView()
        ShadowDialog.reset()
        view.findViewById<EditText>(linkdeviceresources.R.id.codeInput).setText(code)
        view.findViewById<TextView>(linkdeviceresources.R.id.submit).performClick()
        return await { ShadowDialog.getLatestDialog() as? AlertDialog }!!
    }

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun theScreenShowsItsWordsAndAWrongCodeGetsTheAppsMessageAndIsCleared() {
        val view = open()
        val code = view.findViewById<EditText>(linkdeviceresources.R.id.codeInput)
        assertEquals(view.context.getString(R.string.deviceLinkButtonTitleAuthorise), view.findViewById<Toolbar>(linkdeviceresources.R.id.toolbar).title)
        assertEquals(view.context.getString(R.string.linkDeviceCodeHint), code.hint.toString())
        assertEquals(view.context.getString(R.string.linkDeviceSubmit), view.findViewById<TextView>(linkdeviceresources.R.id.submit).text.toString())

        val dialog = send("ABC123")
        assertEquals(view.context.getString(linkdeviceresources.R.string.error_invalid_code), dialog.message())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { true }
        assertEquals("", code.text.toString())
        assertEquals(R.id.linkDeviceFragment, screens.nav.currentDestination?.id)
        // The toolbar's back arrow.
        SocialScreens.all(view.findViewById<Toolbar>(linkdeviceresources.R.id.toolbar)).filterIsInstance<ImageButton>().single().performClick()
        assertEquals(R.id.menuFragment, screens.nav.currentDestination?.id)
    }

    @Test
    fun aCodeThatADeviceWasGivenLinksItOnceAndThenIsRefusedAsUsed() {
        // The device's own request for a code to show.
        val request = URL(EnvironmentUrls.LOCAL_SERVER + "devices/linkingCodes").openConnection() as HttpURLConnection
        request.requestMethod = "POST"
        request.doOutput = true
        request.outputStream.use { it.write("""{"deviceId":"tv-1"}""".toByteArray()) }
        val given = JsonParser.parseString(request.inputStream.reader().readText()).asJsonObject
            .getAsJsonObject("data").getAsJsonObject("attributes").get("linkingCode").asString
        val context = open().context

        val linked = send(given)
        assertEquals(context.getString(linkdeviceresources.R.string.link_success), linked.message())
        linked.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(R.id.menuFragment, await { screens.nav.currentDestination?.id?.takeIf { it != R.id.linkDeviceFragment } })

        open()
        assertEquals(context.getString(linkdeviceresources.R.string.error_already_approved), send(given).message())
    }
}
