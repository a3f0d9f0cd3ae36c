/*
 * Lists the reaction kinds that ReactionUser records for a user.
 */
package app.feed.model

enum class Reaction {
    LIKE,
    LOVE,
    LAUGH,
    SAD,
    ANGRY,
    WOW
}
