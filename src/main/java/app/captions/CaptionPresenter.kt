/*
 * Keeps a caption toggle button and a caption list button in step with a TrackSelectionController,
 * and sends the user's choices back to it. After attachToggleAndSelectionViews stores both views,
 * it subscribes to the controller's track list, enabled flag and current track, to the views'
 * selection, check, scroll and dismiss streams, and to control visibility. All these subscriptions
 * share one CompositeDisposable. The number of tracks decides which view is currentView, and most
 * later updates reach only that view. release dismisses the views and clears the subscriptions.
 */
package app.captions

import app.logging2.DiscoLogger as PlayerLogger
import app.playback.DisposableUtils
import app.player6.PlayerEventHandler
import app.selection.SelectionKind
import app.nortazo.TrackSelectionControl
import app.nortazo.TrackSelectionView2
import app.nortazo.TrackViewModel
import app.nortazo.toTrackViewModel
import app.nortazo.toTypedTrack
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import player.model.TrackChange
import track.PreferredLanguageSink
import track.Track
import track.Track.CaptionTrack
import track.Track.TrackType
import track.TrackSelectionController

/** Connects a caption selection dialog to the controller */
class CaptionPresenter(
    private val captionTrackManager: TrackSelectionController,
    private val exoPlayerEventHandler: PlayerEventHandler
) : CaptionSelectionHandler, PreferredLanguageSink {

    /** The current view which represents the track selection */
    private var currentView: TrackSelectionView2? = null

    /** The view which is a button showing a list of captions */
    private var trackSelectionView: TrackSelectionView2? = null

    /** The view which is just a toggle button for captions */
    private var toggleView: TrackSelectionView2? = null

    /**
     * Last enabled state seen from the controller or from the list's check toggle; it is sent
     * along with every track the user picks.
     */
    private var captionsEnabled = false

    private val disposables = CompositeDisposable()

    /** Observable which emits whenever the caption list is scrolled */
    private val listScrollSubject = PublishSubject.create<Unit>()

    /** Observable which emits whenever the list is dismissed */
    private val popupDismissedSubject = PublishSubject.create<Unit>()

    /**
     * A missing outer or inner value counts as unchecked, so both views show unchecked until the
     * controller holds a value.
     */
    private fun refreshToggleState() {
        toggleView?.setChecked2(captionTrackManager.isEnabled().value?.value == true)
        trackSelectionView?.setChecked2(captionTrackManager.isEnabled().value?.value == true)
    }

    /**
     * The cast is unchecked, so a change holding a non-caption track throws ClassCastException.
     */
    private fun extractCaptionTrack(it: TrackChange<Track>): CaptionTrack {
        return it.value as CaptionTrack
    }

    private fun bindTrackObservers() {
        // Manage the visibility of the button according to whether captions are available or not
        DisposableUtils.addTo(captionTrackManager.tracksSubject.subscribe(::onAvailableTracksChanged), disposables)

        DisposableUtils.addTo(captionTrackManager.isEnabled().subscribe(::onEnabledChanged), disposables)

        DisposableUtils.addTo(captionTrackManager.currentTrackSubject.subscribe(::onSelectedTrackChanged), disposables)
    }

    /**
     * With more than one track the list becomes current and the toggle is hidden; otherwise the
     * toggle becomes current and the list is hidden. For example, two tracks show the list, one
     * track shows the toggle, and zero tracks hide both, because the current toggle is then hidden
     * too.
     */
    private fun onAvailableTracksChanged(tracks: List<Track>) {
        if (tracks.size > 1) {
            currentView = trackSelectionView
            toggleView?.hideButton()
        } else {
            currentView = toggleView
            trackSelectionView?.hideButton()
        }
        if (tracks.isEmpty()) {
            currentView?.hideButton()
        } else {
            currentView?.showButton()
        }
        currentView?.setTracks(tracks.map { it.toTrackViewModel() })
    }

    /**
     * Only the current view's checked state changes; the hidden view keeps its old state.
     */
    private fun onEnabledChanged(change: TrackChange<Boolean>) {
        captionsEnabled = change.value
        currentView?.setChecked2(change.value)
    }

    private fun onSelectedTrackChanged(change: TrackChange<Track>) {
        currentView?.selectTrack(change.value.toTrackViewModel())
    }

    private fun observeDialogDismiss() {
        // When the controls are hidden, dismiss the popup
        DisposableUtils.addTo(exoPlayerEventHandler.controlsVisibilityEvents.subscribe(::onControlsVisibilityChanged), disposables)
    }

    /**
     * Only a false value, meaning the controls were hidden, dismisses the view; true is ignored.
     */
    private fun onControlsVisibilityChanged(it: Boolean) {
        if (!it) {
            currentView?.dismiss()
        }
    }

    /**
     * Binds only the toggle view's selections; the list view's selections are bound in
     * bindTrackSelectionView.
     */
    private fun bindSelectedTrack() {
        toggleView?.let {
            DisposableUtils.addTo(it.trackSelections.subscribe(::onSelectedTrackEvent), disposables)
        }
    }

    private fun onSelectedTrackEvent(track: TrackViewModel) {
        applyTrack(track.toTypedTrack(TrackType.CAPTION), captionsEnabled)
    }

    private fun bindTrackSelectionView() {
        val view = trackSelectionView ?: return

        // Only a view that is also a TrackSelectionControl exposes a checked stream, so other
        // views get no enabled binding.
        if (view is TrackSelectionControl) {
            // When the enable toggle is changed, we reflect the change
            DisposableUtils.addTo(view.observeChecked().subscribe(::onEnabledEvent), disposables)
        }

        DisposableUtils.addTo(view.trackSelections
            .subscribe(::onTrackSelected), disposables)

        DisposableUtils.addTo(view.scrollEvents.subscribe(::onScrollChanged), disposables)

        DisposableUtils.addTo(view.dismissEvents.subscribe(::onDismissed), disposables)
    }

    /**
     * Reapplies the controller's current track with the new flag; if no track is held yet, only
     * the stored flag changes.
     */
    private fun onEnabledEvent(enabled: Boolean) {
        captionsEnabled = enabled

        captionTrackManager.currentTrackSubject.value?.value?.let { currentTrack -> applyTrack(currentTrack, captionsEnabled) }
    }

    private fun onTrackSelected(track: TrackViewModel) {
        applyTrack(track.toTypedTrack(TrackType.CAPTION), captionsEnabled)
    }

    /**
     * Forwards to listScrollSubject, which observeListScroll exposes to outside observers.
     */
    private fun onScrollChanged(event: Unit) {
        listScrollSubject.onNext(event)
    }

    private fun onDismissed(event: Unit) {
        popupDismissedSubject.onNext(event)
    }

    /**
     * Every track pick from the views goes through here, always with true as the third argument.
     */
    private fun applyTrack(track: Track, enabled: Boolean) {
        captionTrackManager.selectTrack(track, enabled, true)
    }

    override fun setCaptionsEnabled(enabled: Boolean) {
        captionTrackManager.setEnabled(enabled)
    }

    override fun setPreferredLanguages(languages: List<String>) {
        captionTrackManager.setPreferredLanguages(languages)
    }

    /**
     * Only the CAPTIONS kind sets playing to true; any other kind sets it false.
     */
    override fun setSelectionKind(kind: SelectionKind) {
        captionTrackManager.setPlaying(kind == SelectionKind.CAPTIONS)
    }

    /**
     * Handles a caption button press: no tracks only logs, two or more open the current view, and
     * exactly one track flips its enabled state.
     */
    override fun hideCaptionView() {
        val captionsAvailable = captionTrackManager.tracksSubject.value ?: emptyList()
        if (captionsAvailable.isEmpty()) {
            // no captions to toggle, only log it
            PlayerLogger.instance.logVerbose("The caption button was pressed, but there are no captions. How did this happen?")
        } else if (captionsAvailable.size != 1) {
            // more captions, so open up the list
            currentView?.show()
        } else {
            // only one track, so toggle the current selection
            val newCaption = captionsAvailable.first()
            // Inverts the controller's enabled value, so true gives false and false gives true;
            // with no value held the result is false and the track is applied disabled.
            val isCurrentlyEnabled =
                captionTrackManager.isEnabled().value?.value?.let {
                    !it
                } ?: false
            applyTrack(newCaption, isCurrentlyEnabled)
        }
    }

    override fun setCaptionLanguages(languages: List<String>) {
        setPreferredLanguages(languages)
    }

    /**
     * The views must be stored before the bind calls, which read them and skip their work when a
     * view is null.
     */
    override fun attachToggleAndSelectionViews(
        textToggleView: TrackSelectionView2,
        textTrackSelectionView: TrackSelectionView2
    ) {
        this.toggleView = textToggleView
        this.trackSelectionView = textTrackSelectionView
        // Sets both views' checked state from the controller's current value before the
        // subscriptions are made.
        refreshToggleState()
        bindTrackSelectionView()
        bindSelectedTrack()
        bindTrackObservers()
        observeDialogDismiss()
    }

    /**
     * A non-caption value makes the cast throw inside map, which ends the returned stream with an
     * error.
     */
    override fun observeCaptionSelection(): Observable<CaptionTrack> {
        return captionTrackManager.getTrackObservable().map { extractCaptionTrack(it) }
    }

    override fun setCaptionsVisible(visible: Boolean) {
        captionTrackManager.setForced(visible)
    }

    /**
     * hide() returns the subject as a plain Observable, so callers cannot emit into it.
     */
    override fun observeDismissed(): Observable<Unit> {
        return popupDismissedSubject.hide()
    }

    override fun observeListScroll(): Observable<Unit> {
        return listScrollSubject.hide()
    }

    override fun release() {
        currentView?.dismiss()
        currentView = null
        trackSelectionView?.dismiss()
        trackSelectionView = null
        toggleView?.dismiss()
        toggleView = null
        // clear() disposes every subscription but keeps the container usable, so views can be
        // attached again.
        disposables.clear()
    }
}
