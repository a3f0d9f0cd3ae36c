package app.res

/**
 * Layouts the Luna activities set as their content.
 */
object LayoutIds {
    val modalActivity = R.layout.activity_luna_modal
}
