package feature.authentication.ui

import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import feature.authentication.events.AppEvents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testing.ComposeTree

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CredentialsScreensTest {

    private val events = mutableListOf<String>()

    private fun ComposeTree.descriptions() =
        nodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    @Test
    fun alreadyCompletedShowsTheAccountAndOffersDoneOrReset() {
        val screen = ComposeTree.show {
            AlreadyCompletedCredentialsScreen("ada@example.com", object : AppEvents {
                override fun onDone() { events += "done" }
                override fun onForgotPassword() { events += "forgot" }
            })
        }
        assertTrue(screen.descriptions().contains("ada@example.com"))
        assertTrue(screen.texts().contains("Already set up"))
        screen.clickText("FORGOT PASSWORD")
        screen.clickText("DONE")
        assertEquals(listOf("forgot", "done"), events)
    }

    @Test
    fun completedShowsTheEmailAndDoneFinishes() {
        val screen = ComposeTree.show { CompletedCredentialsProcessScreen("ada@example.com") { events += "done" } }
        assertTrue(screen.descriptions().contains("ada@example.com"))
        assertTrue(screen.texts().containsAll(listOf("All done", "Email")))
        screen.clickText("DONE")
        assertEquals(listOf("done"), events)
    }

    @Test
    fun theProviderErrorClosesByButtonOrBack() {
        ComposeTree.show { AuthProviderErrorScreen("Sign-in failed", "Try again later") { events += "close" } }
        val dialog = ShadowDialog.getLatestDialog()
        val shown = ComposeTree(dialog.window!!.decorView)
        assertTrue(shown.texts().containsAll(listOf("Sign-in failed", "Try again later", "CLOSE")))
        shown.clickText("CLOSE")
        dialog.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("close", "close"), events)
    }
}
