/*
 * Pairs the bike info fields with a flag for year errors.
 */
package app.dalledex

data class BikeInfoSectionViewState(
    val fields: BikeInfoFields = BikeInfoFields(),
    val isYearError: Boolean = false
)
