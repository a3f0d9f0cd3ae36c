/*
 * Carries the parameters of a personalised feed request; the nullable fields may be omitted.
 */
package app.feed.query2

data class PersonalisedFeedQuery(
    val firebaseID: String,
    val limit: Long,
    val prevOldest: String?,
    val forceLatest: Boolean?,
    val filter: String?,
    val lang: String?,
    val magic: String?
)
