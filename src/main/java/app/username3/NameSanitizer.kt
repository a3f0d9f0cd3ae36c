/*
 * Reduces a name to its letters and caps it at 15 characters.
 */
package app.username3

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NameSanitizer @Inject constructor() {

    fun sanitizeName(nameInput: String): String {
        val stringBuilder = StringBuilder()
        nameInput.indices.forEach {
            val char = nameInput[it]
            if (char.isLetter()) stringBuilder.append(char)
        }
        // Cutting happens after filtering, e.g. "ab1c" gives "abc"; isLetter also accepts letters
        // outside the Latin alphabet.
        return stringBuilder.toString().take(15)
    }
}
