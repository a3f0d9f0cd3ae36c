package app.playback

import io.reactivex.subjects.Subject
import player.model.TrackChange

/**
 * Emits [value] as a [TrackChange] carrying [isUserSelection]; a null value (no track mapped)
 * emits nothing.
 */
fun <T : Any> Subject<TrackChange<T>>.publish(value: T?, isUserSelection: Boolean) {
    if (value != null) onNext(TrackChange(value, isUserSelection))
}
