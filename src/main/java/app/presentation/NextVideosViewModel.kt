/*
 * Fetches the video that follows a given video and keeps it in a mutable NextVideo state, together
 * with a NextItemReason progress value that the getters and setter read and write.
 */
package app.presentation

import account.NextVideo
import app.collection.Video
import app.usecase2.NextVideosUseCase
import io.reactivex.Single
import player.model.NextItemReason

class NextVideosViewModel(
    private val getNextVideosUseCase: NextVideosUseCase,
) {
    private var state = NextVideo()

    fun loadNextVideos(videoId: String): Single<Video> {
        // State is reset before the request, so the previous video and progress are lost even if
        // this load fails.
        state = NextVideo()
        // Flattens the returned collection and takes its first element; an empty result fails the
        // Single with NoSuchElementException and leaves state.video unset.
        return getNextVideosUseCase.getNextVideos(videoId, MAX_RELATED_VIDEOS_SIZE).toObservable().flatMapIterable {
            it.asIterable()
        }.firstOrError().doOnSuccess { video ->
            state.video = video
        }
    }

    fun getVideo() = state.video

    fun getProgress() = state.playbackType

    fun setProgress(value: NextItemReason) {
        state.playbackType = value
    }

    companion object {
        private const val MAX_RELATED_VIDEOS_SIZE = 1
    }
}
