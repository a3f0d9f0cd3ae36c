/*
 * Describes a selector of audio or caption tracks. It publishes the available tracks and the
 * current selection through behavior subjects, which replay the latest value to new subscribers.
 * It also accepts playback, forced and enabled signals.
 */
package track

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import player.model.TrackChange

interface TrackSelectionController : PreferredLanguageSink {
    fun getTrackObservable(): Observable<TrackChange<Track>>
    var trackSource: TrackSource
    var languages: List<String>
    val tracksSubject: BehaviorSubject<List<Track>>
    val currentTrackSubject: BehaviorSubject<TrackChange<Track>>
    fun isEnabled(): BehaviorSubject<TrackChange<Boolean>>
    fun setPlaying(isPlaying: Boolean)
    fun setForced(isForced: Boolean)
    fun setEnabled(enabled: Boolean) {}
    fun selectTrack(
        track: Track,
        forceSelection: Boolean = false,
        userSelection: Boolean = false,
    )

    enum class TrackSource {
        LOCAL,
        CAST,
    }
}
