/*
 * Keeps an immutable set that iterates in insertion order. Each element is a key in a persistent
 * hash map whose node links it to its neighbours, and the first and last elements are held
 * directly. Adding links a new node after the current last element, while removing joins the
 * element's neighbours and moves the ends when needed. Every change returns a new set over the
 * updated map and leaves the receiver untouched, and iteration starts at the first element and
 * follows the next links.
 */
package app.collections.persistent

import collections.immutable.ImmutableSet
import hashmap.PersistentHashMap
import sentinel.EmptySetNode

/**
 * Immutable set implementation based on a persistent hash map with linked values.
 */
internal class PersistentSet<E>(
    private val firstElement: Any?,
    private val lastElement: Any?,
    private val hashMap: PersistentHashMap<E, PersistentSetNode>,
) : AbstractSet<E>(), ImmutableSet<E> {

    override val size: Int
        get() = hashMap.size

    override operator fun contains(element: E): Boolean = hashMap.containsKey(element)

    override fun iterator(): Iterator<E> = PersistentSetIterator(firstElement, hashMap)

    @Suppress("UNCHECKED_CAST")
    override fun add(element: E): ImmutableSet<E> =
        if (hashMap.containsKey(element)) {
            // A duplicate leaves both the order and the set itself unchanged.
            this
        } else if (isEmpty()) {
            PersistentSet(
                firstElement = element,
                lastElement = element,
                hashMap = hashMap.put(element, PersistentSetNode()),
            )
        } else {
            // Example: for a, b, c, adding d gives c's node a next link to d and a new node for d
            // built from c, so first stays a and last becomes d.
            val currentLastElement = lastElement as E
            val previousNode = hashMap[currentLastElement]!!
            PersistentSet(
                firstElement = firstElement,
                lastElement = element,
                hashMap = hashMap
                    .put(currentLastElement, previousNode.withNext(element))
                    .put(element, PersistentSetNode(currentLastElement)),
            )
        }

    @Suppress("UNCHECKED_CAST")
    override fun remove(element: E): ImmutableSet<E> {
        val node = hashMap[element] ?: return this
        var hm = hashMap.remove(element)

        // Link the removed element's neighbours to each other.
        if (node.hasPrevious) {
            val previousNode = hm[node.previous as E]!!
            hm = hm.put(
                node.previous as E,
                previousNode.withNext(node.next),
            )
        }
        if (node.hasNext) {
            val nextNode = hm[node.next as E]!!
            hm = hm.put(
                node.next as E,
                nextNode.withPrevious(node.previous),
            )
        }
        // Removing a, which has no predecessor, makes its successor the new first element, while
        // removing a middle element keeps both ends.
        val newFirst = if (!node.hasPrevious) node.next else firstElement
        val newLast = if (!node.hasNext) node.previous else lastElement

        return PersistentSet(newFirst, newLast, hm)
    }

    companion object {
        private val EMPTY: PersistentSet<Nothing> =
            PersistentSet(
                firstElement = EmptySetNode,
                lastElement = EmptySetNode,
                hashMap = PersistentHashMap.empty(),
            )

        @Suppress("UNCHECKED_CAST")
        fun <E> empty(): ImmutableSet<E> = EMPTY as ImmutableSet<E>
    }
}
