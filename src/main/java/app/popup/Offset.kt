/*
 * A pair of x and y pixel offsets, as returned by PopupPositioner.
 */
package app.popup

data class Offset(val x: Int, val y: Int)
