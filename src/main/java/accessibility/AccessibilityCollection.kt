/*
 * Maps Compose semantics onto the collection and collection-item metadata of
 * AccessibilityNodeInfoCompat. Explicit CollectionInfo or CollectionItemInfo is copied as is.
 * Without it, a vertically scrollable container is treated as one row or one column of its
 * children that carry Selected. setCollectionInfo sizes that line, and setCollectionItemInfo
 * places each child in it by counting selectable siblings placed before it. singleLine chooses row
 * or column from the summed gaps between neighbouring nodes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package accessibility

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.CollectionInfo as CollectionCounts
import androidx.compose.ui.semantics.CollectionItemInfo as GridItemSpan
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlin.math.abs

/**
 * True for the two conditions under which setCollectionInfo may write collection info; the scroll
 * case still writes nothing unless a child has Selected.
 */
fun SemanticsNode.hasCollectionInfo(): Boolean =
    config.getOrNull(SemanticsProperties.CollectionInfo) != null ||
            config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null

// A negative row or column count marks a lazy collection.
private fun CollectionCounts.isLazyCollection(): Boolean =
    rowCount < 0 || columnCount < 0

// True when the nodes spread further horizontally than vertically.
private fun singleLine(items: List<SemanticsNode>): Boolean =
    if (items.size < 2) {
        // Zero or one node counts as a single line, so a lone item becomes one row.
        true
    } else {
        // One gap per pair of neighbours in list order, so n nodes give n-1 gaps.
        val nodesSubtractions = items.zipWithNext().map { (node1, node2) ->
            Offset(
                abs(node1.boundsInRoot.topLeft.x - node2.boundsInRoot.topLeft.x),
                abs(node1.boundsInRoot.topLeft.y - node2.boundsInRoot.topLeft.y)
            )
        }

        // Sums all gaps; chips at x 0, 100 and 200 on one y give a trend of (200, 0), a horizontal
        // line.
        val trend = when {
            nodesSubtractions.size == 1 -> {
                with(nodesSubtractions.first()) {
                    Offset(x, y)
                }
            }

            // Two or more items always give at least one gap, so this branch is not reached from
            // singleLine's own check.
            nodesSubtractions.isEmpty() -> throw UnsupportedOperationException("Empty collection can't be reduced.")
            else -> {
                with(nodesSubtractions.reduce { acc, next -> acc + next }) {
                    Offset(x, y)
                }
            }
        }

        // A tie, such as all nodes at one point, counts as a column.
        trend.y < trend.x
    }

internal fun setCollectionInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
    // If this node has CollectionInfo config, just return the info.
    node.config.getOrNull(SemanticsProperties.CollectionInfo)?.also {
        // Returning here skips the scroll-based sizing below.
        return info.setCollectionInfo(it.toCollectionInfo())
    }

    // If this node is scrollable, calculate and return the rows and columns of its selectable children.
    val nodeData = if (node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null) {
        // Only children with Selected are counted, the same set setCollectionItemInfo positions.
        node.children.filter { it.config.contains(SemanticsProperties.Selected) }
    } else {
        emptyList()
    }

    // With no scroll range or no selectable child, info is left untouched.
    if (nodeData.isNotEmpty()) {
        val isSingleLine = singleLine(nodeData)
        // A single line becomes 1 row by n columns, otherwise n rows by 1 column; four
        // side-by-side tabs give rowCount 1, columnCount 4.
        info.setCollectionInfo(
            CollectionInfoCompat.obtain(
                if (isSingleLine) 1 else nodeData.size,
                if (isSingleLine) nodeData.size else 1,
                false,
                CollectionInfoCompat.SELECTION_MODE_NONE
            )
        )
    }
}

internal fun setCollectionItemInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
    // If this node has CollectionItemInfo config, set it.
    node.config.getOrNull(SemanticsProperties.CollectionItemInfo)?.also {
        // Explicit item info wins, and the position derived below is skipped.
        return info.setCollectionItemInfo(it.toCollectionItemInfo(node))
    }

    // If the parent of this node is scrollable, calculate and return the rows and columns of
    // this node.
    node.parent?.also { parent ->
        if (parent.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null) {
            // Lazy collections of the parent are skipped.
            val parentCollectionCounts =
                parent.config.getOrNull(SemanticsProperties.CollectionInfo)
            // A negative count in the parent's CollectionInfo marks it lazy, and then nothing is
            // set here.
            if (parentCollectionCounts == null || !parentCollectionCounts.isLazyCollection()) {
                if (!node.config.contains(SemanticsProperties.Selected)) {
                    return
                }

                // Counts the selectable siblings placed before this node.
                var index = 0
                // The filter keeps every selectable sibling, this node included, so singleLine
                // sees the same nodes as setCollectionInfo.
                val columWiseSiblings = parent.children.filter {
                    if (it.config.contains(SemanticsProperties.Selected)) {
                        if (it.layoutNode.placeOrder < node.layoutNode.placeOrder) {
                            index++
                        }
                        return@filter true
                    }

                    return@filter false
                }

                if (columWiseSiblings.isNotEmpty()) {
                    val isSingleLine = singleLine(columWiseSiblings)
                    // A single line gives row 0 and column index, otherwise row index and column
                    // 0; the third of three horizontal chips gets row 0, column 2.
                    CollectionItemInfoCompat.obtain(
                        if (isSingleLine) 0 else index,
                        1,
                        if (isSingleLine) index else 0,
                        1,
                        false,
                        node.config.getOrElse(SemanticsProperties.Selected) { false }
                    )?.let { info.setCollectionItemInfo(it) }
                }
            }
        }
    }
}

/**
 * Counts are passed through unchanged, negative lazy values included.
 */
private fun CollectionCounts.toCollectionInfo() = CollectionInfoCompat.obtain(
    rowCount,
    columnCount,
    false,
    CollectionInfoCompat.SELECTION_MODE_NONE
)

/**
 * Selected is read from the item node itself and defaults to false when absent.
 */
private fun GridItemSpan.toCollectionItemInfo(itemNode: SemanticsNode) =
    CollectionItemInfoCompat.obtain(
        rowIndex,
        rowSpan,
        columnIndex,
        columnSpan,
        false,
        itemNode.config.getOrElse(SemanticsProperties.Selected) { false }
    )
