package app.search.contract

/**
 * What a filtered search list asks of its view model.
 */
interface SearchFilterContract {
    fun onLoadMore()
}
