/*
 * Groups bike specs under an optional title key; empty means untitled.
 */
package app.bike

data class BikeSpecSection(
    val sectionTitleKey: String = "",
    val specs: List<BikeSpec>
) {
    fun hasSectionTitle(): Boolean {
        return sectionTitleKey.isNotEmpty()
    }
}
