/*
 * Copies a collection into an array, filling from its iterator rather than trusting the reported
 * size. If the iterator yields more than that size, the array grows. If it yields fewer, the
 * result is trimmed or marked with a null.
 */
@file:JvmName("g_2")

package ro0

/**
 * One shared empty array, returned for every empty input.
 */
private val a = Array<Any?>(0) { null }

fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return a

    val it = collection.iterator()
    // The reported size was non-zero but the iterator yields nothing, so the shared empty array is
    // returned.
    if (!it.hasNext()) return a

    var result = arrayOfNulls<Any>(size)
    var i = 0

    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            // Grows by about half when full and more elements remain, e.g. 4 becomes (13 >>> 1) =
            // 6. If the sum overflows, the size is capped at 2147483645 instead.
            var newSize = ((i * 3) + 1).ushr(1)
            if (newSize <= i) {
                newSize = 2147483645
                if (i >= 2147483645) throw OutOfMemoryError()
            }
            result = result.copyOf(newSize)
        } else {
            if (!it.hasNext()) {
                return result.copyOf(i)
            }
        }
    }
}

fun b(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    // A null target array is rejected at once.
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        // Marks the end of contents in the caller's array with a null at index 0.
        if (array.size > 0) array[0] = null
        return array
    }

    val it = collection.iterator()
    if (!it.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }

    var result = if (size <= array.size)
        array
    else
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0

    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) return result
            var newSize = ((i * 3) + 1).ushr(1)
            if (newSize <= i) {
                newSize = 2147483645
                if (i >= 2147483645) throw OutOfMemoryError()
            }
            result = result.copyOf(newSize)
        } else {
            if (!it.hasNext()) {
                // When the caller's array is reused and has room left, a null follows the last
                // element, e.g. 3 items in a length-5 array set index 3 to null.
                if (result === array) {
                    array[i] = null
                    return array
                } else {
                    return result.copyOf(i)
                }
            }
        }
    }
}
