package app.mention.pattern

import java.util.regex.Pattern

/**
 * Patterns that find a known user's mention in a text: "@" + the username, not followed by another
 * username character (so "@ana" is not found inside "@anabel").
 */
object MentionPatterns {
    val usernamePatterns = UsernamePatterns()

    class UsernamePatterns {
        fun patternForGivenUsername(username: String): Pattern =
            Pattern.compile("@" + Pattern.quote(username) + "(?![\\w_])")
    }
}
