/*
 * Routes each call either to the combined handler or to the separate audio and caption handlers,
 * choosing by the stored player attributes at the moment of the call. setPlayerAttributes has to
 * come first: until then every mode check is false, so calls go to the separate handlers and no
 * caption views are attached. refreshSelection pushes the forced state, then builds views from the
 * factory and attaches them. Because the mode is re-read on each call, changing attributes between
 * refresh and release sends the release to the other set of handlers.
 */
package app.captions

import app.logging2.DiscoLogger as AppLogger
import app.playback.toListOrNull
import app.selection.SelectionKind
import app.nortazo.TrackSelectionFactory
import com.veltavo.playerview.PlayerViewAttributes
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class SelectionPresenterImpl(
    private val audioSelectionHandler: AudioSelectionHandler,
    private val captionSelectionHandler: CaptionSelectionHandler,
    private val combinedSelectionHandler: CombinedSelectionHandler,
    private val selectionViewProvider: TrackSelectionFactory
) : SelectionPresenter {

    /**
     * The simple class name, used as the tag for debug logging.
     */
    private val logTag = SelectionPresenterImpl::class.java.simpleName

    private val disposables = CompositeDisposable()
    /**
     * Null until setPlayerAttributes; each mode check below falls back to false while it is null.
     */
    private var playerAttributes: PlayerViewAttributes? = null

    private fun attachCombinedSelectionView() {
        // When the factory returns null, nothing is attached and the combined handler keeps no
        // view.
        selectionViewProvider.createCombinedView()?.let { image ->
            combinedSelectionHandler.attachSelectionView(image)
        }
    }

    private fun attachTextSelectionView() {
        // The audio view is attached on its own, whether or not caption views can be built.
        selectionViewProvider.createAudioView()?.let { audioSelectionView ->
            audioSelectionHandler.attachSelectionView(audioSelectionView)
        }

        // Caption views are attached only when text selection is on; the subtitle view becomes the
        // toggle and the caption view the list, and if either is missing a debug line is logged
        // instead.
        if (hasTextSelection()) {
            // Both views are required; null when either of them is missing
            toListOrNull(
                selectionViewProvider.createSubtitleView(),
                selectionViewProvider.createCaptionView()
            )?.let { (toggleView, textSelectionView) ->
                captionSelectionHandler.attachToggleAndSelectionViews(toggleView, textSelectionView)
            } ?: AppLogger.logDebug(logTag, "Either buildTextToggleView or buildTextSelectionView is null")
        }
    }

    /**
     * Each flag reads the attributes and is false when none are set.
     */
    private fun hasTextSelection(): Boolean = playerAttributes?.hasTextSelection() ?: false
    private fun isCombinedSelection(): Boolean = playerAttributes?.isCombinedSelection() ?: false
    private fun isAutoSelect(): Boolean = playerAttributes?.isAutoSelect() ?: false

    /**
     * The auto-select flag sets forced state: one combined call covers both controllers, while
     * separate mode sets audio forced and caption visibility from the same value.
     */
    private fun updateSelectionStates() {
        if (isCombinedSelection()) {
            combinedSelectionHandler.setTrackEnabled(isAutoSelect())
        } else {
            audioSelectionHandler.setTrackEnabled(isAutoSelect())
            captionSelectionHandler.setCaptionsVisible(isAutoSelect())
        }
    }

    override fun hideCaptionSelection() {
        captionSelectionHandler.hideCaptionView()
    }

    override fun setPlayerAttributes(playerViewAttributes: PlayerViewAttributes) {
        this.playerAttributes = playerViewAttributes
    }

    override fun hideAudioSelection() {
        audioSelectionHandler.hideSelectionView()
    }

    /**
     * The handler set released is chosen by the current mode, not by the one used when the views
     * were attached.
     */
    override fun releaseSelections() {
        disposables.clear()
        if (isCombinedSelection()) {
            combinedSelectionHandler.releaseView()
        } else {
            audioSelectionHandler.release()
            captionSelectionHandler.release()
        }
    }

    override fun setAudioLanguages(audioLanguages: List<String>) {
        if (isCombinedSelection()) combinedSelectionHandler.setAudioLanguages(audioLanguages) else
            audioSelectionHandler.setAudioLanguages(audioLanguages)
    }

    override fun setCaptionsEnabled(captionsEnabled: Boolean) {
        if (isCombinedSelection()) {
            combinedSelectionHandler.setCaptionsEnabled(captionsEnabled)
        } else {
            captionSelectionHandler.setCaptionsEnabled(captionsEnabled)
        }
    }

    /**
     * In separate mode only the caption handler receives the kind; the audio handler has no such
     * setter.
     */
    override fun setSelectionKind(selectionKind: SelectionKind) {
        if (isCombinedSelection()) combinedSelectionHandler.setSelectionKind(selectionKind) else captionSelectionHandler.setSelectionKind(
            selectionKind
        )
    }

    override fun setCaptionLanguages(preferredLanguages: List<String>) {
        if (isCombinedSelection()) combinedSelectionHandler.setCaptionLanguages(preferredLanguages) else captionSelectionHandler.setCaptionLanguages(
            preferredLanguages
        )
    }

    override fun refreshSelection() {
        // Forced state is pushed before the views are attached and bound.
        updateSelectionStates()
        if (isCombinedSelection()) attachCombinedSelectionView() else attachTextSelectionView()
    }

    override fun hideCombinedSelection() {
        combinedSelectionHandler.hideCombinedView()
    }

    /**
     * Makes the same call as hideCaptionSelection.
     */
    override fun onCaptionHidden() {
        captionSelectionHandler.hideCaptionView()
    }

    /**
     * The streams are chosen when this is called, so it needs the attributes already set; in
     * combined mode only scroll and dismiss count, while separate mode also counts each audio
     * pick, and each caption pick when text selection is on.
     */
    override fun observeDismissed(): Observable<Unit> =
        if (isCombinedSelection()) {
            combinedSelectionHandler.run {
                observeListScroll().mergeWith(observeDismissed())
            }
        } else {
            audioSelectionHandler.run {
                // map { } turns each AudioTrack into Unit so it can merge with the other Unit
                // streams.
                observeListScroll().mergeWith(observeAudioSelection().map { }).mergeWith(observeDismissed())
            }.let {
                if (hasTextSelection()) {
                    captionSelectionHandler.run {
                        it.mergeWith(observeDismissed()).mergeWith(observeCaptionSelection().map { }).mergeWith(observeListScroll())
                    }
                } else it
            }
        }
}
