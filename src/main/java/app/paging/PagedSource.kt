/*
 * Sequence of items, where count by default walks the whole sequence.
 */
package app.paging

interface PagedSource<out T> {
    val count: Int
        get() = items.count()
    val items: Sequence<T>
}
