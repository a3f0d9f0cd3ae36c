package app.daldevo.model

/**
 * Every field has a default, so DaldevoHeader() builds an empty header.
 */
data class DaldevoHeader(
    val manufacturer: String = "",
    val model: String = "",
    val detailsPage: Boolean = false,
    val detailsProvided: Boolean = false
)
