package app.res

/**
 * Layouts the Luna activities set as their content.
 */
object LayoutIds {
    val modalActivity = R.layout.activity_luna_modal
    val lunaNavigation = R.layout.luna_navigation
    val pageItem = R.layout.page_item
}
