/*
 * Listing categories whose positions follow declaration order from 0 to 3, each with a string id.
 */
package app.listing

enum class ListingCategory(val position: Int, val id: String) {
    ALL(0, "all"),
    FILMS(1, "films"),
    RACE_TV(2, "races"),
    MY_LIST(3, "my-list")
}
