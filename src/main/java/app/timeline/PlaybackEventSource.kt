/*
 * Exposes a subject that pushes ad-selector states to subscribers as playback events.
 */
package app.timeline

import app.ads.AdSelectorState
import io.reactivex.subjects.PublishSubject

interface PlaybackEventSource {
    val playbackEvents: PublishSubject<AdSelectorState>
}
