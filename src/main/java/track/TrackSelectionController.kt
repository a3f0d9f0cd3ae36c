package track

import io.reactivex.Observable as s_2
import io.reactivex.subjects.BehaviorSubject as a_2
import player.model.TrackChange

interface TrackSelectionController : PreferredLanguageSink {
    fun getTrackObservable(): s_2<TrackChange<Track>>
    var trackSource: TrackSource
    var languages: List<String>
    val tracksSubject: a_2<List<Track>>
    val currentTrackSubject: a_2<TrackChange<Track>>
    fun isEnabled(): a_2<TrackChange<Boolean>>
    fun setPlaying(isPlaying: Boolean)
    fun setForced(isForced: Boolean)
    /**
     * The default body does nothing, so implementations that support toggling must override it.
     */
    fun setEnabled(enabled: Boolean) {}
    /**
     * Both flags default to false when callers omit them.
     */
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
