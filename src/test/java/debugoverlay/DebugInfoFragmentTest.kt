// Job: DebugInfoFragment, the player's debug-info dialog: on the player that the app opens (the player page's deep link,
// PlayerActivity), the touch pattern (touch_overlay_triggering_pattern: a two-finger tap, then a three-finger tap) on the
// player's media view shows it (PointerSequenceTracker, PlayerDebugViewManager, DiscoveryMediaPlayerView); it lists the
// pattern's steps, and its enable button shows the player's debug overlay (PlayerDebugOverlayView, with the player's state) and closes it.
package debugoverlay

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cytario.tourmalet.watchfeature.ui.PlayerActivity
import com.cytario.tourmalet.watchfeature.ui.PlayerPages
import com.veltavo.debugoverlay.PlayerDebugOverlayView
import host.DeviceRunner
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

@RunWith(DeviceRunner::class)
class DebugInfoFragmentTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServer() {
            contentserver.ContentServer.stop()
            app.di11.KoinSetup.koinApplication.close()
        }
    }

    /** A tap of [fingers] fingers on [view]: each finger goes down, then each lifts, the last with ACTION_UP. */
    private fun tap(view: View, fingers: Int) {
        val time = SystemClock.uptimeMillis()
        val properties = Array(fingers) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(fingers) { MotionEvent.PointerCoords().apply { x = 100f + 50 * it; y = 100f } }
        fun send(action: Int, count: Int) = view.dispatchTouchEvent(
            MotionEvent.obtain(time, time, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0),
        )
        send(MotionEvent.ACTION_DOWN, 1)
        for (i in 1 until fingers) send(MotionEvent.ACTION_POINTER_DOWN or (i shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), i + 1)
        for (i in fingers - 1 downTo 1) send(MotionEvent.ACTION_POINTER_UP or (i shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), i + 1)
        send(MotionEvent.ACTION_UP, 1)
    }

    @Test
    fun theTouchPatternOnThePlayerShowsTheDialogWhoseEnableButtonTurnsTheOverlayOn() {
        val playerView = PlayerPages.open(PlayerPages.deepLink("/player/videos/stage-1-highlights"))
        assertNotNull(playerView)
        val mediaView = PlayerPages.mediaView(playerView!!)
        val activity = mediaView.context as? PlayerActivity ?: playerView.rootView.context as PlayerActivity

        tap(mediaView, 2)
        tap(mediaView, 3)
        val dialog = PlayerPages.await {
            activity.supportFragmentManager.fragments.filterIsInstance<DebugInfoFragment>().firstOrNull()?.takeIf { it.view != null }
        }
        assertNotNull(dialog)

        val view = dialog!!.requireView()
        val instructions = view.findViewById<TextView>(app.player2.Ids.instructionsText).text.toString()
        assertTrue(instructions, instructions.startsWith("Touch the screen in this order"))
        assertTrue(instructions, instructions.contains("1. Tap with 2") && instructions.contains("2. Tap with 3"))

        // The player's debug overlay (PlayerDebugOverlayView) is hidden until then; enabling shows it with the player's state.
        val overlay = PlayerPages.views(playerView).filterIsInstance<PlayerDebugOverlayView>().single()
        assertEquals(View.GONE, overlay.visibility)
        view.findViewById<Button>(app.player2.Ids.enableButton).performClick()

        val shown = PlayerPages.await {
            PlayerPages.views(overlay).filterIsInstance<TextView>().map { it.text.toString() }
                .firstOrNull { overlay.visibility == View.VISIBLE && it.contains("playbackState:ready") }
        }
        assertNotNull(shown)
        assertFalse(dialog.isAdded)
    }

    /** Hosted by an activity that restores its fragments: the dialog shown, the activity recreated (as on rotation). */
    @Test
    fun theRebuiltDialogStillListsThePatternSteps() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        DebugInfoFragment(activity.get()).show(activity.get().supportFragmentManager, "debug")
        ShadowLooper.idleMainLooper()
        activity.recreate()
        ShadowLooper.idleMainLooper()
        val dialog = activity.get().supportFragmentManager.findFragmentByTag("debug") as DebugInfoFragment
        val instructions = dialog.requireView().findViewById<TextView>(app.player2.Ids.instructionsText).text.toString()
        assertTrue(instructions, instructions.startsWith("Touch the screen in this order"))
    }
}
