/*
 * Lists supported languages, each paired with a short code string.
 */
package language2

// Supported languages
enum class Language(val code: String) {
    SPANISH("es"),
    NONE("none")
}
