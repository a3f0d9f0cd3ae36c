package app.dialog2

import android.app.Application
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.dialog.DialogListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertDialogFragmentTest {

    class Host : AppCompatActivity(), DialogListener {
        val calls = mutableListOf<String>()
        override fun onCancel() { calls += "cancel" }
        override fun onPositiveClick() { calls += "positive" }
        override fun onNegativeClick() { calls += "negative" }
        override fun onNeutralClick() { calls += "neutral" }
    }

    private fun show(isCancelable: Boolean): Pair<Host, AlertDialog> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = AlertDialogFragment.newInstance(
            title = android.R.string.dialog_alert_title,
            positiveButton = android.R.string.ok,
            negativeButton = android.R.string.cancel,
            isCancelable = isCancelable,
        )
        fragment.show(host.supportFragmentManager, "alert")
        ShadowLooper.idleMainLooper()
        return host to fragment.dialog as AlertDialog
    }

    @Test
    fun buttonsReachTheHost() {
        val (host, dialog) = show(isCancelable = true)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("positive"), host.calls)
    }

    @Test
    fun aDialogThatMayNotBeCancelledIgnoresBack() {
        val (host, dialog) = show(isCancelable = false)
        dialog.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<String>(), host.calls)
        assertFalse((host.supportFragmentManager.findFragmentByTag("alert") as androidx.fragment.app.DialogFragment).isCancelable)
    }
}
