package app.cast.control

import bk.h_2

import ck.t_2

import app.cast4.CastMediaLoader

import app.cast7.CastContentData

class CastPlaybackControls(
    private val sessionManager: t_2,
    private val castMediaLoader: CastMediaLoader
) : PlaybackControls {

    override fun isConnected(): Boolean {
        // Each call reads the current session, which may be null; queries then return false and
        // commands do nothing.
        return sessionManager.c()?.c() ?: false
    }

    override fun isPlayingAd(): Boolean {
        return sessionManager.c()?.r()?.v() ?: false
    }

    override fun pause() {
        sessionManager.c()?.r()?.x()
    }

    override fun seekTo(position: Long) {
        sessionManager.c()?.r()?.J(h_2.a_2().d(position).a())
    }

    override fun stop() {
        sessionManager.c()?.r()?.z()
    }

    override fun isPlaying(): Boolean {
        return sessionManager.c()?.r()?.u() ?: false
    }

    override fun disconnect() {
        // The session is only ended while connected, so calling this with no session does nothing.
        if (isConnected()) {
            sessionManager.b(true)
        }
    }

    override fun loadMedia(castContentData: CastContentData) {
        castMediaLoader.load(castContentData)
    }
}
