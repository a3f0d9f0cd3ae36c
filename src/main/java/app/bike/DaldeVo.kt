package app.bike

/**
 * Contains the aspects for "Bike Vault"
 * @property title Title of the Bike Vault widget.
 * @property subtitle SubTitle of the Bike Vault widget.
 * @property bikeSpecSections List of specification sections.
 * @property showFullSpecButton flag to enable the specifications button
 * */
data class DaldeVo(
    val title: String = "",
    val subtitle: String = "",
    val bikeSpecSections: List<BikeSpecSection> = emptyList(),
    val showFullSpecButton: Boolean = false
)
