/*
 * A configurable plugin that listens to events, keeps stream time and emits a stream URL for a
 * video and session.
 */
package playback

import app.plugin.EventListener
import app.plugin.Plugin
import io.reactivex.Observable

interface PlaybackUrlProvider<CONFIG> : Plugin<CONFIG>, EventListener, StreamClock {
    fun getStreamUrl(isLiveStream: Boolean, videoId: String, playbackSessionId: String): Observable<String>
}
