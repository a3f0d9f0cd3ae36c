/*
 * Sealed hierarchy of player events, from content resolution through buffering, seeking and
 * playback to release, so handlers can match exhaustively. Events without data are singletons, and
 * PlayerState aliases the same type.
 */
package player.model

import app.media.MediaItem as MediaItem2
import media.drm.errors.DrmError

sealed class PlayerEvent {
    data class ContentResolveStart(val mediaItem: MediaItem2, val sessionId: String) : PlayerEvent()

    object Buffering : PlayerEvent()

    object Stopped : PlayerEvent()

    object Released : PlayerEvent()

    /**
     * As an object, this mutable source is shared by all SourceChanged emissions, so each write
     * replaces the value any earlier receiver would read.
     */
    object SourceChanged : PlayerEvent() {
        var source: ChangeSource = ChangeSource.USER
    }

    object Ready : PlayerEvent()

    object Prepared : PlayerEvent()

    data class SeekStart(val startPositionMs: Long, val endPositionMs: Long) : PlayerEvent()

    object Ended : PlayerEvent()

    object Started : PlayerEvent()

    object Initialized : PlayerEvent()

    /**
     * The defaults mark an error as reportable and not yet handled.
     */
    data class VideoError(val playerErrorType: DrmError,
                          val exception: Exception,
                          val message: String?,
                          val shouldBeReported: Boolean = true,
                          val isHandled: Boolean = false) : PlayerEvent()

    object Idle : PlayerEvent()

    object Playing : PlayerEvent()

    object Paused : PlayerEvent()

    object Completed : PlayerEvent()

    object BufferingStart : PlayerEvent()

    object BufferingEnd : PlayerEvent()

    object SeekEnd : PlayerEvent()
}

/** The same events, under the name the player's state holders use. */
typealias PlayerState = PlayerEvent
