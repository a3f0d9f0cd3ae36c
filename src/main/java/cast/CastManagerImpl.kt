/*
 * Implements CastManager as a facade that holds no state: each call is forwarded to one of eight
 * injected collaborators. Only connect and release touch more than one collaborator. Together they
 * mark the lifecycle: connect starts session listening and hands the connection metadata to the
 * media loader; release stops listening and clears both track handlers' subscriptions. There are
 * two track families. The unsuffixed members (tracks, selectedTrack, selectTrack) go to the
 * CastTrackRepository. The members ending in 2 go to the DefaultCastTrackSource.
 */
package cast

import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import app.cast.control.PlaybackControls
import app.cast.tracks.DefaultCastTrackSource
import app.cast.tracks2.CastTrackRepository
import cast3.CastRouteInitializer
import app.cast4.CastMediaLoader
import app.cast4.CastSessionController
import app.cast2.CastState
import app.cast6.CastChannelManager
import app.cast6.CastChannelMessage
import app.cast7.CastConnectionMetadata
import app.cast7.CastContentData
import app.cast7.CastTrack
import app.fragments.FragmentRemover
import cast.playback.CastPlaybackState
import io.reactivex.Observable

class CastManagerImpl(
    private val castEventsCoordinator: CastSessionController,
    private val castButtonHandler: CastRouteInitializer,
    private val castCommandHandler: PlaybackControls,
    private val castDialogManager: FragmentRemover,
    private val castAudioHandler: DefaultCastTrackSource,
    private val castCaptionsHandler: CastTrackRepository,
    private val castMediaLoader: CastMediaLoader,
    private val castChannelHandler: CastChannelManager
) : CastManager {

    /**
     * Part of the second track family, served by castAudioHandler.
     */
    override fun getSelectedTrack2(): Observable<CastTrack?> = castAudioHandler.getSelectedTrack2()

    override fun observeMediaItem(): Observable<CastState> = castEventsCoordinator.observeMediaItem()

    /**
     * Extra custom data goes to the media loader, not to the command handler that performs
     * loadMedia.
     */
    override fun accept(extraCustomData: Map<String, Any>) {
        castMediaLoader.accept(extraCustomData)
    }

    /**
     * The unsuffixed track family is served by castCaptionsHandler. Do not mix it up with
     * selectTrack2 below.
     */
    override fun selectTrack(language: String?, automaticSelection: Boolean) =
        castCaptionsHandler.selectTrack(language, automaticSelection)

    override fun isConnected(): Boolean = castCommandHandler.isConnected()

    override fun hasActiveSession(): Boolean = castCommandHandler.hasActiveSession()

    override val tracks: Observable<List<CastTrack>>
        get() = castCaptionsHandler.tracks

    /**
     * Listening on the session controller starts first, and only then does the media loader
     * receive the metadata. The metadata may be null and is passed on unchanged.
     */
    override fun connect(connectionMetadata: CastConnectionMetadata?) {
        castEventsCoordinator.startListening()
        castMediaLoader.setListener(connectionMetadata)
    }

    /**
     * The playback state comes from the session controller, while the isPlaying-style queries come
     * from the command handler.
     */
    override fun observeCastState(): Observable<CastPlaybackState> = castEventsCoordinator.observeCastState()

    override fun isPlayingAd(): Boolean = castCommandHandler.isPlayingAd()

    override fun pause() = castCommandHandler.pause()

    override fun seekTo(position: Long) = castCommandHandler.seekTo(position)

    override fun stop() = castCommandHandler.stop()

    override fun isPlaying(): Boolean = castCommandHandler.isPlaying()

    override fun selectTrack2(language: String?, automaticSelection: Boolean) =
        castAudioHandler.selectTrack2(language, automaticSelection)

    override fun bindRouteButton(mediaRouteButton: MediaRouteButton) = castButtonHandler.bindRouteButton(mediaRouteButton)

    override fun sendMessage(message: CastChannelMessage) = castChannelHandler.sendMessage(message)

    override fun disconnect() = castCommandHandler.disconnect()

    /**
     * Loading media goes through castCommandHandler, even though castMediaLoader holds the extra
     * data and the title.
     */
    override fun loadMedia(castContentData: CastContentData) = castCommandHandler.loadMedia(castContentData)

    override fun removeFragments(activity: FragmentActivity) = castDialogManager.removeFragments(activity)

    /**
     * Stops session listening and clears subscriptions on both track handlers. The media loader,
     * button handler and channel handler get no call here.
     */
    override fun release() {
        castEventsCoordinator.stopListening()
        castAudioHandler.clearSubscriptions()
        castCaptionsHandler.clearSubscriptions()
    }

    override fun getTracks2(): Observable<List<CastTrack?>?> = castAudioHandler.getTracks2()

    /**
     * Read on each access from the media loader, with no caching here.
     */
    override val title: String
        get() = castMediaLoader.title

    override val selectedTrack: Observable<CastTrack>
        get() = castCaptionsHandler.selectedTrack
}
