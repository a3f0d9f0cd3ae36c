/*
 * Lazily fetches the shared player view from MediaPlayerProvider on first use and forwards ready
 * and paused queries to it.
 */
package app.player6

import com.veltavo.playerview.MediaPlayerProvider
import com.veltavo.playerview.PlayerViewAttributes

/**
 * A PlayerView provider.
 */
class PlayerViewHolder {
    val playerView: PlayerViewAttributes by lazy {
        MediaPlayerProvider.getInstance()
    }

    fun isReady() = playerView.isReady()

    fun isPaused() = playerView.isPaused()
}
