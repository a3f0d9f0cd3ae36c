/*
 * Gives each marker its content-filter key; only FourthMarker has a non-empty one.
 */
package app.collection

fun Marker.keyFor() = when (this) {
    Marker.FourthMarker -> "channel.id"
    else -> ""
}
