/*
 * Wires the buttons, time bar and position text found under a parent view to a
 * PlayerControlsDispatcher and a ScrubEventSource. bind must run first: it stores the parent that
 * every lazy view lookup reads, attaches ffandRwdListener, sets click listeners on whichever
 * controls exist and subscribes to scrub actions. Clicks become fixed Action values, and scrub
 * events become Scrub actions; Move events also update the position text. release detaches
 * ffandRwdListener and the time bar listener and drops the subscription.
 */
package app.ads.overlay

import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import app.playback.ScrubEventSource
import app.playback.ScrubEventSource.ScrubAction
import app.playback.addTo
import app.player2.Ids
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.R as ExoR
import com.veltavo.playerview.controls.ui.AdAwareTimeBar
import io.reactivex.disposables.CompositeDisposable
import time.format.TimeFormatter

class PlayerControlsView internal constructor(
    private val playerControlsDispatcher: PlayerControlsDispatcher,
    private val onScrubListener: ScrubEventSource,
    private val ffandRwdListener:ViewBinder
) {
    /**
     * Set only in bind. Every lazy view below reads it, so touching any of them before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var parent : View
    /**
     * Holds the scrubActions subscription that bind creates.
     */
    private val disposables = CompositeDisposable()
    /**
     * Each lookup runs once, on first use, and is cached for the life of this object. A missing id
     * yields null, and that control then gets no listener.
     */
    private val playButton : View? by lazy { findView<View>(Ids.PLAY_BUTTON) }
    private val pauseButton : View? by lazy { findView<View>(Ids.PAUSE_BUTTON) }
    private val toggleButton: ToggleButton? by lazy {
        findView<ToggleButton>(Ids.TOGGLE_BUTTON)
    }
    private val captionsButton: ToggleButton? by lazy {
        findView<ToggleButton>(Ids.CAPTIONS_BUTTON)
    }
    private val settingsButton: View? by lazy { findView<View>(Ids.SETTINGS_BUTTON) }
    private val timeBar : AdAwareTimeBar? by lazy {
        findView<AdAwareTimeBar>(Ids.EXO_PROGRESS)
    }
    private val nextButton          : View? by lazy { findView<View>(Ids.EXO_NEXT) }
    private val previousButton      : View? by lazy { findView<View>(Ids.EXO_PREV) }
    private val liveButton : View? by lazy { findView<View>(Ids.EXO_LIVE) }
    private val seekEndButton       : View? by lazy { findView<View>(Ids.EXO_SEEK_END) }
    private val timeText: TextView? by lazy {
        findView<TextView>(Ids.EXO_POSITION)
    }
    private val stopButton : View? by lazy { findView<View>(Ids.EXO_STOP)}

    /**
     * The result is cast to T without a check here, and findViewById returns null for an id that
     * is not under parent.
     */
    private fun<T: View?> findView(id: Int): T =
        parent.findViewById(id)

    /**
     * Writes only when the position view exists.
     */
    private fun showScrubText(action: ScrubAction) {
        timeText?.text = TimeFormatter.formatDuration(action.positionMs)
    }

    /**
     * The click handlers ignore view, and each maps one control to a fixed Action. Some controls
     * share actions: captions and seek-end both send SeekEnd, next and stop both send Reset, and
     * settings sends Stop.
     */
    private fun onPlayPauseClick(dispatcher: PlayerControlsDispatcher, view: View) =
        dispatcher.dispatch(PlayerControlsDispatcher.Action.PlayPauseToggle)
    private fun onPlaybackClick(dispatcher: PlayerControlsDispatcher, view: View) =
        dispatcher.dispatch(PlayerControlsDispatcher.Action.PlaybackToggle)
    private fun onToggleClick(dispatcher: PlayerControlsDispatcher, view: View) =
        dispatcher.dispatch(PlayerControlsDispatcher.Action.Mute)
    private fun onCaptionsClick(dispatcher: PlayerControlsDispatcher, view: View) =
        dispatcher.dispatch(PlayerControlsDispatcher.Action.SeekEnd)
    private fun onSettingsClick(dispatcher: PlayerControlsDispatcher, view: View) =
        dispatcher.dispatch(PlayerControlsDispatcher.Action.Stop)
    private fun onNextClick(dispatcher: PlayerControlsDispatcher, view: View) =
        dispatcher.dispatch(PlayerControlsDispatcher.Action.Reset)
    private fun onPreviousClick(dispatcher: PlayerControlsDispatcher, view: View) =
        dispatcher.dispatch(PlayerControlsDispatcher.Action.Previous)
    private fun onLiveClick(dispatcher: PlayerControlsDispatcher, view: View) =
        dispatcher.dispatch(PlayerControlsDispatcher.Action.GoLive)
    private fun onSeekEndClick(dispatcher: PlayerControlsDispatcher, view: View) =
        dispatcher.dispatch(PlayerControlsDispatcher.Action.SeekEnd)
    private fun onStopClick(dispatcher: PlayerControlsDispatcher, view: View) =
        dispatcher.dispatch(PlayerControlsDispatcher.Action.Reset)

    /**
     * Move events update the position text first. Every event, Move included, is then dispatched
     * as Scrub, and after clearing state the dispatcher acts only on Start and Stop.
     */
    private fun onScrubAction(view:PlayerControlsView, action: ScrubAction) {
        if (action is ScrubAction.Move) {
            view.showScrubText(action)
        }
        view.playerControlsDispatcher.dispatch(PlayerControlsDispatcher.Action.Scrub(action))
    }

    fun bind(parent: View) {
        // Assigned first because every lazy view lookup below reads parent.
        this.parent = parent

        // Attached before any listener is set; release calls its release.
        ffandRwdListener.attach(parent)

        // The ?. leaves a control without a listener when its id is not under parent.
        playButton?.setOnClickListener {view -> onPlayPauseClick(playerControlsDispatcher, view) }
        pauseButton?.setOnClickListener {view -> onPlaybackClick(playerControlsDispatcher, view) }
        toggleButton?.setOnClickListener {view -> onToggleClick(playerControlsDispatcher, view)}
        captionsButton?.setOnClickListener {view -> onCaptionsClick(playerControlsDispatcher, view)}

        settingsButton?.setOnClickListener {view -> onSettingsClick(playerControlsDispatcher, view) }
        liveButton?.setOnClickListener {view -> onLiveClick(playerControlsDispatcher,view)}
        nextButton?.setOnClickListener {view -> onNextClick(playerControlsDispatcher, view)}
        previousButton?.setOnClickListener {view -> onPreviousClick(playerControlsDispatcher, view)}
        seekEndButton?.setOnClickListener{view -> onSeekEndClick(playerControlsDispatcher, view)}
        stopButton?.setOnClickListener {view -> onStopClick(playerControlsDispatcher, view)}

        // The same ScrubEventSource is registered on the time bar here, and its scrubActions
        // stream is subscribed to below.
        timeBar?.addListener(onScrubListener)

        // The player view's own controller (the library's) reports the playing position as its progress moves; the
        // position text shows it between scrubs.
        parent.findViewById<PlayerControlView>(ExoR.id.exo_controller)
                ?.setProgressUpdateListener { positionMs, _ -> timeText?.text = TimeFormatter.formatDuration(positionMs) }

        // Without observeOn, onScrubAction runs on whatever thread scrubActions emits on, and it
        // writes to timeText. The subscription lives in disposables until release.
        onScrubListener.scrubActions
                .subscribe { action -> onScrubAction(this, action) }
                .addTo(disposables)
    }

    fun release() {
        // Released first, mirroring the attach at the start of bind.
        ffandRwdListener.release()
        // The guard keeps timeBar from being resolved when bind never ran, because that lookup
        // would read the uninitialized parent and throw.
        if (::parent.isInitialized) timeBar?.removeListener(onScrubListener)
        // clear, unlike dispose, disposes the held subscription but leaves the container open, so
        // a later bind can add a new subscription to it.
        disposables.clear()
    }
}
