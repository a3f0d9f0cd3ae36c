/*
 * A closed set of stream kinds, each tied to a lowercase type string, with parsing from raw
 * strings.
 */
package app.collection

import java.util.Locale

sealed class StreamType(val type: String) {
    object Live : StreamType("live")
    object Simulcast : StreamType("simulcast")
    object Vtr : StreamType("vtr")
    object Replay : StreamType("replay")
    object Unknown : StreamType("")

    companion object {
        fun fromType(type: String): StreamType {
            // Lowercases with the English locale, so the match ignores case whatever the device
            // locale. Example: "LIVE" gives Live, and any unmatched string falls to Unknown.
            return when (type.lowercase(Locale.ENGLISH)) {
                Live.type -> Live
                Simulcast.type -> Simulcast
                Vtr.type -> Vtr
                Replay.type -> Replay
                else -> Unknown
            }
        }
    }
}
