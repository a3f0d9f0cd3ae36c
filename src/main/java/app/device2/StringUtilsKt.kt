package app.device2

import android.util.Patterns

// Splits a string on "," and keeps the parts that contain an "=",
// then builds a map entry from each "key=value" part
fun String?.parseQueryParams(): Map<String, String> = if (this.isNullOrEmpty()) {
    emptyMap()
} else {
    // Only the first two pieces are used, so "a=1=2" gives a to "1". With duplicate keys, the last
    // one wins.
    val pairs = split(",").filter { it.contains("=") }.map { it.split("=") }
    pairs.associate { it[0] to it[1] }
}

fun String?.isNotNullOrBlank(): Boolean = !isNullOrBlank()
fun String?.isNotEmpty(): Boolean = !isNullOrEmpty()

fun String?.isValidWebUrl(): Boolean = this != null && Patterns.WEB_URL.matcher(this).matches()

fun String?.toIntOrDefault(defaultValue: Int): Int = this?.toIntOrNull() ?: defaultValue
