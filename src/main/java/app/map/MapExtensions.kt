/*
 * Typed lookups on a string-keyed map that return the default when a value is missing or has
 * another type.
 */
package app.map

fun  Map<String, Any>.getLongOrDefault(key: String, default: Long): Long = (get(key) as? Long) ?: default

fun Map<String, Any>.getStringOrDefault(key: String, default: String): String = (get(key) as? String) ?: default
