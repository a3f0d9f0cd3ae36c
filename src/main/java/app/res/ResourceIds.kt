package app.res

/**
 * View ids the page, list, error and modal screens look up in their layouts.
 */
object ResourceIds {
    val recyclerView = R.id.recyclerView
    val recycler_view = R.id.recycler_view
    val fragmentContainer = R.id.fragmentContainer
    val modalContainer = R.id.modalContainer
    val toolbar = R.id.toolbar
    val errorMessage = R.id.errorMessage
    val lunaNavHost = R.id.lunaNavHost
    val lunaNavBar = R.id.lunaNavBar
    val retryButton = R.id.retryButton
}
