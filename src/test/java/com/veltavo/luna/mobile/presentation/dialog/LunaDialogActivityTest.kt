// Job: BaseDialogActivity (as LunaDialogActivity, the manifest's dialog screen that DialogLauncher opens): the button pressed goes back to the caller.
package com.veltavo.luna.mobile.presentation.dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.di11.KoinSetup
import app.dialog.DialogLauncher
import app.dialog.DialogResultHandler
import app.dialog2.AlertDialogFragment
import com.veltavo.luna.mobile.presentation.LunaContent
import com.veltavo.luna.presentation.LunaTestApplication
import contentserver.ContentServer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = LunaTestApplication::class)
class LunaDialogActivityTest {

    /** Luna started, as the screens that open the dialog (LunaWebAuthFragment) find it. */
    @Before
    fun lunaStarted() = LunaContent.start()

    @After
    fun stop() = ContentServer.stop()

    @Test
    fun theButtonPressedReturnsToTheCallerAndTheDialogScreenCloses() {
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        KoinSetup.koin.get<DialogLauncher>().show(
            DialogLauncher.DialogHost.ActivityDialogHost(caller), requestCode = 7,
            title = android.R.string.dialog_alert_title, positiveButton = android.R.string.ok,
            negativeButton = android.R.string.cancel,
        )
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(LunaDialogActivity::class.java.name, started.intent.component!!.className)

        val screen = Robolectric.buildActivity(LunaDialogActivity::class.java, started.intent).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment = screen.supportFragmentManager.findFragmentByTag(AlertDialogFragment::class.java.name) as DialogFragment
        (fragment.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(screen.isFinishing)
        val chosen = mutableListOf<String>()
        DialogResultHandler.handleResult(
            started.requestCode, 7, shadowOf(screen).resultCode, shadowOf(screen).resultIntent,
            onPositiveClick = { chosen += "positive" }, onNegativeClick = { chosen += "negative" },
            onCancel = { chosen += "cancel" },
        )
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(listOf("negative"), chosen)
    }
}
