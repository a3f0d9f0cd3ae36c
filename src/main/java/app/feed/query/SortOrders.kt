/*
 * All three directions are DESCENDING, because each one is defined from the one before it.
 */
package app.feed.query

import com.google.firebase.firestore.Query

object SortOrders {
    val DEFAULT_ORDER: Query.Direction = Query.Direction.DESCENDING
    val SECONDARY_ORDER: Query.Direction = DEFAULT_ORDER
    val TIMESTAMP_ORDER: Query.Direction = SECONDARY_ORDER
}
