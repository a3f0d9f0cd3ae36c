/*
 * Hashtag positions in the text as TextRegion ranges, empty by default.
 */
package ui2

import text.TextRegion

data class HashtagsState(val hashtagsInText: List<TextRegion> = emptyList())
