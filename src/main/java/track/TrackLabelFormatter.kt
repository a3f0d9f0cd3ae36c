/*
 * Converts ExoPlayer formats and cast tracks into Track values with user-facing titles.
 * formatToTrack classifies a format by its sample MIME type and decides whether it has
 * accessibility features. It builds the title from either the manifest label or the locale name of
 * the language, and appends a localized accessibility suffix when flagged. getRendererType maps
 * Track.TrackType to the ExoPlayer constant used to match renderers.
 */
package track

import android.content.Context
import app.cast7.CastTrack
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.util.MimeTypes
import java.util.Locale
import logging.AppLogger
import player.StringIds

class TrackLabelFormatter(
   private val context: Context,
) {
   private fun getAccessibilityLabel(
      format: Format,
      hasAccessibilityFeatures: Boolean,
   ) =
      if (hasAccessibilityFeatures) {
         when (getTrackType(format)) {
            C.TRACK_TYPE_AUDIO -> context.getString(StringIds.AUDIO_ACCESSIBILITY)
            C.TRACK_TYPE_TEXT -> context.getString(StringIds.CAPTION_ACCESSIBILITY)
            else -> null
         }
      } else {
         null
      }

   private fun buildLabel(
      format: Format,
      useManifestLabels: Boolean,
      hasAccessibilityFeatures: Boolean,
   ): String = with(format) {
      // For language "fr" with no label and no accessibility flag, the title is "Français". When
      // the flag is set, a space and the localized suffix follow.
      resolveLabel(label, language, useManifestLabels) + getAccessibilityLabel(format, hasAccessibilityFeatures)?.let {
         " $it"
      }.orEmpty()
   }

   /**
    * Names the language in that language itself, lowercased and then with its first letter
    * capitalized. Returns null when the name is blank or just equals the code.
    */
   private fun getLanguageDisplayName(languageCode: String?) =
      Locale.forLanguageTag(languageCode.orEmpty())
         .takeIf { locale -> locale.displayName.isNotBlank() && locale.displayName != languageCode }
         ?.let { it.getDisplayName(it).lowercase().capitalize() }

   private fun resolveLabel(
      label: String?,
      languageCode: String?,
      useManifestLabels: Boolean,
   ): String {
      // The preferred source is tried first and the other is the fallback. If both are null, the
      // label is empty.
      return when (useManifestLabels) {
         true -> label ?: getLanguageDisplayName(languageCode)
         false -> getLanguageDisplayName(languageCode) ?: label
      }.orEmpty()
   }

   private fun getTrackType(format: Format) = MimeTypes.getTrackType(format.sampleMimeType)

   /**
    * -1 is ExoPlayer's no-value marker, so any other channel number counts as accessible.
    */
   private fun hasAccessibilityChannel(format: Format): Boolean = format.accessibilityChannel != -1

   private fun isAccessibilityRole(format: Format): Boolean = format.roleFlags and C.ROLE_FLAG_DESCRIBES_VIDEO == C.ROLE_FLAG_DESCRIBES_VIDEO

   fun CastTrack.toAudioTrack(languageName: String): Track.AudioTrack =
      Track.AudioTrack(
         languageCode = languageCode,
         title = languageName,
         hasAccessibilityFeatures = hasAccessibilityFeatures,
      )

   fun CastTrack.toCaptionTrack(languageName: String): Track.CaptionTrack =
      Track.CaptionTrack(
         languageCode = languageCode,
         title = languageName,
         hasAccessibilityFeatures = hasAccessibilityFeatures,
      )

   fun toTrack(
      track: CastTrack,
      type: Track.TrackType,
   ): Track? =
      when {
         // The empty default cast track maps to no track.
         track == CastTrack.EMPTY_DEFAULT -> null
         else ->
            when (type) {
               Track.TrackType.AUDIO -> track.toAudioTrack(track.languageName)
               // Only captions get the accessibility suffix here. Audio titles use the cast
               // language name as given.
               Track.TrackType.CAPTION ->
                  track.toCaptionTrack(
                     if (track.hasAccessibilityFeatures) {
                        "${track.languageName} ${context.getString(StringIds.CAPTION_ACCESSIBILITY)}"
                     } else {
                        track.languageName
                     },
                  )
            }
      }

   fun formatToTrack(
      format: Format,
      useManifestLabels: Boolean,
   ): Track {

      val language = format.language.orEmpty()

      // Any other MIME type, including video, throws UnsupportedTrackTypeException.
      return when (getTrackType(format)) {
         C.TRACK_TYPE_AUDIO -> {
            // Audio is accessible when its role flags include describes-video or it has an
            // accessibility channel. Text checks only the channel.
            val hasExtraChannel: Boolean =
               isAccessibilityRole(format) || hasAccessibilityChannel(format)

            AppLogger.instance.logVerbose("Audio track hasAccessibilityChannel: $hasExtraChannel")
            Track.AudioTrack(
               languageCode = language,
               title = buildLabel(format, useManifestLabels, hasExtraChannel),
               hasAccessibilityFeatures = hasExtraChannel,
            )
         }
         C.TRACK_TYPE_TEXT -> {
            val hasExtraChannel: Boolean = hasAccessibilityChannel(format)
            AppLogger.instance.logVerbose("Text track hasAccessibilityChannel: $hasExtraChannel")
            Track.CaptionTrack(
               languageCode = language,
               title = buildLabel(format, useManifestLabels, hasExtraChannel),
               hasAccessibilityFeatures = hasExtraChannel,
            )
         }
         else -> throw UnsupportedTrackTypeException("Only audio and caption track types are supported")
      }
   }

   fun getRendererType(type: Track.TrackType): Int =
      when (type) {
         Track.TrackType.AUDIO -> C.TRACK_TYPE_AUDIO
         Track.TrackType.CAPTION -> C.TRACK_TYPE_TEXT
      }
}
