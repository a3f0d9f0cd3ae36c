/*
 * Models an audio or caption track by language code, display title and accessibility flag. The
 * subclasses are data classes, so equality compares these three values within the same subclass,
 * not trackType.
 */
package track

sealed class Track(
   private val trackType: TrackType,
) {
   enum class TrackType {
      AUDIO,
      CAPTION,
   }

   abstract val languageCode: String
   abstract val title: String
   abstract val hasAccessibilityFeatures: Boolean

   data class AudioTrack(
      override val languageCode: String,
      override val title: String,
      override val hasAccessibilityFeatures: Boolean,
   ) : Track(TrackType.AUDIO)

   data class CaptionTrack(
      override val languageCode: String,
      override val title: String,
      override val hasAccessibilityFeatures: Boolean,
   ) : Track(TrackType.CAPTION)
}
