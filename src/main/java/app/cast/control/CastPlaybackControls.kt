/*
 * Implements PlaybackControls over the Cast framework, reading the current session from
 * SessionManager on every call. Each query returns false, and each command does nothing, when
 * there is no session or remote media client. Media loading is handed to CastMediaLoader.
 */
package app.cast.control

import com.google.android.gms.cast.MediaSeekOptions

import com.google.android.gms.cast.framework.SessionManager

import app.cast4.CastMediaLoader

import app.cast7.CastContentData

class CastPlaybackControls(
    private val sessionManager: SessionManager,
    private val castMediaLoader: CastMediaLoader
) : PlaybackControls {

    override fun isConnected(): Boolean {
        return sessionManager.currentCastSession?.isConnected ?: false
    }

    override fun hasActiveSession(): Boolean {
        // A connected session whose receiver holds a media session.
        return sessionManager.currentCastSession?.remoteMediaClient?.hasMediaSession() ?: false
    }

    override fun isPlayingAd(): Boolean {
        return sessionManager.currentCastSession?.remoteMediaClient?.isPlayingAd ?: false
    }

    override fun pause() {
        sessionManager.currentCastSession?.remoteMediaClient?.pause()
    }

    override fun seekTo(position: Long) {
        // The position goes straight into MediaSeekOptions, which the Cast SDK reads as
        // milliseconds.
        sessionManager.currentCastSession?.remoteMediaClient?.seek(MediaSeekOptions.Builder().setPosition(position).build())
    }

    override fun stop() {
        sessionManager.currentCastSession?.remoteMediaClient?.stop()
    }

    override fun isPlaying(): Boolean {
        return sessionManager.currentCastSession?.remoteMediaClient?.isPlaying ?: false
    }

    /**
     * Ends the session only when one is connected. The true argument asks the framework to also
     * stop casting on the receiver.
     */
    override fun disconnect() {
        if (isConnected()) {
            sessionManager.endCurrentSession(true)
        }
    }

    override fun loadMedia(castContentData: CastContentData) {
        castMediaLoader.loadMedia(castContentData)
    }
}
