/*
 * Recognises HLS date-range tags that carry the SPARX attribute and hands the quoted attribute
 * value to EncodedTextDecoder.decodeString.
 */
package app.timedmetadata

import app.playback.EncodedTextDecoder

object HlsDateRangeParser {
    private const val DATERANGE_KEY = "#EXT-X-DATERANGE"
    private const val SPARX_KEY = "X-COM-SPARX-INFO"

    fun isSparxDateRange(hlsTag: String): Boolean {
        return hlsTag.startsWith(DATERANGE_KEY) && hlsTag.contains(SPARX_KEY)
    }

    fun extractSparxInfo(dateRangeTag: String): String? {
        // skip the attribute name and the following '="'
        val fromIndex = dateRangeTag.indexOf(SPARX_KEY) + SPARX_KEY.length + 2
        // The value runs up to the next double quote. For #EXT-X-DATERANGE:X-COM-SPARX-INFO="abc",
        // the key starts at 17, so fromIndex is 17+16+2=35, which is the first character of abc.
        val sparxInfoBase64 = dateRangeTag.substring(
            startIndex = fromIndex,
            endIndex = dateRangeTag.indexOf("\"", fromIndex)
        )
        return EncodedTextDecoder.decodeString(sparxInfoBase64)
    }
}
