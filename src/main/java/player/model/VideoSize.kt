/*
 * Width and height pair; VideoSize2 aliases the same type.
 */
package player.model

data class VideoSize(val width: Int, val height: Int)

typealias VideoSize2 = VideoSize
