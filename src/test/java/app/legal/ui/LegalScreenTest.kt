package app.legal.ui

import android.app.Application
import app.legal2.LegalSection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.ComposeTree
import viewstate.ViewStateObserver

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegalScreenTest {

    private val events = mutableListOf<String>()
    private val contract = object : ViewStateObserver {
        override fun bind(section: LegalSection) { events += section.name }
        override fun clear() { events += "back" }
    }

    @Test
    fun aRowReportsItsSection() {
        val screen = ComposeTree.show { LegalScreen(eraseDataEnabled = true, contract = contract) }
        assertEquals(LegalSection.values().map { it.name }, screen.tags())
        screen.click("PRIVACY")
        assertEquals(listOf("PRIVACY"), events)
    }

    @Test
    fun theEraseRowNeedsTheSetting() {
        val screen = ComposeTree.show { LegalScreen(eraseDataEnabled = false, contract = contract) }
        assertEquals(LegalSection.values().map { it.name } - "DELETE", screen.tags())
    }
}
