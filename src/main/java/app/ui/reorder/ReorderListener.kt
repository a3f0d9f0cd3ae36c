/*
 * Receives item moves while dragging and a signal when dragging ends.
 */
package app.ui.reorder

interface ReorderListener {

    fun onItemMoved(fromPosition: Int, toPosition: Int): Boolean

    fun onDragEnd()
}
