/*
 * Receives an ordered list of preferred language codes.
 */
package track

interface PreferredLanguageSink {
    fun setPreferredLanguages(languages: List<String>)
}
