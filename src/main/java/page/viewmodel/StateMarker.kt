/*
 * Serializable, closed set of four singleton markers: Idle, Active, Display and Subtitle.
 */
package page.viewmodel

import java.io.Serializable

sealed class StateMarker : Serializable {
    object Idle : StateMarker()
    object Active : StateMarker()
    object Display : StateMarker()
    object Subtitle : StateMarker()
}
