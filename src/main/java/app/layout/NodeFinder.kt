package app.layout

import app.layout.h_2

fun findFirstNode(
    container: h_2,
    type: Int,
    stopType: Int
): Any? = findFirstNodeImpl(container, type, stopType)

// Walks the child chain and returns the first node of [type], or null when a node of
// [stopType] comes first.
private fun <T> findFirstNodeImpl(container: h_2, type: Int, stopType: Int): T? {
    var node = container.h().J()
    if (node == null) return null
    // Returns null before the loop when the first child's I() mask has no [type] bit.
    if (node.I() and type == 0) return null
    while (node != null) {
        val kinds = node.M()
        // stopType is checked first, so a node carrying both bits ends the search with null.
        if (kinds and stopType != 0) return null
        if (kinds and type != 0) return node as T
        node = node.J()
    }
    return null
}
