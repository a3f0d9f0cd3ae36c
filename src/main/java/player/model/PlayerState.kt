package player.model

import app.media.MediaItem as MediaItem2
import media.drm.errors.DrmError

sealed class PlayerState {
    data class ContentResolveStart(val mediaItem: MediaItem2, val sessionId: String) : PlayerState()

    object Buffering : PlayerState()

    object Stopped : PlayerState()

    object Released : PlayerState()

    /**
     * A singleton with a mutable field, so every emission shares one source and a later write
     * changes what earlier receivers read.
     */
    object SourceChanged : PlayerState() {
        var source: ChangeSource = ChangeSource.USER
    }

    object Ready : PlayerState()

    object Prepared : PlayerState()

    data class SeekStart(val startPositionMs: Long, val endPositionMs: Long) : PlayerState()

    object Ended : PlayerState()

    object Started : PlayerState()

    object Initialized : PlayerState()

    /**
     * Reported by default and not handled unless the emitter says otherwise.
     */
    data class VideoError(val playerErrorType: DrmError,
                          val exception: Exception,
                          val message: String?,
                          val shouldBeReported: Boolean = true,
                          val isHandled: Boolean = false) : PlayerState()

    object Idle : PlayerState()

    object Playing : PlayerState()

    object Paused : PlayerState()

    object Completed : PlayerState()

    object BufferingStart : PlayerState()

    object BufferingEnd : PlayerState()

    object SeekEnd : PlayerState()
}
