/*
 * Iterates an array in index order. Reading past the end throws NoSuchElementException and leaves
 * the position where it was.
 */
@file:JvmName("c_2")

package ro0

private class b_2<T>(array: Array<T>) : Iterator<T> {
    private var b = 0
    private val a: Array<T> = array

    override fun hasNext() = b < a.size

    override fun next(): T {
        try {
            return a[b++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            b--
            throw NoSuchElementException(e.message)
        }
    }
}

fun <T> a(array: Array<T>): Iterator<T> = b_2(array)
