package maps

/**
 * Puts the value under key only when it is not null; a null value leaves the map unchanged.
 */
fun <K, V : Any> MutableMap<K, V>.putIfNotNull(key: K, value: V?) {
    value?.let { this[key] = it }
}
