/*
 * Ties three debug trackers to a lifecycle. After bind, every ON_START starts all of them and
 * every ON_STOP releases them, both in list order. ON_DESTROY unregisters the observer and forgets
 * the lifecycle.
 */
package com.veltavo.debugoverlay.tracking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.player.debug.DebugLifecycle
import app.player.debug.PlayerStateDebugTracker
import app.player.debug.SegmentUrlTracker
import app.player.debug.TrackSelectionDebugTracker

class DebugInformationTrackerProvider(
    segmentInformationTracker: SegmentUrlTracker,
    errorInformationTracker: PlayerStateDebugTracker,
    tracksInformationTracker: TrackSelectionDebugTracker
) : LifecycleObserver {

    private val trackers = listOf<DebugLifecycle>(
        segmentInformationTracker,
        errorInformationTracker,
        tracksInformationTracker
    )
    /**
     * Kept only so onDestroy can remove the observer; it is null before bind and after destroy.
     */
    private var bindLifecycle: Lifecycle? = null

    fun bind(lifecycle: Lifecycle) {
        bindLifecycle = lifecycle
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        bindLifecycle?.removeObserver(this)
        bindLifecycle = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        trackers.forEach { it.start() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Each ON_STOP releases the trackers, and the next ON_START calls start again on the same
        // instances.
        trackers.forEach { it.release() }
    }
}
