/*
 * Defines the closed set of cast session events that the listener publishes. Only Started and
 * Ended carry data: the device name, and the playback position captured before the session ended.
 */
package app.cast.session

import app.cast7.PlaybackPosition

sealed class CastSessionEvent {
    object Starting : CastSessionEvent()
    object Connected : CastSessionEvent()
    data class Started(val deviceName: String) : CastSessionEvent()
    object Ending : CastSessionEvent()
    object Resuming : CastSessionEvent()
    object Resumed : CastSessionEvent()
    object StartFailed : CastSessionEvent()
    object ResumeFailed : CastSessionEvent()
    object Connecting : CastSessionEvent()
    data class Ended(val interruptedContentType: PlaybackPosition) : CastSessionEvent()
}
