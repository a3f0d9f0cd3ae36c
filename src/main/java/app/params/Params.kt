package app.params

/**
 * Puts an optional event parameter: a null value is left out of the map.
 */
fun MutableMap<String, String>.putParam(key: String, value: String?) {
  if (value != null) put(key, value)
}
