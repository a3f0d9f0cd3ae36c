package playback

import android.content.Context

/**
 * Holds the one PlaybackComponent of the process.
 */
object PlaybackComponentHolder {

    private lateinit var playbackComponent: PlaybackComponent

    /**
     * Built on the first call; later calls return it and ignore the context argument.
     */
    fun getPlaybackComponent(context: Context): PlaybackComponent {
        if (!::playbackComponent.isInitialized) {
            playbackComponent = DaggerPlaybackComponent.create()
        }
        return playbackComponent
    }
}
