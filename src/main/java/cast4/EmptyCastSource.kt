/*
 * A no-op CastEvents implementation: release and stop2 do nothing, and every observe method
 * returns Observable.empty, which completes at once without items, so subscribers see no casting
 * state, device name, position or events.
 */
package cast4

import io.reactivex.Observable
import cast4.CastEvents.Event as CastData

class EmptyCastSource : CastEvents {

  override fun release() {
  }

  override fun stop2() {
  }

  override fun observeCastingState() = Observable.empty<Boolean>()

  override fun observeDeviceNames() = Observable.empty<CastData.DeviceName>()

  override fun observeSeeks() = Observable.empty<CastData>()

  override fun observeStateChanges() = Observable.empty<CastData>()

  override fun observeMediaItems() = Observable.empty<CastData>()

  override fun observeLoading() = Observable.empty<CastData>()

  override fun observeErrors() = Observable.empty<CastData>()

  override fun observeEvents() = Observable.empty<CastData>()

  override fun observePosition() = Observable.empty<CastData.Position>()

  override fun observeBuffering() = Observable.empty<CastData>()
}
