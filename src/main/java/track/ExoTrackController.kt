/*
 * Adapts a DefaultTrackSelector to the TrackController interface. Preference setters rebuild the
 * selector's parameters from its current ones and apply them. Queries find the renderer whose type
 * matches the requested audio or caption type, then turn that renderer's formats into Track values
 * through TrackLabelFormatter. Every lookup goes through getRendererIndex, which depends on the
 * selector's current mapped track info. Until tracks have been mapped, the queries return null or
 * an empty list and setCaptionsEnabled does nothing.
 */
package track

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

class ExoTrackController(
   private val trackSelector: DefaultTrackSelector,
   private val trackHelper: TrackLabelFormatter,
) : TrackController {

   override fun setPreferredAudioLanguage2(language: String?) {
      trackSelector.setParameters(
         trackSelector.buildUponParameters().setPreferredAudioLanguage(language).build()
      )
   }

   override fun setCaptionsEnabled(enabled: Boolean) {
      // Does nothing when no text renderer is mapped. Disabling the renderer stops all text output
      // but leaves the preferred text language as it was.
      getRendererIndex(Track.TrackType.CAPTION)
         ?.let {
            trackSelector.buildUponParameters()
               .setRendererDisabled(it, !enabled)
               .build()
         }
         ?.let(trackSelector::setParameters)
   }
   /**
    * Prefers caption-role text tracks when accessibility features are requested and
    * subtitle-role text tracks otherwise, also allowing text tracks with an undetermined language.
    */
   override fun setPreferredTextLanguage2(
      language: String?,
      hasAccessibilityFeatures: Boolean,
   ) {
      var roleFlags = if (hasAccessibilityFeatures) { C.ROLE_FLAG_CAPTION } else { C.ROLE_FLAG_SUBTITLE }
      trackSelector.setParameters(
         trackSelector.buildUponParameters()
            .setSelectUndeterminedTextLanguage(true)
            .setPreferredTextRoleFlags(roleFlags)
            .setPreferredTextLanguage(language)
            .build()
      )
   }

   override fun getSelectedTrack(
      type: Track.TrackType,
      trackSelectionArray: TrackSelectionArray,
      useManifestLabels: Boolean,
   ): Track? {
      // The selection array is indexed by renderer index, so it must come from the same mapping.
      // An entry that is not an ExoTrackSelection yields null.
      val rendererIndex = getRendererIndex(type) ?: return null
      return trackSelectionArray[rendererIndex]
         ?.let { it as? ExoTrackSelection }
         ?.selectedFormat
         ?.let { trackHelper.formatToTrack(it, useManifestLabels) }
   }

   fun getGroupFormats(
      trackGroup: TrackGroup,
   ) = (0 until trackGroup.length).map { trackGroup.getFormat(it) }

   fun getArrayFormats(
      trackGroupArray: TrackGroupArray,
   ) = (0 until trackGroupArray.length)
      .map(trackGroupArray::get)
      .flatMap(::getGroupFormats)

   fun getRendererIndex(type: Track.TrackType): Int? {
      val rendererType = trackHelper.getRendererType(type)

      with(trackSelector) {
         val mappedTrackInfo = currentMappedTrackInfo ?: return null
         // Returns the first renderer of the matching type. If two text renderers exist, the
         // second is never used.
         for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
            if (mappedTrackInfo.getRendererType(rendererIndex) == rendererType) {
               return rendererIndex
            }
         }
      }
      return null
   }

   fun getTrackGroups(type: Track.TrackType): TrackGroupArray? {
      val rendererIndex = getRendererIndex(type) ?: return null
      return trackSelector.currentMappedTrackInfo
         ?.getTrackGroups(rendererIndex)
   }

   /**
    * Flattens every group of the renderer, in group order and then format order. For example,
    * groups of 2 and 3 formats give 5 tracks.
    */
   override fun getTracks(type: Track.TrackType, useManifestLabels: Boolean): List<Track> =
      getTrackGroups(type)
         ?.let(::getArrayFormats)
         ?.map { trackHelper.formatToTrack(it, useManifestLabels) }
         ?: emptyList()
}
