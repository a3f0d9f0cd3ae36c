/*
 * Tracks one track type's available tracks, current track and enabled flag in BehaviorSubjects,
 * fed either by ExoPlayer streams or by Cast streams that subclasses supply. setForced starts it
 * once: it picks the Cast or local source from the connection state, switches to Cast on each Cast
 * state change, and switches back to local on each Cast error. Non-empty local track lists reach
 * onTracksAvailable, which asks TrackSelector2 for the best match and routes it through
 * selectTrack. selectTrack publishes changes, saves user choices and hands the switch to
 * selectLocalTrack or selectCastTrack. release undoes setForced.
 */
package track

import app.cast7.CastTrack
import app.logging2.DiscoLogger
import app.playback.addTo
import app.playback.publish
import cast4.CastControls
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import player.model.TrackChange
import track.TrackSelectionController.TrackSource

internal abstract class TrackManagerBase(
	private val type: Track.TrackType,
	private val castManager: CastControls,
	private val trackSelector: TrackSelector2,
	private val trackSelectorWrapper: TrackController,
	private val trackHelper: TrackLabelFormatter,
) : TrackSelectionController {

	// Cached
	private var playing: Boolean? = null

	// General
	private var forced = false
	/**
	 * Guards setForced so subscriptions are made once; release resets it so that a later setForced
	 * can start again.
	 */
	private var started = false
	private val logTag = javaClass.simpleName
	/**
	 * Error handler for the Cast and ExoPlayer streams, so a stream error is logged rather than
	 * thrown.
	 */
	private val logError: (Throwable) -> Unit = { DiscoLogger.instance.logError(logTag, it) }
	/**
	 * Holds the filter, Cast state and Cast error subscriptions made in setForced; only release
	 * clears them.
	 */
	private val managerSubscriptions = CompositeDisposable()
	// Local
	private val localSubscriptions = CompositeDisposable()
	// Remote
	private val castSubscriptions = CompositeDisposable()

	override var trackSource = TrackSource.LOCAL
	override var languages: List<String> = emptyList()
	/**
	 * BehaviorSubjects replay their latest value to new subscribers, and currentTrack and
	 * isEnabledValue read that value back.
	 */
	override val tracksSubject = BehaviorSubject.create<List<Track>>()
	override val currentTrackSubject = BehaviorSubject.create<TrackChange<Track>>()
	private val enabledSubject = BehaviorSubject.create<TrackChange<Boolean>>()

	override fun setPreferredLanguages(languages: List<String>) {
		this.languages = languages
	}

	override fun isEnabled(): BehaviorSubject<TrackChange<Boolean>> = enabledSubject

	override fun selectTrack(track: Track, enabled: Boolean, userSelection: Boolean) {
		DiscoLogger.instance.logVerbose("TrackManager - Selecting $track, enabled $enabled")
		// A missing enabled value counts as false. With current track A enabled, selectTrack(A,
		// true) does nothing, while selectTrack(A, false) republishes and reselects.
		val selectionChanged = track != currentTrack() || enabled != (isEnabledValue() == true)
		if (selectionChanged) {
			currentTrackSubject.onNext(TrackChange(track, userSelection))
			isEnabled().onNext(TrackChange(enabled, userSelection))
			// Only user choices are saved, so automatic best-match picks from onTracksAvailable
			// never overwrite the stored preference.
			if (userSelection) {
				trackSelector.saveSelection(type, track)
			}
			when (trackSource) {
				TrackSource.LOCAL -> selectLocalTrack(track, enabled)
				TrackSource.CAST -> selectCastTrack(track, enabled)
				else -> {}
			}
		}
	}

	private fun currentTrack(): Track? = currentTrackSubject.value?.value

	private fun isEnabledValue() = isEnabled().value?.value

	abstract fun selectLocalTrack(track: Track, enabled: Boolean)

	/**
	 * Publishes ExoPlayer's new selection for this type, marked as not user-made; the enabled flag
	 * is left untouched.
	 */
	protected fun onLocalTrackSelected(trackSelection: TrackSelectionArray) {
		trackSelectorWrapper.getSelectedTrack(type, trackSelection, forced).also { selected ->
			DiscoLogger.instance.logVerbose("TrackManager - ExoPlayer selected track $type updated: $selected")
			currentTrackSubject.publish(selected, false)
		}
	}

	protected fun onLocalTracksUpdated(tracks: TrackGroupArray) {
		// Reads the track list from the wrapper using this type and the forced flag; the emission
		// feeds the filter set up in setForced.
		trackSelectorWrapper.getTracks(type, forced).also { availableTracks ->
			DiscoLogger.instance.logVerbose("TrackManager - ExoPlayer $type tracks updated: $availableTracks")
			tracksSubject.onNext(availableTracks)
		}
	}

	override fun setForced(forced: Boolean) {
		if (started) {
			return
		}
		started = true
		DiscoLogger.instance.logVerbose("TrackManager - Initializing $type track manager")
		this.forced = forced
		when {
			castManager.isConnected() -> subscribeToCastPlayback()
			else -> subscribeToLocalPlayback()
		}
		// trackSource is checked on each emission, so best-match selection runs only for non-empty
		// lists that arrive while in local mode.
		tracksSubject.filter { it.isNotEmpty() && trackSource != TrackSource.CAST }.subscribe(::onTracksAvailable).addTo(managerSubscriptions)
		castManager.observeStateChanges().subscribe {
			this.subscribeToCastPlayback()
		}.addTo(managerSubscriptions)
		castManager.observeErrors().subscribe {
			this.subscribeToLocalPlayback()
		}.addTo(managerSubscriptions)
	}

	fun isForced() = forced

	fun isStarted() = started

	override fun setPlaying(playing: Boolean) {
		this.playing = playing
	}

	open fun release() {
		DiscoLogger.instance.logVerbose("TrackManager - Releasing $type track manager")
		started = false
		managerSubscriptions.clear()
		localSubscriptions.clear()
		castSubscriptions.clear()
	}

	protected open fun subscribeToCastPlayback() {
		// Both groups are cleared first so that only one source feeds the subjects at a time.
		localSubscriptions.clear()
		castSubscriptions.clear()
		trackSource = TrackSource.CAST
		getCastTracksObservable().subscribe(::onCastTracksUpdated, logError).addTo(castSubscriptions)
		getCastSelectedTrackObservable().subscribe(::onCastSelectedTrackUpdated, logError).addTo(castSubscriptions)
		DiscoLogger.instance.logVerbose("TrackManager -  $type mode changed to CAST - subscriptions: ${castSubscriptions.size()}")
	}

	protected open fun subscribeToLocalPlayback() {
		castSubscriptions.clear()
		localSubscriptions.clear()
		trackSource = TrackSource.LOCAL
		getExoPlayerSelectedTrackObservable().subscribe(::onLocalTrackSelected, logError).addTo(localSubscriptions)
		getExoPlayerTracksObservable().subscribe(::onLocalTracksUpdated, logError).addTo(localSubscriptions)
		DiscoLogger.instance.logVerbose("TrackManager -  $type mode changed to LOCAL - subscriptions: ${localSubscriptions.size()}")
	}

	abstract fun getExoPlayerSelectedTrackObservable(): Observable<TrackSelectionArray>

	abstract fun getExoPlayerTracksObservable(): Observable<TrackGroupArray>

	override fun getTrackObservable(): Observable<TrackChange<Track>> = currentTrackSubject

	// Chromecast

	protected fun onCastSelectedTrackUpdated(track: CastTrack) {
		trackHelper.toTrack(track, type).also { selected ->
			val enabled = track != CastTrack.EMPTY_DEFAULT
			DiscoLogger.instance.logVerbose("TrackManager - Cast selected track $type updated: $selected - enabled $enabled")
			// For audio with no Cast device name, the selected track's language code is passed to
			// loadMedia.
			if (type == Track.TrackType.AUDIO && castManager.getDeviceName() == null && selected != null) {
				castManager.loadMedia(selected.languageCode)
			}
			currentTrackSubject.publish(selected, false)
			isEnabled().publish(enabled, false)
		}
	}

	abstract fun selectCastTrack(track: Track, enabled: Boolean)

	protected fun onCastTracksUpdated(tracks: List<CastTrack>) {
		// Cast tracks that toTrack cannot map are dropped; an empty result is still emitted, but
		// the filter in setForced ignores it.
		tracks.mapNotNull {
			trackHelper.toTrack(it, type)
		}.also { availableTracks ->
			DiscoLogger.instance.logVerbose("TrackManager - Cast $type tracks updated: $availableTracks")
			tracksSubject.onNext(availableTracks)
		}
	}

	abstract fun getCastSelectedTrackObservable(): Observable<CastTrack>

	abstract fun getCastTracksObservable(): Observable<List<CastTrack>>

	fun onTracksAvailable(tracks: List<Track>) {
		DiscoLogger.instance.logVerbose("TrackManager - New $type tracks are available: $tracks")
		trackSelector.setPreferredLanguages(languages)
		trackSelector.setPlaying(playing)
		val bestMatch = trackSelector.getBestMatch(tracks, type)
		DiscoLogger.instance.logVerbose("TrackManager - Selecting best matching $type track: $bestMatch - enabled: ${isEnabled().value}")
		// The current enabled flag is kept, defaulting to false before any value exists, and
		// userSelection false leaves the choice unsaved.
		selectTrack(bestMatch, isEnabled().value?.value ?: false, false)
	}
}
