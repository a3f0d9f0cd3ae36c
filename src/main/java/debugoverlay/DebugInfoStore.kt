/*
 * Collects debug values reported by the player and turns them into single lines of text on
 * request. Plain values are kept one per type key, and a newer value replaces the older one. Video
 * and audio segments build up in two lists that stay ordered by start time. getInfoText reads from
 * the map or from a list depending on the key, removeOlderThan prunes finished segments, and clear
 * empties everything.
 */
package debugoverlay

import app.platform.isNotNull
import app.player.debug.DebugValue

class DebugInfoStore {
    companion object {
        /**
         * Keys that getInfoText answers from the segment lists instead of the plain map.
         */
        const val VIDEO_SEGMENT_URL = "VideoSegmentUrl"
        const val AUDIO_SEGMENT_URL = "AudioSegmentUrl"
    }

    private val informationByType = mutableMapOf<String, DebugValue>()
    private val videoSegments = mutableListOf<DebugValue.VideoSegment>()
    private val audioSegments = mutableListOf<DebugValue.AudioSegment>()

    /**
     * Returns null when nothing is stored for the type or the value fails isNotNull. A stored
     * Plain value gives type, colon and string with no space, e.g. "Bitrate" holding "4000" gives
     * "Bitrate:4000".
     */
    private fun getSimpleInfo(type: String) =
        informationByType[type]
            ?.takeIf { it.isNotNull() }
            ?.let {
                if (it is DebugValue.Plain) type + ":" + it.string else ""
            }

    fun update(
        type: String,
        information: DebugValue,
    ) {
        // The type key is used only for Plain values; any other DebugValue subtype is dropped.
        when {
            information is DebugValue.Plain -> informationByType[type] = information
            information is DebugValue.VideoSegment -> {
                videoSegments.add(information)
                // Re-sorting after each add keeps index 0 the earliest start and last() the
                // latest. The sort is stable, so equal start times keep their arrival order.
                if (videoSegments.size > 1) {
                    videoSegments.sortBy { it.startTime }
                }
            }
            information is DebugValue.AudioSegment -> {
                audioSegments.add(information)
                if (audioSegments.size > 1) {
                    audioSegments.sortBy { it.startTime }
                }
            }
        }
    }

    fun clear() {
        informationByType.clear()
        videoSegments.clear()
        audioSegments.clear()
    }

    fun getInfoText(
        key: String,
        extra: String? = null,
    ): String? =
        when (key) {
            // Null when no segments exist. extra is prefixed verbatim; if it equals "Loading", the
            // latest-starting segment is shown, otherwise the earliest. For example, segments
            // starting at 0 and 4000 with extra "Loading" give "LoadingVideoSegmentUrl: " plus the
            // url of the 4000 segment.
            VIDEO_SEGMENT_URL -> {
                videoSegments
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        "${extra.orEmpty()}$key: ${
                            if (extra == "Loading") {
                                it.last().url
                            } else {
                                it[0].url
                            }
                        }"
                    }
            }
            AUDIO_SEGMENT_URL -> {
                audioSegments
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        "${extra.orEmpty()}$key: ${
                            if (extra == "Loading") {
                                it.last().url
                            } else {
                                it[0].url
                            }
                        }"
                    }
            }

            else -> {
                getSimpleInfo(key)
            }
        }

    /**
     * The comparison is strict, so a segment ending exactly at threshold is kept.
     */
    fun removeOlderThan(threshold: Long) {
        videoSegments.removeAll { it.endTime < threshold }
        audioSegments.removeAll { it.endTime < threshold }
    }
}
