/*
 * Maps integer cast codes 1 to 4 onto CastState objects, and any other code, including 0 or a
 * negative number, onto UnknownState.
 */
package app.cast2

object CastStateMapper {
    fun toCastState(state: Int): CastState {
        return when (state) {
            1 -> CastState.NoDevicesAvailable
            2 -> CastState.NotConnected
            3 -> CastState.Connecting
            4 -> CastState.Connected
            else -> CastState.UnknownState
        }
    }
}
