package app.ui.deleteaccount

import accountfeature.LayoutIds
import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testing.ComposeTree

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteAccountScreenTest {

    @Test
    fun theButtonDeletesAndTheArrowGoesBack() {
        val app = RuntimeEnvironment.getApplication()
        val events = mutableListOf<String>()
        val screen = ComposeTree.show { DeleteAccountScreen({ events += "delete" }, { events += "back" }) }
        val shown = listOf(LayoutIds.deleteAccountToolbarTitle, LayoutIds.deleteAccountTitle, LayoutIds.deleteAccountBody, LayoutIds.deleteAccountButtonLabel)
        assertTrue(screen.texts().containsAll(shown.map { app.getString(it) }))
        screen.click("deleteAccountTag")
        screen.nodes().first {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.TestTag) == null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("delete", "back"), events)
    }
}
