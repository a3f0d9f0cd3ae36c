/*
 * Boolean flags for showing info, play and a live badge on a full-screen item.
 */
package ui.elements

data class FullScreenItemElements(
    val showInfo:  Boolean,
    val showPlay:  Boolean,
    val showLiveBadge: Boolean,
)
