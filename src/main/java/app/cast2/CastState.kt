/*
 * Closed set of cast connection states, produced by CastStateMapper from framework codes.
 */
package app.cast2

sealed class CastState {
    object NoDevicesAvailable : CastState()
    object NotConnected : CastState()
    object Connecting : CastState()
    object Connected : CastState()
    object UnknownState : CastState()
}
