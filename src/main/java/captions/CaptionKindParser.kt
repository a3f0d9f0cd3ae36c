package captions

import com.google.android.exoplayer2.C

/**
 * Reads the caption kind a player config names (the text track kinds: subtitles, captions,
 * descriptions) as the ExoPlayer role flags the track selector prefers. Any other kind gives null.
 */
object CaptionKindParser {
    fun parse(kind: String): Int? = when (kind.trim().lowercase()) {
        "subtitles" -> C.ROLE_FLAG_SUBTITLE
        "captions" -> C.ROLE_FLAG_CAPTION
        "descriptions" -> C.ROLE_FLAG_DESCRIBES_VIDEO
        else -> null
    }
}
