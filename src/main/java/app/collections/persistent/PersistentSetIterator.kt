/*
 * Walks the set's elements by following each node's next link from the first element, stopping
 * after as many steps as the map has entries.
 */
package app.collections.persistent

import java.util.ConcurrentModificationException

internal open class PersistentSetIterator<E>(
    private var nextElement: Any?,
    private val map: Map<E, PersistentSetNode>,
) : Iterator<E> {
    private var index = 0

    private fun checkHasNext() {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
    }

    /**
     * Ends by count, not by a missing next link.
     */
    override fun hasNext(): Boolean = index < map.size

    @Suppress("UNCHECKED_CAST")
    override fun next(): E {
        checkHasNext()
        val result = nextElement
        index++
        val node = map[result as E]
            ?: throw ConcurrentModificationException(
                "Hash code of an element ($result) has changed after it was added to the persistent set."
            )
        nextElement = node.next
        return result as E
    }
}
