/*
 * Declares remote playback queries, playback commands and media loading for CastContentData.
 */
package app.cast.control

import app.cast7.CastContentData

interface PlaybackControls {

    fun isConnected(): Boolean

    fun hasActiveSession(): Boolean

    fun isPlayingAd(): Boolean

    fun pause()

    fun seekTo(position: Long)

    fun stop()

    fun isPlaying(): Boolean

    fun disconnect()

    fun loadMedia(content: CastContentData)
}
