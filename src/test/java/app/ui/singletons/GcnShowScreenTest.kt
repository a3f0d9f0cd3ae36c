package app.ui.singletons

import android.app.Application
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.dalledex.MediaPickerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.ComposeTree
import ui.callbacks2.ShowHideCallbacks
import ui2.UploadCategoryUI

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GcnShowScreenTest {

    private val events = mutableListOf<String>()
    private val callbacks = object : ShowHideCallbacks {
        override fun onShow() { events += "show" }
        override fun onHide() { events += "hide" }
        override fun onUpdate(uploadCategory: UploadCategoryUI) { events += "pick ${uploadCategory.categoryId}" }
    }
    private val climbs = UploadCategoryUI("c1", "Climbs", "Up hills", "")
    private val sprints = UploadCategoryUI("c2", "Sprints", "Fast finishes", "")

    @Test
    fun loadedCategoriesArePickedAndBackHides() {
        val screen = ComposeTree.show {
            GCNShowScreen(MediaPickerState.Loaded(listOf(climbs, sprints)), callbacks, WindowWidthSizeClass.Compact)
        }
        assertTrue(screen.texts().containsAll(listOf("Show", "Select a category", "Climbs", "Up hills", "Sprints")))
        screen.clickText("Sprints")
        screen.clickText("Up hills")
        // The top bar's back arrow is the only button while categories show.
        screen.nodes().single { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.idle()
        assertEquals(listOf("pick c2", "pick c1", "hide"), events)
    }

    @Test
    fun wideScreensShowTheSameCategoriesInTheGrid() {
        val screen = ComposeTree.show {
            GCNShowScreen(MediaPickerState.Loaded(listOf(climbs)), callbacks, WindowWidthSizeClass.Expanded)
        }
        assertTrue(screen.texts().containsAll(listOf("Select a category", "Climbs")))
        screen.clickText("Climbs")
        assertEquals(listOf("pick c1"), events)
    }

    @Test
    fun aFailedLoadOffersRetryAndOtherStatesShowNoCategories() {
        val screen = ComposeTree.show { GCNShowScreen(MediaPickerState.Idle, callbacks, WindowWidthSizeClass.Compact) }
        assertTrue(screen.texts().containsAll(listOf("Something went wrong", "We could not load the categories.", "Retry")))
        screen.clickText("Retry")
        assertEquals(listOf("show"), events)

        val failed = ComposeTree.show { GCNShowScreen(MediaPickerState.Failed, callbacks, WindowWidthSizeClass.Compact) }
        assertEquals(listOf("Show"), failed.texts())
        val empty = ComposeTree.show { GCNShowScreen(MediaPickerState.Empty, callbacks, WindowWidthSizeClass.Compact) }
        assertFalse(empty.texts().contains("Retry"))
    }
}
