package app.feed.query

/**
 * Which reactions of a post to page through: cursor is the reaction type's name ("all" for every
 * type), matched against each reaction's subtype by the data source.
 */
data class ReactionQuery(val cursor: String)
