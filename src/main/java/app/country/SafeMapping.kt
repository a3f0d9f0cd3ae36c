package app.country

/** Hook for handling an exception; currently does nothing. */
fun handleError(e: Exception) {
}

/**
 * Map over a list and allow elements that cannot be mapped into to be omitted in the final list.
 * Failures are logged.
 */
inline fun <T, R> Iterable<T>.mapSafely(transform: (T) -> R): List<R> {
  val destination = mutableListOf<R>()

  for (item in this) {
    try {
      destination.add(transform(item))
    } catch (e: Exception) {
      // A failing item is dropped and the remaining items keep their order; only Exception is
      // caught, so an Error propagates.
      timber.log.Timber.e(e)
    }
  }

  return destination
}
