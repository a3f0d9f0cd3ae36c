package com.cytario.core.feed.model

import android.os.Parcelable

sealed class FeedQueryType(val query: String) : Parcelable {

    /**
     * True for HomeFeed and for any other filter built with the "_latest_" query string.
     */
    val isLatest: Boolean
        get() = query == LATEST

    companion object {

        private const val LATEST = "_latest_"

        private val reservedQueries = setOf("training", "test")

        /**
         * Checks if the query argument is a valid query type argument, which is:
         *      A query that starts and ends with _ underscore, example: "_Query_" is valid, "Query" and "_Query" is not valid
         *      AND is not '_latest_'
         *      OR is one of the reserved queries
         **/
        fun isValidQuery(query: String): Boolean {
            // The query must be non-empty, because first() throws on an empty string. "_latest_"
            // is refused even though it has the underscore form.
            return (query != LATEST && query.first() == '_' && query.last() == '_')
                || reservedQueries.contains(query)
        }

    }

}
