package app.timeline

import app.ads.AdSelectorState
import io.reactivex.subjects.PublishSubject as b_2

/**
 * Implementers expose playback events as AdSelectorState values.
 */
interface PlaybackEventSource {
    val playbackEvents: b_2<AdSelectorState>
}
