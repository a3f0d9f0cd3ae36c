/*
 * Typed map lookups that return a default when a key is missing, null or of another type.
 */
@file:JvmName("MapValues")

package app.screen

internal fun Map<String, Any?>.getLong(key: String, defaultValue: Long = 0L): Long {
    return this[key] as? Long ?: defaultValue
}

internal fun Map<String, Any?>.getString(key: String, default: String = ""): String {
    return this[key] as? String ?: default
}
