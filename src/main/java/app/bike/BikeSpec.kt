package app.bike

/**
 * One Bike Vault entry: the spec type (its key, e.g. "bike_type" or "year"), its value, and the
 * label key it is shown with once localized.
 */
data class BikeSpec(
    val type: String,
    val value: String,
    val label: String = "",
) {
    val key: String get() = type

    val labelKey: String get() = label
}
