/*
 * Maps lowercase type strings to interactive card kinds.
 */
package app.card

enum class InteractiveContentType {
    POLL,
    QUIZ,
    COMPETITION
    ;

    companion object {
        /**
         * Matching is exact and case-sensitive, so null, "Poll" or any other string gives null.
         */
        fun fromType(type: String?): InteractiveContentType? = when (type) {
            "poll" -> POLL
            "quiz" -> QUIZ
            "competition" -> COMPETITION
            else -> null
        }
    }
}
