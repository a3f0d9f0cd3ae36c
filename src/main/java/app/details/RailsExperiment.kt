package app.details

/**
 * The rail collections the running experiment shows and hides; a collection in neither list keeps
 * its default visibility.
 */
data class RailsExperiment(
    val visibleCollections: List<String>,
    val hiddenCollections: List<String>
)
