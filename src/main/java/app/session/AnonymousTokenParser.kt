/*
 * Decides whether a dot-separated token's Base64 payload marks the session as anonymous, using a
 * regex search instead of full JSON parsing.
 */
package app.session

import android.util.Base64
import java.util.regex.Pattern

class AnonymousTokenParser {

    // Reads the "anonymous" flag from the token payload; tokens that can't be read count as anonymous.
    fun parseToken(token: String): Result {
        // Fewer than two segments, bad Base64 or no match all throw inside runCatching and yield
        // true; for example, the payload {"anonymous":false,"sub":"x"} yields false.
        val isAnonymous = runCatching {
            token
                .split(".")
                .let { body ->
                    Base64.decode(body[1], Base64.DEFAULT)
                }
                .let { body ->
                    Pair(Pattern.compile("\"anonymous\":\\s*(false|true),"), String(body))
                }
                .let { (pattern, body) ->
                    pattern.matcher(body)
                }
                .let { matcher ->
                    matcher.find()
                    // The pattern needs a comma after the value, so a flag placed last in the
                    // payload finds no match and group throws.
                    matcher.group(1)
                }?.toBoolean() ?: true
        }.getOrDefault(true)

        return Result(isAnonymousToken = isAnonymous)
    }

    data class Result(
        val isAnonymousToken: Boolean
    )
}
