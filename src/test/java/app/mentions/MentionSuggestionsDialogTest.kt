// Job: app.mentions MentionSuggestionsDialog (the @-mention suggestion window the description screen shows while a mention is typed) and its rows.
package app.mentions

import android.app.Application
import android.view.View
import android.widget.TextView
import mention.MentionSuggestionUI
import org.junit.Assert.assertEquals
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.cytario.tourmalet.R
import com.cytario.tourmalet.baseui.social.mentions.ui.epoxy.controller.MentionSuggestionsController
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import testing.ScreenHost

/** The suggestion window as DescriptionMentionsDisplayer drives it: shown over the screen, hidden, shown again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MentionSuggestionsDialogTest {

    /**
     * Runs the main looper's due tasks a bounded number of times: the list's global-layout listener asks for a new layout
     * after every layout, so the looper never runs dry while the window is shown.
     */
    private fun runTasks() = repeat(200) { shadowOf(Looper.getMainLooper()).runOneTask() }

    @Test
    fun theSuggestionListIsShownInItsOwnWindowAndCanBeHiddenAndShownAgain() {
        val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
        val screen = Fragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val picked = mutableListOf<String>()
        val controller = MentionSuggestionsController { picked += it.userId }
        controller.setData(listOf(MentionSuggestionUI("uid-anna", "anna_climbs", "", true), MentionSuggestionUI("uid-ben", "ben.gravel", "", false)))
        val suggestions = MentionSuggestionsDialog(controller)

        suggestions.showSuggestions(screen.childFragmentManager)
        runTasks()
        val window = suggestions.requireDialog()
        assertTrue(window.isShowing)
        // The suggestion list is the window's content: a row per user, the verified mark only on verified users; a tap picks one.
        val list = window.findViewById<EpoxyRecyclerView>(R.id.recyclerView)
        assertSame(suggestions.requireView(), list.parent)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("anna_climbs", "ben.gravel"), rows.map { it.findViewById<TextView>(R.id.mentionUsername).text.toString() })
        assertEquals(listOf(View.VISIBLE, View.GONE), rows.map { it.findViewById<View>(R.id.mentionVerified).visibility })
        rows[1].performClick()
        assertEquals(listOf("uid-ben"), picked)

        suggestions.hideSuggestions()
        assertFalse(window.isShowing)
        suggestions.showSuggestions(screen.childFragmentManager)
        runTasks()
        assertTrue(window.isShowing)
    }
}
