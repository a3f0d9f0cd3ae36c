package app.country

/**
 * Applies the expression to the first and second elements in this collection, and throws an
 * [IllegalArgumentException] if the collection is not of length two.
 */
fun <T, R> List<T>.applyToPair(block: (T, T) -> R): R {
  // Both an empty list and a three-element list throw.
  return if (size == 2) {
    block(get(0), get(1))
  } else {
    throw IllegalArgumentException("List is not of length 2")
  }
}
