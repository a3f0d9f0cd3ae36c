/*
 * Roots the Parcelable feed filters, each of which holds its query, and decides which queries are
 * reserved.
 */
package app.feed.model

import android.os.Parcelable

sealed class FeedFilter(val query: String) : Parcelable {

    companion object {
        @Suppress("MemberVisibilityCanBePrivate")
        val reservedQueries = setOf("training", "test")

        fun isReserved(query: String): Boolean {
            // A query is reserved if it is wrapped in underscores but is not _latest_, such as
            // _top_, or if it is in reservedQueries.
            return (query != "_latest_" && query.firstOrNull() == '_' && query.lastOrNull() == '_') || reservedQueries.contains(query)
        }
    }
}
