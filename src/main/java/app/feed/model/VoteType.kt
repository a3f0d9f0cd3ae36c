/*
 * Names the vote kinds and parses their lower-case string forms. The parser never returns UNKNOWN.
 */
package app.feed.model

import java.util.Locale

enum class VoteType {
    HACK_OR_BODGE,
    NICE_SUPERNICE,
    HOT_NOT,
    LIKE,
    LOVE,
    LAUGH,
    SAD,
    ANGRY,
    WOW,
    UNKNOWN;

    companion object {
        @Throws(NullPointerException::class, IllegalArgumentException::class)
        fun fromString(input: String?): VoteType {
            if (input == null) {
                throw NullPointerException("null cannot be a voteType type")
            }
            return when (input.lowercase(Locale.getDefault())) {
                "hack_bodge" -> HACK_OR_BODGE
                "nice_supernice" -> NICE_SUPERNICE
                "hot_not" -> HOT_NOT
                "like" -> LIKE
                "love" -> LOVE
                "laugh" -> LAUGH
                "sad" -> SAD
                "angry" -> ANGRY
                "wow" -> WOW
                else -> throw IllegalArgumentException("Unable to handle voteType type")
            }
        }
    }
}
