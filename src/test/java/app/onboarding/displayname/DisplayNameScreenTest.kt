package app.onboarding.displayname

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.state6.DisplayField
import app.state6.DisplayNameState
import kx.Strings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.ComposeTree

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DisplayNameScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val save = app.getString(Strings.saveButton)
    private val firstName = app.getString(Strings.nameFormat, app.getString(Strings.firstNameLabel))
    private val lastName = app.getString(Strings.nameFormat, app.getString(Strings.lastNameLabel))

    private val reported = mutableListOf<String>()
    /** What the screen reported, less focus changes (the field that asks for focus takes it from the other). */
    private val events get() = reported.filterNot { it.endsWith("FocusLost") }
    private val communication = object : DisplayNameEvents {
        override fun updateDisplayFirstName(firstName: String) { reported += "first:$firstName" }
        override fun updateDisplayLastName(lastName: String) { reported += "last:$lastName" }
        override fun onFirstNameLoosesFocus() { reported += "firstFocusLost" }
        override fun onLastNameLoosesFocus() { reported += "lastFocusLost" }
        override fun onSaveDisplayNames() { reported += "save" }
    }

    private fun show(first: String, last: String, error: Boolean = false, loading: Boolean = false) =
        ComposeTree.show {
            DisplayNameScreen(
                DisplayNameState(DisplayField(first), DisplayField(last, error = error), loading = loading),
                communication
            )
        }

    @Test
    fun typedNamesAndSaveReachTheEvents() {
        val screen = show("Ada", "Lovelace")
        assertTrue(screen.texts().containsAll(listOf(app.getString(Strings.title), app.getString(Strings.heading), save)))
        screen.type(firstName, "Ann")
        screen.type(lastName, "Byron")
        screen.clickText(save)
        assertEquals(listOf("first:Ann", "last:Byron", "save"), events)
    }

    @Test
    fun anIncompleteOrFailedFormIsNotSaved() {
        val empty = show("Ada", "")
        assertFalse(empty.enabled(save))
        empty.type(lastName, "", imeAction = true)
        assertFalse(show("Ada", "Lovelace", error = true).enabled(save))
        assertEquals(emptyList<String>(), events)

        show("Ada", "Lovelace").type(lastName, "Lovelace", imeAction = true)
        assertEquals(listOf("save"), events)
    }

    @Test
    fun savingShowsADialogThatBackCannotClose() {
        show("Ada", "Lovelace", loading = true)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }
}
