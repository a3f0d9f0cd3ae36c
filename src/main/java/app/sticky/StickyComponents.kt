package app.sticky

import com.veltavo.luna.templateengine.ComponentRenderer

/**
 * Drops a top-pinned first item. Otherwise the list is returned as is.
 */
fun List<ComponentRenderer>.filteredComponentRenderers(): List<ComponentRenderer> =
    if (this.isTopItemSticky()) this.drop(1) else this

/**
 * True only when the first item is sticky and is either listed below or has shouldStickToTop. An
 * empty list gives false.
 */
internal fun List<ComponentRenderer>.isTopItemSticky(): Boolean {
    if (this.isEmpty()) return false
    val renderer = this.first()
    // Components that stick to the top when they come first on the page
    val stickyToTop = arrayOf("playlist-player", "player", "taxonomy-container")
    return renderer.isSticky && (stickyToTop.contains(renderer.componentId) || renderer.shouldStickToTop)
}
