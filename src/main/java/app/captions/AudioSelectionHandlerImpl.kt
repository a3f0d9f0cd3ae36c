/*
 * Connects one TrackSelectionController to one single-list selection view. attachSelectionView
 * stores the view and then subscribes in three directions: view picks go to the controller, scroll
 * and dismiss events go to this object's subjects, and the controller's track list and current
 * track go to the view. Hidden player controls also close the popup. Every subscription lands in
 * one CompositeDisposable that only release clears, so each attach adds a new set that lasts until
 * then.
 */
package app.captions

import app.player6.PlayerEventHandler
import app.playback.addTo
import app.nortazo.TrackSelectionView2 as SingleTrackSelectionView
import app.nortazo.toTrackViewModel
import app.nortazo.toTypedTrack
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import track.Track as MediaTrack
import track.PreferredLanguageSink
import track.TrackSelectionController

class AudioSelectionHandlerImpl(
    private val audioTrackManager: TrackSelectionController,
    private val exoPlayerEventHandler: PlayerEventHandler
) : AudioSelectionHandler, PreferredLanguageSink {

    /**
     * Null until attachSelectionView and again after release; every use goes through ?., so calls
     * made without a view do nothing.
     */
    private var selectionView: SingleTrackSelectionView? = null

    /**
     * clear(), unlike dispose(), leaves the container usable, so a later attach can add
     * subscriptions after release.
     */
    private val disposables = CompositeDisposable()

    /**
     * These subjects live as long as the handler, so callers can subscribe before any view is
     * attached and keep the same stream; being PublishSubjects, they do not replay earlier events
     * to late subscribers.
     */
    private val listScrollPublisher = PublishSubject.create<Unit>()
    private val popupDismissedPublisher = PublishSubject.create<Unit>()

    private fun bindExoPlayerEvents() {
        // The view is read when each event arrives, so the popup closes whenever the controls hide
        // while a view is attached.
        exoPlayerEventHandler.controlsVisibilityEvents.subscribe { isControllerVisible ->
            if (!isControllerVisible) {
                selectionView?.dismiss()
            }
        }.addTo(disposables)
    }

    private fun bindSelectionView() {
        selectionView?.apply {
            // Each pick is turned back into an AUDIO typed track and passed to the controller with
            // both boolean flags true.
            trackSelections.subscribe { audioTrackViewModel ->
                audioTrackManager.selectTrack(audioTrackViewModel.toTypedTrack(MediaTrack.TrackType.AUDIO), true, true)
            }.addTo(disposables)

            scrollEvents.subscribe {
                listScrollPublisher.onNext(Unit)
            }.addTo(disposables)

            dismissEvents.subscribe {
                popupDismissedPublisher.onNext(Unit)
            }.addTo(disposables)
        }
    }

    private fun bindAudioTracks() {
        audioTrackManager.tracksSubject.subscribe { tracks ->
            if (tracks.size > 1) selectionView?.showButton() else selectionView?.hideButton()
            selectionView?.setTracks(tracks.map { it.toTrackViewModel() })
        }.addTo(disposables)

        // Keeps the highlighted row in step with whatever the controller reports as the current
        // track.
        audioTrackManager.currentTrackSubject.subscribe { audioTrackSelection ->
            selectionView?.run {
                selectTrack(audioTrackSelection.value.toTrackViewModel())
            }
        }.addTo(disposables)
    }

    /**
     * Routes through setPreferredLanguages so this interface and the PreferredLanguageSink entry
     * point share one path.
     */
    override fun setAudioLanguages(preferredLanguages: List<String>) {
        setPreferredLanguages(preferredLanguages)
    }

    override fun setPreferredLanguages(preferredLanguages: List<String>) {
        audioTrackManager.setPreferredLanguages(preferredLanguages)
    }

    override fun hideSelectionView() {
        selectionView?.dismiss()
    }

    override fun observeListScroll() = listScrollPublisher.hide()

    /**
     * Each emitted value is cast to AudioTrack; a non-audio value throws ClassCastException inside
     * map, which ends the stream with an error.
     */
    override fun observeAudioSelection(): Observable<MediaTrack.AudioTrack> = audioTrackManager.getTrackObservable()
        .map { mediaTrack ->
            mediaTrack.value as MediaTrack.AudioTrack
        }

    override fun setTrackEnabled(enabled: Boolean) {
        audioTrackManager.setForced(enabled)
    }

    override fun attachSelectionView(selectionView: SingleTrackSelectionView) {
        // The view must be stored first, because each bind method reads selectionView at
        // subscription time and binds nothing when it is null.
        this.selectionView = selectionView
        bindSelectionView()
        bindAudioTracks()
        bindExoPlayerEvents()
    }

    override fun observeDismissed() = popupDismissedPublisher.hide()

    /**
     * Dismisses while the reference still exists, then drops it and disposes all subscriptions.
     */
    override fun release() {
        selectionView?.dismiss()
        selectionView = null
        disposables.clear()
    }
}
