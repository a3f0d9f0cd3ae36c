/*
 * Holds a cast audio or subtitle track's language code, display name and accessibility flag.
 */
package app.cast7

data class CastTrack(
    val languageCode: String,
    val languageName: String,
    val hasAccessibilityFeatures: Boolean = false,
) {
    companion object {
        /**
         * Shared placeholder with a blank code and name and no accessibility features.
         */
        val EMPTY_DEFAULT : CastTrack = CastTrack("","")
    }
}
