package track

/**
 * This class implements the track selection logic
 * Rules:
 * If a track was set for the type (restored or selected manually), reselect the manifest track
 * with the same language and accessibility for every playback change
 *
 * If no user preferences available defer the selection to the preferred languages defaulting
 * to the first listed
 */
internal class PreferredNortaZo : TrackSelector2 {

   private var enabled: Boolean? = null
   private var audioTrack: Track? = null
   private var captionTrack: Track? = null

   private var preferredLanguages: List<String> = emptyList()

   override fun setPlaying(enabled: Boolean?) {
      this.enabled = enabled
   }

   override fun saveSelection(
      type: Track.TrackType,
      track: Track,
   ) {
      when (type) {
         Track.TrackType.AUDIO -> audioTrack = track
         Track.TrackType.CAPTION -> captionTrack = track
      }
   }

   override fun setPreferredLanguages(languages: List<String>) {
      preferredLanguages = languages
   }

   /**
    * A stored track missing from the manifest falls through to the preferred-language choice
    * instead of returning null.
    */
   override fun getBestMatch(manifestLanguages: List<Track>, type: Track.TrackType): Track {
      return when (type) {
         Track.TrackType.AUDIO -> findSameTrack(manifestLanguages, audioTrack)
         Track.TrackType.CAPTION -> findSameTrack(manifestLanguages, captionTrack)
      } ?: getDevicePreferredTrack(manifestLanguages)
   }

   fun isEnabled(): Boolean? = enabled

   fun getPreferredLanguages(): List<String> = preferredLanguages

   private fun findSameTrack(
      manifestLanguages: List<Track>,
      selected: Track?,
   ) = selected?.let {
      // A match needs both the language and the accessibility flag to be equal; titles are
      // ignored, so relabelled tracks still match.
      manifestLanguages.find {
         it.languageCode == selected.languageCode && it.hasAccessibilityFeatures == selected.hasAccessibilityFeatures
      }
   }

   private fun getDevicePreferredTrack(
      manifestLanguages: List<Track>,
   ): Track {
      // First preferred language that the manifest offers, else the first manifest track's
      // language; an empty manifest list throws NoSuchElementException.
      val language = preferredLanguages
         .firstOrNull { lang -> manifestLanguages.any { it.languageCode == lang } }
         ?: manifestLanguages.first().languageCode

      // When enabled is set, a track whose accessibility matches it wins; otherwise, or with no
      // such track, the first track in that language.
      return enabled?.let { enabled ->
         manifestLanguages
            .find { it.languageCode == language && it.hasAccessibilityFeatures == enabled }
      } ?: manifestLanguages.first { it.languageCode == language }

   }
}
