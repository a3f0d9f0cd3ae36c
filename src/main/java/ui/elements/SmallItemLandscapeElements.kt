/*
 * Boolean flags for a small landscape item's info, play, info icon and progress, with progress off
 * by default.
 */
package ui.elements

data class SmallItemLandscapeElements(
    val showInfo:       Boolean,
    val showPlay:       Boolean,
    val showInfoIcon:   Boolean,
    val showProgress:   Boolean = false,
)
