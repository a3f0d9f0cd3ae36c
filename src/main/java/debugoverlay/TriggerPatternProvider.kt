/*
 * Reads the two trigger patterns for the debug overlay from app resources, once, at construction.
 * The touch pattern is a comma-separated string of finger counts. The key pattern is a string
 * array whose entries each hold a key code and then a duration.
 */
package debugoverlay

import android.content.Context
import app.player2.LayoutIds2
import app.player2.R

class TriggerPatternProvider(
    context: Context,
) {
    val keyCodePattern: List<OverlayTrigger.Touch>

    val pressPattern: List<OverlayTrigger.KeyPress>

    init {
        // For example, "2,3" gives Touch(2), Touch(3). Any piece that is not a plain integer, such
        // as one with spaces around it, makes toInt throw, and construction fails.
        keyCodePattern =
            context
                .getString(R.string.touch_overlay_triggering_pattern)
                .split(",")
                .map { OverlayTrigger.Touch(it.toInt()) }
        pressPattern =
            context.resources
                .getStringArray(LayoutIds2.firstLayout)
                .map {
                    var codeVal = 0
                    var durationVal = 0f
                    // the first entry is the key code, any later one the duration
                    it
                        .split(",")
                        .forEachIndexed { index, value ->
                            if (index == 0) {
                                codeVal = value.toInt()
                            } else {
                                durationVal = value.toFloat()
                            }
                        }
                    OverlayTrigger.KeyPress(codeVal, durationVal)
                }
    }
}
