package app.search.model

/**
 * Paging of a search: the first page (0) comes with the search itself, later pages are loaded one
 * at a time until a page comes back empty.
 */
class PaginationState {
    private var nextPage = 1
    private var loading = false
    private var endReached = false

    fun reset() {
        nextPage = 1
        loading = false
        endReached = false
    }

    fun canLoadMore(): Boolean = !loading && !endReached

    fun startLoading() {
        loading = true
    }

    fun stopLoading() {
        loading = false
    }

    fun currentPage(): Int = nextPage

    fun onPageLoaded() {
        nextPage++
    }

    fun markEndReached() {
        endReached = true
    }
}
