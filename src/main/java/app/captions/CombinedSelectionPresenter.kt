/*
 * Drives one combined view from two TrackSelectionControllers, one for audio and one for captions.
 * attachSelectionView stores the view and runs three binders: view picks go to the matching
 * controller, scroll and dismiss events go to this object's subjects, and each controller's track
 * list and current track go to the view. The caption row shown combines the current caption track
 * with the caption enabled flag, so a disabled state shows a none row. Setters write straight to
 * the controllers and work without a view; releaseView clears all subscriptions.
 */
package app.captions

import app.playback.ResourceHelper
import app.playback.addTo
import app.selection.SelectionKind
import app.nortazo.TrackSelectionView
import app.nortazo.TrackViewModel
import app.nortazo.toTrackViewModel
import app.nortazo.toTypedTrack
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import track.Track as MediaTrack
import track.TrackSelectionController

class CombinedSelectionPresenter(
    private val audioTrackManager: TrackSelectionController,
    private val captionTrackManager: TrackSelectionController,
    private val resourcesWrapper: ResourceHelper
) : CombinedSelectionHandler {

    /**
     * Null before attachSelectionView and after releaseView; all access goes through ?., so view
     * calls then do nothing.
     */
    private var selectionView: TrackSelectionView? = null

    private val disposables = CompositeDisposable()

    private val listScrollPublisher = PublishSubject.create<Unit>()
    private val popupDismissedPublisher = PublishSubject.create<Unit>()

    private fun bindSelectionView() {
        // With no view stored, no view events are subscribed.
        selectionView?.let { selectionView ->
            selectionView.audioSelectionEvents()
                .subscribe { audioTrackViewModel ->
                    audioTrackManager.selectTrack(
                        audioTrackViewModel.toTypedTrack(MediaTrack.TrackType.AUDIO),
                        true,
                        true
                    )
                }.addTo(disposables)

            // Caption events carry a pair; its Boolean is passed as the second selectTrack
            // argument, where audio picks always pass true.
            selectionView.captionSelectionEvents().subscribe { (captionTrackViewModel, isNoneSelected) ->
                captionTrackManager.selectTrack(
                    captionTrackViewModel.toTypedTrack(MediaTrack.TrackType.CAPTION),
                    isNoneSelected,
                    true
                )
            }.addTo(disposables)

            selectionView.scrollStateEvents().subscribe {
                listScrollPublisher.onNext(Unit)
            }.addTo(disposables)

            selectionView.dismissEvents().subscribe {
                popupDismissedPublisher.onNext(Unit)
            }.addTo(disposables)
        }
    }

    private fun bindAudioTracks() {
        audioTrackManager.tracksSubject.subscribe { tracks ->
            selectionView?.setAudioTracks(tracks.map { it.toTrackViewModel() })
        }.addTo(disposables)

        // The view also receives isUserSelection from the controller's current selection alongside
        // the track.
        audioTrackManager.currentTrackSubject.subscribe { currentTrackSelection ->
            selectionView?.apply {
                selectAudioTrack(
                    currentTrackSelection.value.toTrackViewModel(),
                    currentTrackSelection.isUserSelection
                )
            }
        }.addTo(disposables)
    }

    private fun bindCaptionTracks() {
        captionTrackManager.tracksSubject.subscribe { tracks ->
            selectionView?.setCaptionTracks(tracks.map { it.toTrackViewModel() })
        }.addTo(disposables)

        // combineLatest emits only after both sources have emitted once, then on each change of
        // either; for example, turning captions off with the same track re-emits, now with the
        // none row.
        Observable.combineLatest(
            captionTrackManager.currentTrackSubject,
            captionTrackManager.isEnabled()
        ) { currentTrackSelection, isEnabled ->
            if (isEnabled.value) {
                Pair(currentTrackSelection.value.toTrackViewModel(), currentTrackSelection.isUserSelection)
            } else {
                // When disabled, the view gets a none-track model built from resources instead of
                // the current track, but the Boolean still comes from the current selection's
                // isUserSelection.
                Pair(TrackViewModel.createNoneTrack(resourcesWrapper), currentTrackSelection.isUserSelection)
            }
        }.subscribe { (captionTrackViewModel, isNoneSelected) ->
            selectionView?.selectCaptionTrack(
                captionTrackViewModel,
                isNoneSelected
            )
        }.addTo(disposables)
    }

    override fun observeListScroll() = listScrollPublisher.hide()

    override fun observeDismissed() = popupDismissedPublisher.hide()

    override fun setSelectionKind(selectionKind: SelectionKind) {
        // Only CAPTIONS sets the caption controller playing; every other kind sets it not playing.
        captionTrackManager.setPlaying(selectionKind == SelectionKind.CAPTIONS)
    }

    override fun setAudioLanguages(preferredLanguages: List<String>) {
        audioTrackManager.setPreferredLanguages(preferredLanguages)
    }

    override fun setCaptionsEnabled(enabled: Boolean) {
        captionTrackManager.setEnabled(enabled)
    }

    override fun setCaptionLanguages(preferredLanguages: List<String>) {
        captionTrackManager.setPreferredLanguages(preferredLanguages)
    }

    override fun hideCombinedView() {
        selectionView?.dismiss()
    }

    override fun releaseView() {
        selectionView?.dismiss()
        selectionView = null
        // Dismisses before dropping the reference, then disposes every binder subscription.
        disposables.clear()
    }

    override fun setTrackEnabled(enabled: Boolean) {
        // One flag sets forced on both controllers.
        audioTrackManager.setForced(enabled)
        captionTrackManager.setForced(enabled)
    }

    override fun attachSelectionView(selectionView: TrackSelectionView) {
        // Stored before binding, since every binder reads selectionView when it subscribes.
        this.selectionView = selectionView
        bindSelectionView()
        bindAudioTracks()
        bindCaptionTracks()
    }
}
