/*
 * Turns the CastManager's cast state stream into a set of replayable CastData streams. release()
 * subscribes on the main thread and hands each event to handleEvent, which writes into
 * BehaviorSubjects for position, play, loading, state, device name and casting. Each observe
 * method is a filtered or mapped view of one subject. Because the subjects replay their latest
 * value, a late subscriber gets the current state at once, and stop2 clears the subscription.
 */
package cast4

import io.reactivex.rxkotlin.addTo
import cast.CastManager
import cast.playback.CastPlaybackState as CastEvent
import cast4.CastEvents.Event as CastData
import cast.playback.CastPlaybackState.CastPlaybackBuffering
import cast.playback.CastPlaybackState.CastPlaybackEnded
import cast.playback.CastPlaybackState.CastPlaybackIdle
import cast.playback.CastPlaybackState.CastPlaybackLoading
import cast.playback.CastPlaybackState.CastPlaybackPaused
import cast.playback.CastPlaybackState.CastPlaybackPlaying
import cast.playback.CastPlaybackState.CastPlaybackPositionUpdated
import cast.playback.CastPlaybackState.CastPlaybackSessionStart
import cast.playback.CastPlaybackState.CastSessionIdle
import cast.playback.CastPlaybackState.CastSessionStarted
import cast.playback.CastPlaybackState.CastSessionTerminated
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class CastPresenter(private val castInteractor: CastManager) : CastEvents {

  /**
   * Holds the state subscription made by release(); clear() in stop2 disposes it but keeps the
   * container usable, so release can subscribe again.
   */
  private val disposables = io.reactivex.disposables.CompositeDisposable()
  private val positionSubject = io.reactivex.subjects.BehaviorSubject.create<Long>()
  private val playSubject = io.reactivex.subjects.BehaviorSubject.create<Boolean>()
  private val loadingSubject = io.reactivex.subjects.BehaviorSubject.create<Boolean>()
  private val stateSubject = io.reactivex.subjects.BehaviorSubject.create<CastEvent>()
  private val castDeviceNameSubject = io.reactivex.subjects.BehaviorSubject.create<String>()
  private val isCastingSubject = io.reactivex.subjects.BehaviorSubject.create<Boolean>()

  override fun release() {
    castInteractor.observeCastState()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { handleEvent(it) }
      .addTo(disposables)
  }

  /**
   * Paused and Playing both end loading and set the play flag, while Loading, Buffering and Ended
   * only reach stateSubject; any other event, such as CastPlaybackIdle, is ignored.
   */
  private fun handleEvent(event: CastEvent) {
    when (event) {
      is CastPlaybackPaused -> {
        loadingSubject.onNext(false)
        playSubject.onNext(false)
      }
      is CastPlaybackPlaying -> {
        loadingSubject.onNext(false)
        playSubject.onNext(true)
      }
      is CastPlaybackPositionUpdated -> positionSubject.onNext(event.positionMs)
      is CastPlaybackSessionStart -> onSessionStarted(event)
      is CastSessionStarted -> onSessionResumed(event)
      is CastSessionIdle -> loadingSubject.onNext(true)
      is CastSessionTerminated -> onSessionEnded(event)
      is CastPlaybackLoading, is CastPlaybackBuffering,
      is CastPlaybackEnded -> stateSubject.onNext(event)
      else -> {}
    }
  }

  private fun onSessionStarted(event: CastPlaybackSessionStart) {
    stateSubject.onNext(event)
    isCastingSubject.onNext(true)
    castDeviceNameSubject.onNext(event.deviceName)
  }

  private fun onSessionResumed(event: CastSessionStarted) {
    stateSubject.onNext(event)
    isCastingSubject.onNext(true)
    castDeviceNameSubject.onNext(event.deviceName)
  }

  // Ends the session and resets the state to idle with no device name.
  private fun onSessionEnded(event: CastSessionTerminated) {
    // The terminated event goes to stateSubject before Idle so that observeErrors sees it, and
    // Idle follows so that late subscribers replay Idle rather than the stale termination.
    castInteractor.disconnect()
    stateSubject.onNext(event)
    stateSubject.onNext(CastPlaybackIdle)
    isCastingSubject.onNext(false)
    // observeDeviceNames filters out an empty name, so this replaces the replayed name without
    // emitting a DeviceName.
    castDeviceNameSubject.onNext("")
  }

  /**
   * distinctUntilChanged drops the repeated true when a start is followed by a resume, and hide
   * keeps callers from reaching the subject.
   */
  override fun observeCastingState() = isCastingSubject.distinctUntilChanged().hide()

  override fun observeDeviceNames() =
    castDeviceNameSubject.filter { it.isNotEmpty() }
      .map { CastData.DeviceName(it) }

  override fun observeSeeks(): Observable<CastData> =
    stateSubject.filter { it is CastPlaybackLoading }
      .map { CastData.Idle }

  override fun observeStateChanges(): Observable<CastData> =
    stateSubject.filter { it is CastSessionStarted }
      .map { CastData.Idle }

  /**
   * playSubject true feeds this stream and false feeds observeLoading, so a Paused event emits
   * Idle on observeLoading.
   */
  override fun observeMediaItems(): Observable<CastData> =
    playSubject.filter { it }
      .map { CastData.Idle }

  override fun observeLoading(): Observable<CastData> =
    playSubject.filter { !it }
      .map { CastData.Idle }

  // Emits the last known position of a terminated session, or Empty if there is none.
  override fun observeErrors(): Observable<CastData> =
    stateSubject.filter { it is CastSessionTerminated }
      .map { event ->
        (event as CastSessionTerminated).lastCastPositionMs?.let { CastData.Position(it) }
          ?: CastData.Idle
      }

  override fun observeEvents(): Observable<CastData> =
    loadingSubject.filter { it }
      .map { CastData.Idle }

  override fun observePosition() = positionSubject.map(CastData::Position)

  /**
   * loadingSubject false, after Paused or Playing, emits Idle here, while true, after
   * CastSessionIdle, emits on observeEvents.
   */
  override fun observeBuffering(): Observable<CastData> =
    loadingSubject.filter { !it }
      .map { CastData.Idle }

  override fun stop2() {
    disposables.clear()
  }
}
