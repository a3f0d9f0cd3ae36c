/*
 * Follows the text tracks of the media in the current cast session and publishes them, along with
 * the active one, through two BehaviorSubjects. The constructor runs bindListeners, which listens
 * to the remote status handler. Metadata statuses republish the track list when it changes,
 * general statuses re-derive the selection when the receiver's active ids change, and loading
 * events reset everything to empty. selectLanguageTrack sends a chosen language and accessibility
 * pair to the receiver, waiting for cast state events if no tracks are loaded yet. Subclasses
 * supply conversion, matching and the text-track test.
 */
package cast.support

import app.cast.RemoteMediaController
import app.cast.RemotePlayerEvent
import app.cast.RemotePlayerStatus
import app.cast4.CastSessionController
import app.cast7.CastTrack
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import logging.Logger
import java.util.Arrays
import java.util.Locale

abstract class CastTrackController(
    private val sessionManager: SessionManager,
    private val castEventsCoordinator: CastSessionController,
    private val statusHandler: RemoteMediaController,
    private val schedulerProvider: SchedulerProvider
) {
    private val logTag: String = javaClass.simpleName
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Updated by the bindListeners subscription with every published track except EMPTY_DEFAULT,
     * so it keeps the last real selection across resets.
     */
    private var selectedTrack: CastTrack = CastTrack.EMPTY_DEFAULT
    /**
     * Snapshot of the track list last published, compared with a fresh read to detect changes;
     * emptied on loading events and on read errors.
     */
    private var mediaTracks: List<MediaTrack> = emptyList()
    /**
     * Active ids last handled by onReceiverStatusUpdated, compared by content with Arrays.equals
     * because LongArray equality compares references.
     */
    private var activeTrackIds: LongArray = longArrayOf()

    /**
     * Replays the latest list to new subscribers; its value is null until the first publish.
     */
    private val tracksSubject: BehaviorSubject<List<CastTrack>> = BehaviorSubject.create()
    private val selectedTrackPublisher: BehaviorSubject<CastTrack> = BehaviorSubject.create()

    /**
     * Subscriptions and the first track read begin as soon as an instance is constructed.
     */
    init {
        bindListeners()
    }

    abstract fun toCastTrack(track: MediaTrack): CastTrack
    /**
     * Used by findMediaTrack to pick a track and by publishTracks to confirm that the active track
     * fits a cast track's language and accessibility flag.
     */
    abstract fun matchesTrack(track: MediaTrack, languageCode: String?, hasAccessibilityFeatures: Boolean): Boolean
    /**
     * Applied in getMediaTracks, so only tracks that pass it are ever listed, matched, compared or
     * counted as filtered.
     */
    abstract fun isTextTrack(track: MediaTrack): Boolean

    private fun toCastTracks(filteredMediaTracks: List<MediaTrack>): List<CastTrack> {
        // Tracks whose language is null or empty are dropped before conversion.
        return filteredMediaTracks
            .filter { !it.language.isNullOrEmpty() }
            .map { mediaTrack -> toCastTrack(mediaTrack) }
    }

    private fun onError(error: Throwable) {
        Logger.logErrorException(logTag, error)
    }

    /**
     * Publishes only when the current list differs from the snapshot by List equality, so repeated
     * metadata statuses carrying the same tracks emit nothing. If anything throws, the snapshot is
     * emptied, so a later call sees a change whenever tracks exist.
     */
    private fun updateTracksIfChanged() {
        try {
            if (mediaTracks != getMediaTracks()) {
                publishTracks()
            }
        } catch (error: Throwable) {
            mediaTracks = emptyList()
            Logger.logDebugException(error)
        }
    }

    /**
     * Acts only when the active id set changes. The new selection is the first published cast
     * track whose language equals the active media track's language, with accessibility ignored,
     * or EMPTY_DEFAULT if none matches. Example: ids go from [3] to [5] and track 5 is "fr", so
     * the first "fr" cast track is published.
     */
    private fun onReceiverStatusUpdated() {
        Logger.logDebug("[CAST] Receiver status updated")
        if (!Arrays.equals(activeTrackIds, getActiveTrackIds())) {
            Logger.logDebug("[CAST] Active tracks changed from [${activeTrackIds.joinToString()}] to [${getActiveTrackIds().joinToString()}]")
            activeTrackIds = getActiveTrackIds()
            val tracks = tracksSubject.value ?: emptyList()
            val selected =
                tracks.firstOrNull { cast -> cast.languageCode == findActiveMediaTrack()?.language }

            selectedTrackPublisher.onNext(
                selected ?: CastTrack.EMPTY_DEFAULT
            )
        }
    }

    /**
     * The snapshot is stored before publishing. Unlike onReceiverStatusUpdated, the selection here
     * also requires matchesTrack to accept the active track, so when one language has both a plain
     * and an accessible track, the correct variant is chosen.
     */
    private fun publishTracks() {
        mediaTracks = getMediaTracks()
        val castTracks = toCastTracks(getMediaTracks())
        val selectedTrack =
            castTracks.firstOrNull { cast ->
                findActiveMediaTrack()?.let { active ->
                    cast.languageCode == active.language &&
                        matchesTrack(active, cast.languageCode, cast.hasAccessibilityFeatures)
                } == true
            }
        tracksSubject.onNext(castTracks)
        selectedTrackPublisher.onNext(selectedTrack ?: CastTrack.EMPTY_DEFAULT)
    }

    /**
     * Example: active ids [1, 7], where only 7 is a text track. Choosing a pair whose single match
     * has id 9 sends [1, 9]. If there is no single match, only [1] is sent. The published
     * selection comes from findCastTrack, not from the receiver's reply.
     */
    private fun enableTrack(locale: String?, accessibility: Boolean) {
        // Keep the active tracks that are not among the filtered tracks, then add the chosen one
        val tracks = getActiveTrackIds()
            .filter { id -> getMediaTracks().map(MediaTrack::getId).contains(id).not() }
            .toMutableList()
        val mediaTrack = findMediaTrack(locale, accessibility)
        mediaTrack?.apply { tracks.add(id) }
        getRemoteMediaClient()?.setActiveMediaTracks(tracks.toLongArray())
        val castTrack = findCastTrack(locale, accessibility)
        selectedTrackPublisher.onNext(
            castTrack ?: CastTrack.EMPTY_DEFAULT
        )
    }

    fun getSelectedTrackSubject(): BehaviorSubject<CastTrack> {
        return selectedTrackPublisher
    }

    fun getTracksSubject(): BehaviorSubject<List<CastTrack>> {
        return tracksSubject
    }

    /**
     * Null when no list has been published yet, or when zero or several published tracks share
     * this exact language and accessibility pair.
     */
    fun findCastTrack(languageCode: String?, hasAccessibilityFeatures: Boolean): CastTrack? {
        return tracksSubject.value?.singleOrNull { track ->
            track.languageCode == languageCode && track.hasAccessibilityFeatures == hasAccessibilityFeatures
        }
    }

    /**
     * Null unless exactly one filtered track satisfies matchesTrack.
     */
    fun findMediaTrack(languageCode: String?, hasAccessibilityFeatures: Boolean): MediaTrack? {
        return getMediaTracks().singleOrNull { track ->
            matchesTrack(track, languageCode, hasAccessibilityFeatures)
        }
    }

    fun selectLanguageTrack(locale: String?, accessibility: Boolean) {
        if (getMediaTracks().isNotEmpty()) {
            enableTrack(locale, accessibility)
        } else {
            // Tracks are not loaded yet: wait for the first cast event after which they are
            castEventsCoordinator.observeCastState()
                .filter { getMediaTracks().isNotEmpty() }
                .take(1)
                .observeOn(schedulerProvider.mainThread())
                .subscribeBy(onError = ::onError, onNext = {
                    enableTrack(locale, accessibility)
                })
                .addTo(disposables)
        }
    }

    /**
     * Clears existing subscriptions first, so calling this again replaces the listeners rather
     * than duplicating them, and it also cancels pending selectLanguageTrack waits.
     */
    fun bindListeners() {
        clearSubscriptions()
        // Reads tracks right away, so a session that is already playing gets published without
        // waiting for a metadata status.
        updateTracksIfChanged()
        statusHandler.observeStatus()
            .filter { status ->
                status is RemotePlayerStatus.MetadataStatus
            }
            .subscribeBy(onError = ::onError, onNext = {
                updateTracksIfChanged()
            }).addTo(disposables)
        statusHandler.observeStatus()
            .filter { status ->
                status is RemotePlayerStatus.GeneralStatus
            }
            .subscribeBy(onError = ::onError, onNext = {
                onReceiverStatusUpdated()
            }).addTo(disposables)
        statusHandler.observeRemoteEvents()
            .filter { event ->
                event is RemotePlayerEvent.LoadingEvent
            }.subscribe { _ ->
                tracksSubject.onNext(emptyList())
                selectedTrackPublisher.onNext(CastTrack.EMPTY_DEFAULT)
                mediaTracks = emptyList()
            }.addTo(disposables)
        selectedTrackPublisher.subscribe { track ->
            if (track != CastTrack.EMPTY_DEFAULT) {
                selectedTrack = track
            }
        }.addTo(disposables)
    }

    fun clearSubscriptions() {
        disposables.clear()
    }

    /**
     * Null when no filtered track is active or when more than one is.
     */
    fun findActiveMediaTrack(): MediaTrack? {
        return getMediaTracks().singleOrNull { track ->
            getActiveTrackIds().contains(track.id)
        }
    }

    fun getActiveTrackIds(): LongArray {
        // A missing session, client or status gives an empty array, as does an
        // IllegalStateException.
        return try {
            getRemoteMediaClient()?.mediaStatus?.activeTrackIds ?: longArrayOf()
        } catch (error: IllegalStateException) {
            longArrayOf()
        }
    }

    fun getRemoteMediaClient(): RemoteMediaClient? {
        return sessionManager.currentCastSession?.remoteMediaClient
    }

    fun getMediaTracks(): List<MediaTrack> {
        // Empty when there is no session, client, media info or track list, or when the read
        // throws IllegalStateException.
        return try {
            getRemoteMediaClient()?.mediaInfo?.mediaTracks?.filter(this::isTextTrack) ?: emptyList()
        } catch (error: IllegalStateException) {
            emptyList()
        }
    }

    /**
     * Names the language in its own locale, then lowercases and capitalizes it with the default
     * locale: "fr" gives "français", which becomes "Français".
     */
    fun getLanguageDisplayName(languageCode: String): String {
        val getLocale = Locale.forLanguageTag(languageCode)
        return getLocale.getDisplayName(getLocale)
            .lowercase(Locale.getDefault())
            .capitalize(Locale.getDefault())
    }

    companion object {

    }
}
