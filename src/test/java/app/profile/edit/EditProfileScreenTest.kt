package app.profile.edit

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import accountfeature.viewstate.EditProfileSaveButtonViewState
import accountfeature.viewstate.EditProfileViewState
import accountfeature.viewstate.EmailViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.model.SocialPlatform
import profile.viewmodel.EditProfileEvents
import testing.ComposeTree

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditProfileScreenTest {

    private val events = mutableListOf<String>()
    private val viewModel = object : EditProfileEvents {
        override fun onSaveButtonClicked() { events += "save" }
        override fun onLinkChanged(link: String, platform: SocialPlatform) { events += "link $link" }
        override fun updateDisplayFirstName(firstName: String) { events += "first $firstName" }
        override fun updateDisplayLastName(lastName: String) { events += "last $lastName" }
        override fun onLinkEnabledChanged(isEnabled: Boolean, platform: SocialPlatform) {}
        override fun onLinkRemoved(platform: SocialPlatform) { events += "remove" }
        override fun updateUsername(_username: String) { events += "username $_username" }
        override fun setProfilePublic(isPublic: Boolean) {}
        override fun updateBio(bio: String) { events += "bio $bio" }
        override fun updateLocation(location: String?) { events += "picture $location" }
    }

    private fun ComposeTree.fields() = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    @Test
    fun eachFieldReportsToItsOwnEventAndSaveSaves() {
        val screen = ComposeTree.show {
            EditProfileScreen(EditProfileViewState(email = EmailViewState("ada@example.com")), viewModel)
        }
        val shown = screen.nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }
        assertTrue(shown.toString(), shown.contains("ada@example.com"))
        // The fields that take typing, in screen order; the email is shown but not edited here.
        val fields = screen.fields().filter { it.config.getOrNull(SemanticsProperties.EditableText)?.text != "ada@example.com" }
        fields.forEachIndexed { i, field -> field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("v$i")) }
        ComposeTree.idle()
        screen.clickText("Save")
        assertEquals(listOf("first v0", "last v1", "username v2", "bio v3", "save"), events)
    }

    @Test
    fun aDisabledSaveDoesNotSave() {
        val screen = ComposeTree.show {
            EditProfileScreen(EditProfileViewState(saveButton = EditProfileSaveButtonViewState(enabled = false)), viewModel)
        }
        assertTrue(screen.texts().contains("Save"))
        assertFalse(screen.enabled("Save"))
    }
}
