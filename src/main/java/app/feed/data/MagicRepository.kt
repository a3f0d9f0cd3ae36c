/*
 * Contract for requesting a personalised feed from a PersonalisedFeedQuery.
 */
package app.feed.data

import app.feed.query2.PersonalisedFeedQuery

interface MagicRepository {

    suspend fun requestPersonalisedFeed(feedQuery: PersonalisedFeedQuery)

}
