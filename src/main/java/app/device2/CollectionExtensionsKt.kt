package app.device2

/**
 * Returns `true` only if this collection is not empty, and [subject] is the last element.
 */
fun <T> Collection<T>.isLastElement(subject: T): Boolean {
    // An empty collection gives false for any subject, including null.
    if (isEmpty()) return false
    // With duplicates, the last occurrence counts. For [a, b, a], subject a gives true.
    return lastIndexOf(subject) == size - 1
}
