/*
 * Supports traversal and update of h_2 node structures. collectLeafNodes flattens a tree into the
 * caller's list with an explicit stack instead of recursion, updateNode hands a node to a typed
 * link, and compareNodeDepth classifies a pair of nodes.
 */
package app.layout

import m1.f_2
import app.layout.r0_2
import w1.a_2
import w1.d_2
import w1.h_2

val Head = object : h_2.c_2() {
    override fun toString(): String {
        return "<Head>"
    }
}.apply { V(-1) }

fun collectLeafNodes(node: h_2, list: f_2<h_2.b_2>) =
    collectLeafNodesImpl(node, list)

private fun collectLeafNodesImpl(
    node: h_2,
    list: f_2<h_2.b_2>,
): f_2<h_2.b_2> = list.apply {
    val stack = f_2<h_2>(arrayOfNulls<h_2>(list.t()), 0).apply { b(node) }
    while (stack.z()) {
        // d_2 nodes are never added themselves; both their parts go back on the stack to be
        // examined in turn.
        when (val current = stack.E(stack.t() - 1)) {
            is d_2 -> {
                stack.b(current.a())
                stack.b(current.b())
            }
            is h_2.b_2 -> list.b(current)
            else -> current.k0 { list.b(it); true }
        }
    }
}

fun <T : h_2.c_2> updateNode(link: r0_2<T>, node: h_2.c_2) =
    updateNodeUnchecked(link, node)

// Hands the node to the link after an unchecked cast to the link's node type.
@Suppress("UNCHECKED_CAST")
private fun <T : h_2.c_2> updateNodeUnchecked(link: r0_2<T>, node: h_2.c_2): h_2.c_2 =
    link.e(node as T)

/**
 * Equality is checked first, so equal nodes give 2 and never reach a_2.a; otherwise 1 when a_2.a
 * holds, else 0.
 */
fun compareNodeDepth(prev: h_2.b_2, next: h_2.b_2): Int = if (prev == next) {
    2
} else if (a_2.a(prev, next)) {
    1
} else {
    0
}
