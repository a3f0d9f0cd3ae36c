/*
 * Lists requestable HDMI output modes by their minimum pixel width and height.
 */
package hdmi

sealed class HdmiMode(val width: Int, val height: Int) {
    object UhdMode : HdmiMode(3840, 2160)
}
