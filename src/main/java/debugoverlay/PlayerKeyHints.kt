/*
 * Watches player key presses for a configured sequence and toggles the debug view when the whole
 * sequence is entered. Key-down times are recorded per key, and each release is checked against
 * the head of pendingPatterns: a match advances the queue, and anything else refills it from the
 * provider. buildInstructions renders the same pattern as numbered, localised steps.
 */
package debugoverlay

import android.content.Context
import android.view.KeyEvent
import app.player2.R

class PlayerKeyHints(
    debugViewTriggeringPatternProvider: TriggerPatternProvider,
    playerDebugViewManager: PlayerDebugViewManager
) {
    private val triggerPatternProvider: TriggerPatternProvider = debugViewTriggeringPatternProvider
    /**
     * First key-down time per key code; repeated down events while a key is held don't overwrite
     * it, so a hold counts from the initial press.
     */
    private val keyDownTimes = LinkedHashMap<Int, Long>()
    /**
     * Steps still to enter, head first; refilled at start, after any mistake and after a completed
     * sequence.
     */
    private val pendingPatterns = ArrayList<OverlayTrigger.KeyPress>()
    private val debugViewManager = playerDebugViewManager

    init {
        reloadPatterns()
    }

    fun buildInstructions(context: Context): String {
        val builder = StringBuilder()
        builder.append(context.getString(R.string.instructions_header))
        // Steps are numbered from 1; positive durations use the hold wording, truncated to whole
        // seconds, so 2.7 shows as 2.
        triggerPatternProvider.pressPattern.forEachIndexed { i, item ->
            if (item.duration > 0) {
                builder.append(String.format(
                    context.getString(R.string.hold_button_instruction),
                    i + 1, keyLabel(item.keyCode, context), item.duration.toInt()))
            } else {
                builder.append(String.format(
                    context.getString(R.string.press_button_instruction),
                    i + 1, keyLabel(item.keyCode, context)))
            }
        }
        return builder.toString()
    }

    fun onKeyEvent(event: KeyEvent) {
        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                recordKeyDown(event.keyCode)
            }
            KeyEvent.ACTION_UP -> {
                onKeyReleased(event.keyCode)
            }
        }
    }

    private fun keyLabel(keyCode: Int, context: Context): String {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> context.getString(R.string.dpad_up_key_label)
            KeyEvent.KEYCODE_DPAD_LEFT -> context.getString(R.string.dpad_left_key_label)
            KeyEvent.KEYCODE_DPAD_DOWN -> context.getString(R.string.dpad_down_key_down)
            KeyEvent.KEYCODE_DPAD_RIGHT -> context.getString(R.string.dpad_right_key_label)
            KeyEvent.KEYCODE_DPAD_CENTER -> context.getString(R.string.dpad_center_key_label)
            else -> keyCode.toString()
        }
    }

    private fun onKeyReleased(keyCode: Int) {
        val nextKey = pendingPatterns[0]
        if (nextKey.keyCode == keyCode) {
            // no recorded key-down counts as zero seconds held
            val seconds: Float = keyDownTimes[keyCode]?.let {
                (System.currentTimeMillis() - it).toFloat() / 1000.toFloat() } ?: 0f
            // incorrect
            if (nextKey.duration != 0f && !(seconds > nextKey.duration)) {
                // right key but wrong duration
                keyDownTimes.remove(nextKey.keyCode)
                // A timed step needs a strictly longer hold: for duration 3, holding 2.5 s or
                // exactly 3 s restarts here, while 3.2 s advances.
                reloadPatterns()
                return
            }
            // correct
            pendingPatterns.removeAt(0)
            keyDownTimes.remove(nextKey.keyCode)
            if (pendingPatterns.isEmpty()) {
                reloadPatterns()
                // The patterns are refilled first, so a new sequence can start at once;
                // toggleEnabled runs once per completed sequence.
                debugViewManager.toggleEnabled()
            }
        } else {
            // wrong
            keyDownTimes.clear()
            // A wrong key drops all stored press times, even for keys still held, and restarts
            // from step one.
            reloadPatterns()
        }
    }

    private fun reloadPatterns() {
        pendingPatterns.clear()
        pendingPatterns.addAll(triggerPatternProvider.pressPattern)
    }

    private fun recordKeyDown(keyCode: Int) {
        if (!keyDownTimes.containsKey(keyCode)) {
            keyDownTimes[keyCode] = System.currentTimeMillis()
        }
    }
}
