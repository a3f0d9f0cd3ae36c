/*
 * Connects a playlist source to a cast manager. playContent puts four subscriptions into one
 * CompositeDisposable: each new playlist MediaItem goes into a BehaviorSubject and triggers
 * connect, and each cast state change replays the latest item through shouldPlayOnCast and
 * loadMediaIfNeeded. The cast state and position callbacks write playbackState, loadedMediaId and
 * positionMs, which the load checks and getPositionMs read. startCasting clears the disposables,
 * so playContent has to run again before anything else is loaded. Most other members forward to
 * the event observer or to the cast manager.
 */
package cast4

import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import app.cast7.CastConnectionMetadata
import app.cast7.CastTrack
import app.logging2.DiscoLogger as PlayerLogger
import app.media.MediaItem
import app.playback.addTo
import app.playback2.PlaybackSource
import app.player6.PlayerSession
import cast.CastManager
import cast.playback.CastPlaybackState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import player.model.NextItemReason

internal class CastPlayerController(
  private val castInteractor: CastManager,
  private val castEventObserver: CastEvents,
  private val playlistItemResolver: PlaybackSource,
  private val exoPlayerWrapper: PlayerSession
) : CastControls, CastEvents {

  /**
   * Last state from observeCastState, written by updatePlaybackState; it stays null until the
   * first emission, and null lets loadMediaIfNeeded proceed.
   */
  private var playbackState: CastPlaybackState? = null
  /**
   * Set to a Loading state's contentId and cleared on Playing; in any other state that follows
   * Loading, it keeps blocking a reload of that same id.
   */
  private var loadedMediaId: String? = null
  private var preferredTextLanguage: String? = null
  private var preferredAudioTrack: String? = null
  /**
   * Captured in initializeCast before connect is called, so it tells whether a session already
   * existed when the item arrived.
   */
  private var wasCastingWhenPreviousItemPlayed: Boolean = false
  /**
   * Cached from the last Position event; getPositionMs returns 0 until one arrives.
   */
  private var positionMs: Long = 0

  /**
   * Holds the latest playlist item, so each new subscription made by switchMap receives it at
   * once.
   */
  private val mediaItemSubject = io.reactivex.subjects.BehaviorSubject.create<MediaItem>()
  /**
   * Owns every subscription made in playContent; startCasting clears it.
   */
  private val disposables = io.reactivex.disposables.CompositeDisposable()

  // Subscribes to the playlist, cast events and cast state, then releases the event observer.
  override fun playContent(metaData: CastConnectionMetadata?) {
    playlistItemResolver.mediaItems
      .subscribe {
        initializeCast(metaData, it)
      }
      .addTo(disposables)

    castEventObserver
      .observeStateChanges()
      .switchMap {
        mediaItemsForSwitch(it)
      }
      .filter {
        shouldPlayOnCast(it)
      }
      .subscribe(::loadMediaIfNeeded)
      .addTo(disposables)

    castEventObserver
      .observePosition()
      .subscribe { updatePosition(this, it) }
      .addTo(disposables)

    castInteractor
      .observeCastState()
      .subscribe { updatePlaybackState(this, it) }
      .addTo(disposables)

    castEventObserver.release()
  }

  /**
   * When a session was already connected, an item whose playback type is CONTINUOUS or END_CARD
   * returns false; null metadata yields null, which equals neither, so it returns true. Example:
   * flag true and type END_CARD gives false; flag false gives true for any type.
   */
  private fun shouldPlayOnCast(mediaItem: MediaItem) : Boolean {
    PlayerLogger.logVerbose("playbackType for ${mediaItem.mediaId} is ${mediaItem.metadata?.getPlaybackType()} wasCastingWhenPreviousItemPlayed: $wasCastingWhenPreviousItemPlayed")
    return if (wasCastingWhenPreviousItemPlayed) {
      mediaItem.metadata?.getPlaybackType() != NextItemReason.CONTINUOUS && mediaItem.metadata?.getPlaybackType() != NextItemReason.END_CARD
    } else {
      true
    }
  }

  /**
   * The flag is read before the item is emitted and before connect, so the filter that this
   * emission reaches sees the connection state from before this call.
   */
  private fun initializeCast(metaData: CastConnectionMetadata?, mediaItem: MediaItem) {
    wasCastingWhenPreviousItemPlayed = isConnected()
    PlayerLogger.logVerbose("initializeCast wasCastingWhenPreviousItemPlayed: $wasCastingWhenPreviousItemPlayed")
    mediaItemSubject.onNext(mediaItem)
    castInteractor.connect(metaData)
  }

  /**
   * Example: state Playing, loadedMediaId null, item "a" loads; any Loading or CastSessionIdle
   * state skips it, as does a loadedMediaId equal to "a".
   */
  private fun loadMediaIfNeeded(mediaItem: MediaItem) {
    if (
      playbackState !is CastPlaybackState.CastPlaybackLoading &&
      playbackState !is CastPlaybackState.CastSessionIdle &&
      loadedMediaId != mediaItem.mediaId
    ) {
      PlayerLogger.logVerbose("Loading media ${mediaItem.mediaId}, state: $playbackState")
      loadMedia(mediaItem)
    }
  }

  private fun mediaItemsForSwitch(event: CastEvents.Event) : ObservableSource<MediaItem> {
    return mediaItemSubject
  }

  /**
   * Does nothing when disconnected or when the cast manager's title already equals the mediaId.
   * Otherwise it sends the two preferences, with null mapped to an empty string, before loading
   * the mapped item at the wrapped player's content position.
   */
  private fun loadMedia(mediaItem: MediaItem) {
    if (!castInteractor.isConnected()) return
    if (castInteractor.title != mediaItem.mediaId) {
      castInteractor.accept(
        mapOf(
          "preferredTextLanguage" to getPreferredTextLanguage().orEmpty(),
          "preferredAudioTrack" to getDeviceName().orEmpty()
        )
      )
      castInteractor.loadMedia(MediaItemMappers.mediaItemMapper(mediaItem, exoPlayerWrapper.getContentPositionMs(true)))
    }
  }


  override fun stop2() = castEventObserver.stop2()

  /**
   * Unchecked cast of the cast manager's track stream to the declared list type.
   */
  override fun getQueue(): Observable<List<CastTrack>> = castInteractor.getTracks2() as Observable<List<CastTrack>>

  override fun observeCastingState() = castEventObserver.observeCastingState()

  override fun observeDeviceNames() = castEventObserver.observeDeviceNames()

  override fun observeErrors() = castEventObserver.observeErrors()

  override fun observeLoading() = castEventObserver.observeLoading()

  override fun observeEvents(): Observable<CastEvents.Event> = castEventObserver.observeEvents()

  override fun observeMediaItems() = castEventObserver.observeMediaItems()

  override fun observePosition() = castEventObserver.observePosition()

  override fun observeStateChanges()= castEventObserver.observeStateChanges()

  override fun observeSeeks() = castEventObserver.observeSeeks()

  override fun setMediaRouteButton(customCastButton: MediaRouteButton) {
    castInteractor.bindRouteButton(customCastButton)
  }

  override fun observeBuffering(): Observable<CastEvents.Event> = castEventObserver.observeBuffering()

  override fun release() = castEventObserver.release()

  override fun getCastDevices() = castInteractor.tracks

  override fun attachFragment(activity: FragmentActivity) {
    castInteractor.removeFragments(activity)
  }

  /** CastControls */
  override fun startCasting() {
    // clear, unlike dispose, ends the playContent subscriptions but leaves the CompositeDisposable
    // usable, so a later playContent can add to it again.
    castEventObserver.stop2()
    disposables.clear()
  }

  override fun pausePlayback2() = castInteractor.pause()

  override fun seekTo2(positionMs: Long) = castInteractor.seekTo(positionMs)

  override fun stopCasting() = castInteractor.stop()

  override fun isConnected(): Boolean = castInteractor.isConnected()

  override fun isPlaying3() = castInteractor.isPlaying()

  override fun getPositionMs() = positionMs

  /**
   * Stores the argument as preferredTextLanguage, which loadMedia later sends under the
   * "preferredTextLanguage" key.
   */
  override fun selectDevice(deviceName: String?) {
    preferredTextLanguage = deviceName
  }

  /**
   * This overload only stores the value; getDeviceName returns it, and loadMedia(MediaItem) sends
   * it as "preferredAudioTrack".
   */
  override fun loadMedia(audioTrack: String?) {
    this.preferredAudioTrack = audioTrack
  }

  override fun loadVideo(languageCode: String, autoSelect: Boolean) {
    castInteractor.selectTrack2(languageCode, autoSelect)
  }

  override fun queueVideo(contentId: String?, autoPlay: Boolean) {
    castInteractor.selectTrack(contentId, autoPlay)
  }

  override fun getCurrentVideo() = castInteractor.getSelectedTrack2() as Observable<CastTrack>

  override fun getNextVideo() = castInteractor.selectedTrack

  fun getPreferredTextLanguage(): String? = preferredTextLanguage
  override fun getDeviceName(): String? = preferredAudioTrack

  /**
   * The helpers take the controller explicitly and write its private fields from the subscriptions
   * in playContent.
   */
  companion object {
    private fun updatePlaybackState(controller: CastPlayerController, state: CastPlaybackState) {
      controller.playbackState = state
      // Loading records the id being loaded and Playing clears it; other states only update
      // playbackState.
      when (state) {
        is CastPlaybackState.CastPlaybackLoading -> controller.loadedMediaId = state.contentId
        is CastPlaybackState.CastPlaybackPlaying -> controller.loadedMediaId = null
        else -> {}
      }
    }

    private fun updatePosition(controller: CastPlayerController, position: CastEvents.Event.Position) {
      controller.positionMs = position.positionMs
    }
  }
}
