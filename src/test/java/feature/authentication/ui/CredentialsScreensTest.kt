package feature.authentication.ui

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.cache.api.Presenter
import feature.authentication.events.AppEvents
import feature.authentication.model.CredentialsUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    @Test
    fun theLandingOffersNextAndCancelOnlyOnceLoaded() {
        val state = mutableStateOf(CredentialsUiState(isLoading = true))
        val screen = ComposeTree.show {
            CredentialsLandingScreen(state.value, object : Presenter {
                override fun onResume() { events += "next" }
                override fun onPause() { events += "cancel" }
            })
        }
        assertFalse(screen.texts().any { it == "NEXT" || it == "CANCEL" })
        state.value = CredentialsUiState(isLoading = false)
        assertTrue(screen.texts().contains("Add an email and password"))
        screen.clickText("NEXT")
        screen.clickText("CANCEL")
        assertEquals(listOf("next", "cancel"), events)
    }
}
