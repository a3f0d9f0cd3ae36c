/*
 * Maps a free-form broadcast type string onto fixed live, replay or unknown variants.
 */
package app.details

import java.util.Locale

sealed class BroadcastType(val type: String) {
    object Live : BroadcastType("live")
    object Replay : BroadcastType("replay")
    object Unknown : BroadcastType("")

    companion object {
        fun fromType(type: String?): BroadcastType {
            // Matching ignores case, so "LIVE" becomes Live; null or any other text falls to
            // Unknown.
            return when (type?.lowercase(Locale.ENGLISH)) {
                Live.type -> Live
                Replay.type -> Replay
                else -> Unknown
            }
        }
    }
}
