/*
 * Names the kinds of feed post, each tied to a string value, and maps such strings back to those
 * kinds.
 */
package app.feed.model

import java.security.SecureRandom

enum class PostType(val value: String) {
    OTHER("other"),
    POST("post"),
    WALL_OF_FAME("walloffame"),
    CUSTOM_BIKE("custombike"),
    EXTREME_CORNER("extremecorner"),
    RACE_FOOTAGE("racefootage"),
    EPIC_RIDE("epicride"),
    GCN_INSPIRATION("gcninspiration"),
    BIKE_VAULT("daldevo"),
    HACK_OR_BODGE("hackorbodge"),
    HOT_OR_NOT("hotornot"),
    YOUTUBE("youtube"),
    POLL("poll"),
    QUIZ("quiz"),
    COMPETITION("competition"),
    UNKNOWN("unknown");

    /**
     * Prints the value rather than the constant name, so POST prints as post.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        private val random = SecureRandom()

        /**
         * Matches on value, not on name, and the match is exact and case-sensitive. "post" gives
         * POST, while "POST" or any unmatched string gives UNKNOWN.
         */
        fun fromValue(input: String) = try {
            values().firstOrNull { it.value == input } ?: UNKNOWN
        } catch (e: Exception) {
            UNKNOWN
        }
    }
}
