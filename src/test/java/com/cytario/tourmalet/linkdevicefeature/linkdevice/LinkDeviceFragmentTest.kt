// Job: link a device (LinkDeviceFragment), from the menu's row for a signed-in member: the screen's words, a code sent to the
// content API (which links no device here: it knows no linking code), the app's message for the refusal, the code cleared for a retry.
package com.cytario.tourmalet.linkdevicefeature.linkdevice

import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.cytario.tourmalet.R
import contentserver.ContentServer
import host.DeviceRunner
import host.SocialScreens
import host.SocialScreens.Companion.await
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

    @Test
    fun theScreenShowsItsWordsAndARefusedCodeGetsTheAppsMessageAndIsCleared() {
        val screens = SocialScreens(rider = "uid-anna")
        screens.menuRow(R.string.deviceLinkButtonTitleAuthorise)
        val view = screens.screen<LinkDeviceFragment>().requireView()
        val code = view.findViewById<EditText>(linkdeviceresources.R.id.codeInput)
        val submit = view.findViewById<TextView>(linkdeviceresources.R.id.submit)
        assertEquals(view.context.getString(R.string.deviceLinkButtonTitleAuthorise), view.findViewById<Toolbar>(linkdeviceresources.R.id.toolbar).title)
        assertEquals(view.context.getString(R.string.linkDeviceCodeHint), code.hint.toString())
        assertEquals(view.context.getString(R.string.linkDeviceSubmit), submit.text.toString())

        code.setText("ABC123")
        submit.performClick()
        val dialog = await { ShadowDialog.getLatestDialog() as? AlertDialog }!!
        assertEquals(view.context.getString(linkdeviceresources.R.string.error_unknown),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { true }
        assertEquals("", code.text.toString())
        assertEquals(R.id.linkDeviceFragment, screens.nav.currentDestination?.id)
    }
}
