/*
 * Declares the cast event contract: each observe method hands callers an RxJava Observable of
 * Event values or of booleans, alongside the stop2 and release calls.
 */
package cast4

import io.reactivex.Observable

interface CastEvents {
  fun observeEvents(): Observable<Event>
  fun observeLoading(): Observable<Event>
  fun observeCastingState(): Observable<Boolean>
  fun observeMediaItems(): Observable<Event>
  fun observePosition(): Observable<Event.Position>
  fun stop2()

  fun observeErrors(): Observable<Event>

  fun observeStateChanges(): Observable<Event>

  fun release()

  fun observeDeviceNames(): Observable<Event.DeviceName>

  fun observeBuffering(): Observable<Event>

  /**
   * Event payloads: Idle carries nothing, Position carries a millisecond position and DeviceName
   * carries a name.
   */
  sealed class Event {
    object Idle : Event()
    data class Position(val positionMs: Long) : Event()
    data class DeviceName(val deviceName: String) : Event()
  }
  fun observeSeeks(): Observable<Event>
}
