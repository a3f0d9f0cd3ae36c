package app.util.collections

import androidx.collection.SparseArrayCompat as IndexedCollection

/**
 * Iterates over the values of the collection in index order.
 */
fun <T> IndexedCollection<T>.valueIterator(): Iterator<T> = object : Iterator<T> {
    // size() is read on every hasNext call rather than captured once.
    private var index = 0

    override fun hasNext(): Boolean = index < size()

    override fun next(): T = valueAt(index++)
}
