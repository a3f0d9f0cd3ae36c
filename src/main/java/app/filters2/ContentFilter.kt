/*
 * Describes a content filter by id and display name; it starts unselected unless set.
 */
package app.filters2

data class ContentFilter(
    val id: String,
    val displayName: String,
    val selected: Boolean = false
) {

    companion object {

        /**
         * Builds the latest filter, already marked selected.
         */
        fun latestFilter(): ContentFilter =
            ContentFilter("_latest_", "filter_title_home", selected = true)

    }
}
