/*
 * Sanitizes username input by keeping allowed characters, capping length at 24, and lowercasing.
 */
package auth.username

import java.util.Locale

internal class UsernameFilter {

    private val allowedSymbols = "._-"

    /**
     * For example, "John Doe!" becomes "johndoe".
     */
    fun sanitize(usernameInput: String): String {
        return usernameInput.filter { it.isLetter() || it.isDigit() || allowedSymbols.contains(it) }
            .take(24)
            .lowercase()
    }
}
