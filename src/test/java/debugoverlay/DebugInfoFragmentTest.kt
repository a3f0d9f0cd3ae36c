// Job: DebugInfoFragment, the player's debug-info dialog (DiscoveryMediaPlayerView shows it in its AppCompat activity):
// it lists the touch pattern's steps from the player scope and its enable button turns the debug overlay on and closes.
package debugoverlay

import android.app.Application
import android.widget.Button
import android.widget.TextView
import app.di12.KoinHolder
import app.di12.PlayerScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.ScreenHost

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DebugInfoFragmentTest {

    @After
    fun stop() = KoinHolder.stopKoin()

    @Test
    fun showsThePatternStepsAndEnableTurnsTheOverlayOn() {
        val activity = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
        val dialog = DebugInfoFragment(activity)
        dialog.show(activity.supportFragmentManager, null)
        ScreenHost.idle()

        val view = dialog.requireView()
        val instructions = view.findViewById<TextView>(app.player2.Ids.instructionsText).text.toString()
        assertTrue(instructions, instructions.startsWith("Touch the screen in this order"))
        assertTrue(instructions, instructions.contains("1. Tap with"))

        view.findViewById<Button>(app.player2.Ids.enableButton).performClick()
        ScreenHost.idle()

        val manager = KoinHolder.getOrInitKoin(activity).getOrCreateScope("playerSession", PlayerScope.scope)
            .get<PlayerDebugViewManager>()
        assertEquals(OverlayEvent.EnableState(true), manager.infoSubject().blockingFirst())
        assertFalse(dialog.isAdded)
    }
}
