package mention.parser

import java.util.regex.Matcher
import java.util.regex.Pattern
import mention.UsernameMentionRegionUI
import text.TextRegion

/**
 * Finds "@username" mentions in a text. A region takes in the '@' and has an exclusive end, so
 * "hi @ana" gives (3, 7).
 */
class MentionPatterns {

    private val usernamePattern = Pattern.compile("(?<=@)[\\w_]{1,30}")

    private fun toRegion(matcher: Matcher): UsernameMentionRegionUI =
        UsernameMentionRegionUI(matcher.group(), TextRegion(matcher.start() - 1, matcher.end()))

    fun findUsernameRegions(text: String): List<UsernameMentionRegionUI> {
        val results = mutableListOf<UsernameMentionRegionUI>()
        val matcher = usernamePattern.matcher(text)
        while (matcher.find()) {
            results.add(toRegion(matcher))
        }
        return results
    }

    /**
     * The mention being typed: the one in [newText] that ends the edit made to [previousText].
     * Null when the edit is not inside a mention.
     */
    fun findUsernameRegion(previousText: String, newText: String): UsernameMentionRegionUI? {
        if (previousText == newText) return null
        val prefix = previousText.commonPrefixWith(newText).length
        val maxSuffix = minOf(previousText.length, newText.length) - prefix
        var suffix = 0
        while (suffix < maxSuffix &&
            previousText[previousText.length - 1 - suffix] == newText[newText.length - 1 - suffix]
        ) {
            suffix++
        }
        val editEnd = newText.length - suffix
        return findUsernameRegions(newText).firstOrNull { editEnd > it.region.start && editEnd <= it.region.end }
    }
}
