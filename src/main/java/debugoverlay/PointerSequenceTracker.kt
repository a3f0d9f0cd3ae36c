/*
 * Detects a multi-finger tap pattern on the player and toggles the debug overlay once the whole
 * pattern is entered. onTouchEvent tracks which pointer ids are down and counts releases. When the
 * last finger lifts, that count is compared with the next expected step from
 * TriggerPatternProvider. A mismatch restarts from the first step, and a finished pattern also
 * restarts and calls toggleEnabled. getInstructions spells out the same pattern as numbered steps.
 */
package debugoverlay

import android.content.Context
import android.view.MotionEvent
import app.player2.R

class PointerSequenceTracker(
    debugViewTriggeringPatternProvider: TriggerPatternProvider,
    playerDebugViewManager: PlayerDebugViewManager,
) {
    private val patternProvider = debugViewTriggeringPatternProvider
    private val viewManager = playerDebugViewManager
    private var activePointers = mutableSetOf<Int>()
    private var pendingPattern = mutableListOf<OverlayTrigger.Touch>()
    private var totalTouchEvents = 0

    init {
        resetPattern()
    }

    /**
     * Each step is formatted with its 1-based position and its finger count.
     */
    fun getInstructions(context: Context) =
        StringBuilder()
            .apply {
                append(context.getString(R.string.overlay_instructions_title))
                patternProvider.keyCodePattern.forEachIndexed { index, value ->
                    append(
                        String.format(
                            context.getString(R.string.enable_disable_step_instruction),
                            index + 1,
                            value.int,
                        ),
                    )
                }
            }.toString()

    fun onTouchEvent(event: MotionEvent) {
        val pointerId = event.getPointerId(event.actionIndex)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointers = activePointers.apply { add(pointerId) }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                activePointers =
                    activePointers.apply {
                        add(pointerId)
                    }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                activePointers =
                    activePointers.apply {
                        remove(pointerId)
                    }
                // Both UP and POINTER_UP count, so a two-finger tap adds up to 2 once both fingers
                // lift.
                totalTouchEvents++
                if (activePointers.isEmpty()) {
                    // For example, with pattern 2,3, a two-finger tap uses up the first step and a
                    // following three-finger tap completes it.
                    advanceStep(totalTouchEvents)
                    totalTouchEvents = 0
                }
            }
            // Cancel throws away the partial count but does not reset the pending pattern.
            MotionEvent.ACTION_CANCEL -> {
                activePointers.clear()
                totalTouchEvents = 0
            }
        }
    }

    private fun advanceStep(releasedPointer: Int) {
        // A wrong count restarts the pattern, and that gesture is not retried as the first step.
        // With pattern 2,3, taps of 2 then 2 fail on the second tap, so a new 2 is needed. An
        // empty pattern always lands here and so never toggles.
        if (pendingPattern.isEmpty() || pendingPattern[0].int != releasedPointer) {
            resetPattern()
            return
        } else {
            // drop builds a new list rather than changing the old one.
            pendingPattern = pendingPattern.drop(1).toMutableList()

            if (pendingPattern.isEmpty()) {
                resetPattern()
                viewManager.toggleEnabled()
            }
        }
    }

    private fun resetPattern() {
        pendingPattern.clear()
        pendingPattern =
            patternProvider.keyCodePattern.toMutableList()
    }
}
