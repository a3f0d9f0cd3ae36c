/*
 * Models where playback should begin as a serializable sealed type.
 */
package app.media

import java.io.Serializable

sealed class StartPosition : Serializable {

    object Unset : StartPosition()
    object Beginning : StartPosition()
    data class Position(val startPositionMs: Long) : StartPosition()

    /**
     * Unset and Beginning both resolve to 0, so callers that read only positionMs cannot tell them
     * apart.
     */
    val positionMs: Long
        get() = when (this) {
            is Beginning, is Unset -> 0L
            is Position -> startPositionMs
        }
}
