package cast4

import io.reactivex.Observable as s_2

/**
 * Events and state streams for a cast session, plus stop2 and release; Event values carry either
 * no data, a position or a device name.
 */
interface CastEvents {
  fun observeEvents(): s_2<Event>
  fun observeLoading(): s_2<Event>
  fun observeCastingState(): s_2<Boolean>
  fun observeMediaItems(): s_2<Event>
  fun observePosition(): s_2<Event.Position>
  fun stop2()

  fun observeErrors(): s_2<Event>

  fun observeStateChanges(): s_2<Event>

  fun release()

  fun observeDeviceNames(): s_2<Event.DeviceName>

  fun observeBuffering(): s_2<Event>

  sealed class Event {
    object Idle : Event()
    data class Position(val positionMs: Long) : Event()
    data class DeviceName(val deviceName: String) : Event()
  }
  fun observeSeeks(): s_2<Event>
}
