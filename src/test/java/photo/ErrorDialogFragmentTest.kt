package photo

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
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
class ErrorDialogFragmentTest {

    private fun show(msg: String): AlertDialog {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ErrorDialogFragment.newInstance(msg)
        fragment.show(host.supportFragmentManager, "error")
        ShadowLooper.idleMainLooper()
        return fragment.dialog as AlertDialog
    }

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun showsTheMessageAndOkDismisses() {
        val dialog = show("Upload failed")
        assertEquals("Upload failed", dialog.message())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun anEmptyMessageFallsBackToTheGenericText() {
        assertEquals("Something went wrong", show("").message())
    }
}
