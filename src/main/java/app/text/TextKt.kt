/*
 * Lowercases the whole string and then uppercases the first letter of each space-separated word,
 * so "hELLO wORLD" becomes "Hello World".
 */
package app.text

import java.util.Locale

fun String.capitalizeWords(): String = lowercase(Locale.ROOT)
    .split(' ')
    .joinToString(" ") { word ->
        word.takeIf { it.isNotEmpty() }
            ?.first()
            ?.uppercaseChar()
            ?.plus(word.substring(1))
            ?: word
    }
