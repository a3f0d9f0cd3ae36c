/*
 * Turns cast playback states into ad start and end events and up-next ad break info for a
 * PlayerSession. Playing states publish the mapped ad breaks. Position updates compare isAdPlaying
 * with castInteractor.isPlayingAd() and publish an event only when the two differ. It subscribes
 * during construction and again on each ON_START, and on ON_STOP it ends any running ad and drops
 * its subscriptions.
 */
package com.veltavo.cast.ads

import ads.AdEvent
import ads.AdInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.cast.adbreak.CastAdBreak
import cast.CastManager
import castmapping.getPlaybackInfoMapper
import cast.playback.CastPlaybackState
import io.reactivex.disposables.CompositeDisposable
import logging.DebugLogger
import app.player6.PlayerSession
import app.playback.addTo

class CastAdsHandler(
    private val player: PlayerSession,
    private val castInteractor: CastManager
) : LifecycleObserver {

    private fun resetAdState() {
        if (isAdPlaying) sendAdEnded()
        isAdPlaying = false
        disposables.clear()
    }

    private val disposables = CompositeDisposable()
    private var lifecycle: Lifecycle? = null
    private var isAdPlaying = false

    /**
     * This block comes after the disposables field, so the first subscription is added to a
     * composite that already exists.
     */
    init {
        subscribeToCastState()
    }

    private fun dispatchAdBreakInfo(adBreaks: List<CastAdBreak>) {
        DebugLogger.logVerbose("dispatchAdBreakInfo: ${adBreaks.size}")
        // Each CastAdBreak is mapped one to one, and the whole list is published in one call, even
        // when the list is empty.
        player.getUpNextItemsState().publish(adBreaks.map { getPlaybackInfoMapper().invoke(it) })
    }

    private fun sendAdEnded() {
        // AdStarted and AdEnded carry the same fixed Position arguments.
        player.getPlayerSessionState().publish(AdEvent.AdEnded(AdInfo.AdBreak.Position(1, 0L, 0L)))
    }

    private fun sendAdStarted() {
        player.getPlayerSessionState().publish(AdEvent.AdStarted(AdInfo.AdBreak.Position(1, 0L, 0L)))
    }

    private fun subscribeToCastState() {
        castInteractor.observeCastState().subscribe(::handleCastState).addTo(disposables)
    }

    private fun handleCastState(castState: CastPlaybackState) {
        if (castState is CastPlaybackState.CastPlaybackPlaying) {
            dispatchAdBreakInfo(castState.adBreaks)
        } else if (castState is CastPlaybackState.CastPlaybackPositionUpdated) {
            // Example: the flag is false and isPlayingAd is true, so AdStarted is sent and the
            // flag becomes true. Later updates with true send nothing. The first update with false
            // sends AdEnded.
            if (!isAdPlaying && castInteractor.isPlayingAd()) {
                isAdPlaying = true
                sendAdStarted()
            } else if (isAdPlaying && !castInteractor.isPlayingAd()) {
                isAdPlaying = false
                sendAdEnded()
            }
        }
    }

    fun attachLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle?.removeObserver(this)
        this.lifecycle = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Clears the flag and subscriptions before subscribing again; an ad still running gets
        // its AdEnded first.
        resetAdState()
        subscribeToCastState()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        resetAdState()
    }
}
