/*
 * Owns one ExoPlayer for progressive media and follows a lifecycle: it pauses on pause, and on
 * destroy detaches the current view, stops observing and releases the player. The single player is
 * moved between StyledPlayerViews with setPlayerView.
 */
package com.cytario.tourmalet.baseui.media.player

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerView

import com.google.android.exoplayer2.upstream.DefaultDataSource.Factory as PlayerDataSourceFactory

class PlayerManager(
    context: Context,
    private val lifecycle: Lifecycle
) : Player.Listener, DefaultLifecycleObserver {

    private var playerView: StyledPlayerView? = null
    private val trackSelector: DefaultTrackSelector
    private val player: ExoPlayer

    init {
        lifecycle.addObserver(this)
        // Loaded items become progressive sources read through the default data source factory.
        val mediaSourceFactory = ProgressiveMediaSource.Factory(
            PlayerDataSourceFactory(context)
        )

        trackSelector = DefaultTrackSelector(context)

        player = ExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
            .setMediaSourceFactory(mediaSourceFactory)
            .build().apply {
                addListener(this@PlayerManager)
            }

    }

    /**
     * Stops the view's player and unbinds it so the view no longer renders it.
     */
    private fun stopPlayback() {
        playerView?.let { view ->
            view.player?.stop()
            view.setPlayer(null)
        }
    }

    private fun detachPlayerView(view: StyledPlayerView) {
        // Views other than the current one are ignored.
        if (view != playerView) return

        stopPlayback()
        playerView = null
    }

    private fun release() {
        player.release()
    }

    fun loadMediaItems(item: List<MediaItem>) {
        player.setMediaItems(item)
        player.prepare()
    }

    fun pausePlayback() {
        player.pause()
    }

    /**
     * prepare is called again so playback can resume after stop has returned the player to idle.
     */
    fun startPlayback() {
        player.playWhenReady = true
        player.prepare()
        player.play()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        pausePlayback()
    }

    fun setPlayerView(newPlayerView: StyledPlayerView) {
        // Moves the player from the old view, null on the first call, to the new one.
        StyledPlayerView.switchTargetView(player, playerView, newPlayerView)
        playerView = newPlayerView
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The view is detached before release so it drops its player reference first.
        playerView?.let { playerView -> detachPlayerView(playerView) }
        lifecycle.removeObserver(this)
        release()
    }
}
