/*
 * Turns a stop of the cast remote player into a VideoError published on the shared player event
 * holder. It listens to cast state only between ON_START and ON_STOP of the lifecycle given to
 * attachLifecycle, and it removes itself from that lifecycle on ON_DESTROY. If attachLifecycle is
 * never called, no subscription is made.
 */
package com.veltavo.cast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cast.CastManager
import cast.playback.CastPlaybackState
import media.drm.errors.OtherError
import io.reactivex.disposables.CompositeDisposable
import app.player2.BehaviorStateHolder
import player.model.PlayerEvent
import app.playback.addTo

class CastErrorHandler(
    private val castInteractor: CastManager,
    private val playerStateObservable: BehaviorStateHolder<PlayerEvent>
) : LifecycleObserver {

    private val disposables = CompositeDisposable()
    private var lifecycle: Lifecycle? = null

    private fun disposeSubscriptions() {
        disposables.clear()
    }

    private fun subscribeToCastErrors() {
        castInteractor.observeCastState()
            .filter(::isUnrecoverableError)
            .subscribe { setCastErrorState() }
            .addTo(disposables)
    }

    /**
     * Only CastPlaybackStopped counts as unrecoverable; every other cast state is filtered out.
     */
    private fun isUnrecoverableError(it: CastPlaybackState) = it == CastPlaybackState.CastPlaybackStopped

    private fun setCastErrorState() {
        val e = Exception("Unrecoverable error on cast remote player")
        val videoError = PlayerEvent.VideoError(
            playerErrorType = OtherError.OtherError90001,
            exception = e,
            message = e.message
        )
        // Each matching state publishes a new error event with its own exception.
        playerStateObservable.publish(videoError)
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
        // Clearing first keeps at most one cast subscription when ON_START comes again after
        // ON_STOP.
        disposeSubscriptions()
        subscribeToCastErrors()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        disposeSubscriptions()
    }
}
