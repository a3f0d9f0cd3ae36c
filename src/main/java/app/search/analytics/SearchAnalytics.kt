/*
 * Turns search screen activity into analytics events and sends each one through the TrackerLogger
 * passed in at construction. Most methods build a UserInteractionEvent: its element, type and
 * event describe the interaction, and its context map carries the details. logSearchJourney sends
 * a UserJourneyEvent instead, and logSearchQuery sends a bare CustomEvent. A missing user id is
 * sent as an empty string, not dropped.
 */
package app.search.analytics

import app.analytics4.CustomEvent
import app.analytics4.JourneyResult
import app.analytics4.UserInteractionEvent
import app.analytics4.UserJourneyEvent
import app.search.actions.ListEntry
import app.search.actions.Search
import app.search.actions.SearchAction
import app.search.actions.SearchFilterSelected
import app.search.actions.SearchResult
import app.search.actions.Suggestion
import app.ui.events.Button2
import app.ui.events.Loaded
import app.ui.events.Selected
import java.util.Locale
import maps.putIfNotNull
import search2.SearchCategory
import analytics.TrackerLogger

class SearchAnalytics(private val analytics: TrackerLogger) {

    /**
     * The counts go through toString on nullable Ints, so a null resultCount or categoryCount is
     * sent as the text "null", not an empty string. categoryCount defaults to 1 and then sends
     * "1".
     */
    fun logSearch(searchQuery: String, userId: String?, resultCount: Int?, categoryCount: Int? = 1) {
        UserInteractionEvent(
                element = Search,
                type = SearchAction,
                event = Selected,
                context = hashMapOf(
                        "user_id" to (userId ?: ""),
                        "search_term" to searchQuery,
                        "results_count" to resultCount.toString(),
                        "result_categories_count" to categoryCount.toString()
                )
        ).log(analytics)
    }

    fun logPresentingSource(searchTerm:String?, userId: String?, presentingSource:String?){

        // Nothing is logged when the term is null or empty. This check also smart-casts searchTerm
        // to non-null for the map below.
        if(searchTerm.isNullOrEmpty()) return

        UserInteractionEvent(
                element = Search,
                type = SearchAction,
                event = Selected,
                context = hashMapOf(
                        "user_id" to (userId ?: ""),
                        "search_term" to searchTerm
                ).apply {
                    putIfNotNull("presenting_source", presentingSource)
                }
        ).log(analytics)
    }

    fun logSearchFilter(userId: String?, searchFilter: String?) {
        UserInteractionEvent(
                element = SearchFilterSelected,
                type = Button2,
                event = Selected,
                context = hashMapOf(
                        "user_id" to (userId ?: ""),
                        "search_filter" to (searchFilter?.lowercase(Locale.ROOT) ?: "")
                )
        ).log(analytics)
    }

    fun logResultItem(userId: String?, itemId: String, type: SearchCategory, index: Int, searchTerm: String?) {
        UserInteractionEvent(
                element = SearchResult,
                type = ListEntry,
                event = Selected,
                context = mutableMapOf<String, Any>(
                        "user_id" to (userId ?: ""),
                        "item_id" to itemId,
                        "item_type" to type.itemType,
                        "item_index" to index
                ).apply {
                    putIfNotNull("search_term", searchTerm)
                }
        ).log(analytics)
    }

    fun logSearchJourney(userId: String?,
                         searchTerm: String?,
                         resultCount: Int?,
                         categoriesCount: Int = 1
    ) {
        UserJourneyEvent(
                journey = "search_journey",
                result = JourneyResult.Custom(Loaded.description),
                step = "results",
                context = hashMapOf(
                        "user_id" to (userId ?: ""),
                        "search_term" to (searchTerm ?: ""),
                        "results_count" to (resultCount?.toString() ?: ""),
                        "result_categories_count" to categoriesCount.toString()
                )
        ).log(analytics)
    }

    fun logSuggestion(index: Int, userId: String?, suggestion: String) {
        UserInteractionEvent(
                element = Search,
                type = Suggestion,
                event = Selected,
                context = hashMapOf(
                        "user_id" to (userId ?: ""),
                        "search_term" to suggestion,
                        "item_index" to index
                )
        ).log(analytics)
    }

    fun logSearchQuery() {
        // Sends no context at all, not even the user id.
        CustomEvent("search_query_made").log(analytics)
    }
}
