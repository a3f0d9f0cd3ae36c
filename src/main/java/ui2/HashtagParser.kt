package ui2

import text.TextRegion
import java.util.regex.Matcher
import java.util.regex.Pattern

class HashtagParser {

    companion object {
        private val patternLazy = lazy {
            "(?<=#)[\\w_]{1,30}"
        }
        private val patternStr: String by patternLazy
        private val hashtagPattern = Pattern.compile(patternStr)
    }

    // The match starts after the '#', so the range is widened by one to take it in.
    private fun buildRange(matcher: Matcher): TextRegion {
        return TextRegion(Math.max(matcher.start() - 1, 0), matcher.end())
    }

    /**
     * For example, "go #ride" gives region (3, 8), which includes the '#' and has an exclusive
     * end.
     */
    fun findHashtags(text: String): MutableList<TextRegion> {
        val results = mutableListOf<TextRegion>()
        val hashtagMatcher = hashtagPattern.matcher(text)

        while (hashtagMatcher.find()) {
            results.add(buildRange(hashtagMatcher))
        }
        return results
    }
}
