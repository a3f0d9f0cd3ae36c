/*
 * Turns locale strings into distinct lowercase language codes, with nb mapped to no; for example
 * ["en_US","nb-NO","en"] gives ["en","no"].
 */
package app.device2

import java.util.Locale

fun List<String>.normalizeLanguages() = this
            .filter { it.isNotEmpty() }
            .map { it.replace("_", "-") }
            .map { Locale.forLanguageTag(it).language.lowercase(Locale.ENGLISH) }
            .map { if (it == "nb") "no" else it }
            .distinct()
