/*
 * Exposes a privacy consent value and the personal feed URL as strings.
 */
package app.feed

interface PersonalFeedConfig {
    fun privacyConsent(): String
    fun personalFeedUrl(): String
}
