/*
 * Relays each Exo player video size change as a model VideoSize with the same width and height to
 * subscribers of videoSizeEvents.
 */
package app.player6

import com.google.android.exoplayer2.Player
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import player.model.VideoSize

/**
 * Exposes video size change events from the underlying Exo player.
 */
internal class PlayerVideoSizeListener : Player.Listener {

    /**
     * A PublishSubject replays nothing, so a subscriber sees only changes made after it
     * subscribes.
     */
    private val videoSizeSubject = PublishSubject.create<VideoSize>()
    val videoSizeEvents: Observable<VideoSize> = videoSizeSubject

    override fun onVideoSizeChanged(videoSize: com.google.android.exoplayer2.video.VideoSize) {
        videoSizeSubject.onNext(VideoSize(videoSize.width, videoSize.height))
    }

}
