/*
 * Turns lifecycle callbacks and two explicit calls into events, each on its own EventSubject, so
 * player code can subscribe to just the signal it needs. ON_START, ON_RESUME and ON_PAUSE each
 * publish one event; requestReset publishes on resetSignal. restore publishes restart and then
 * restore, but only when lifecycleManager reports enabled.
 */
package com.veltavo.exoplayer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.player2.EventSubject
import app.player5.Event as PlayerEvent
import app.state3.AppState

class ExoPlayerLifecycleObserver : LifecycleObserver {

    /**
     * Must be assigned before restore is called, or reading the lateinit property throws.
     */
    lateinit var lifecycleManager: AppState
    val startSignal = EventSubject<PlayerEvent>()
    val restoreSignal = EventSubject<PlayerEvent>()
    val pauseSignal = EventSubject<PlayerEvent>()
    val resumeSignal = EventSubject<PlayerEvent>()
    val resetSignal = EventSubject<PlayerEvent>()
    val restartSignal = EventSubject<PlayerEvent>()


    private fun checkAndRestart () {
        // When disabled, neither signal fires; when enabled, restart is published before restore,
        // so subscribers see them in that order.
        if (lifecycleManager.isEnabled()){
            restartSignal.publish(PlayerEvent.EVENT)
            restoreSignal.publish(PlayerEvent.EVENT)
        }

    }

    fun requestReset(){
        resetSignal.publish(PlayerEvent.EVENT)
    }

    fun restore() {
        checkAndRestart()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        pauseSignal.publish(PlayerEvent.EVENT)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resumeSignal.publish(PlayerEvent.EVENT)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onStart() {
        startSignal.publish(PlayerEvent.EVENT)
    }
}
