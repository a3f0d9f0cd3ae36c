package app.feed.model

/**
 * Maps a query to its filter. Reserved queries become a SearchFilter, a few fixed names get their
 * own types, and all others become a NamedFilter.
 */
fun String.fromQuery(): FeedFilter = if (FeedFilter.isReserved(this)) SearchFilter(this) else when (this) {
    "_latest_" -> LatestFilter.LATEST
    "uploads" -> UploadsFilter()
    "singlecard" -> SingleCardFilter.SINGLE_CARD
    else -> NamedFilter(this)
}
