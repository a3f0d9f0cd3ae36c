package app.res

/**
 * Layouts the Luna page screens inflate.
 */
object BaseBinding {
    val errorLayout = R.layout.luna_error_view
}
