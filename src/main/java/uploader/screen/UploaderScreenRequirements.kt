/*
 * Bundles the categories and vault section definitions an uploader screen needs and derives
 * lookups from them. localizeVaultType searches the fields of both mandatory and optional
 * sections, while optionalVaultNames and matchesBikeSpec use only the optional ones.
 */
package uploader.screen

import app.bike.BikeSpec
import daldevo.MandatoryDaldeVo
import daldevo.OptionalBikeVaults
import catalog.Category
import app.category.BikeType

data class UploaderScreenRequirements(
    val categories: List<Category>,
    val mandatoryDaldeVo: MandatoryDaldeVo,
    val optionalBikeVaults: OptionalBikeVaults,
    val bikeSpecSortOrder: HashMap<String, Int>
) {

    companion object

    // True when some spec's bike type is not one of the optional vault field ids.
    fun matchesBikeSpec(bikeSpec: List<BikeSpec>) =
        bikeSpec
            .map { spec -> spec.type }
            .minus(optionalVaultNames.toSet())
            .isNotEmpty()

    /**
     * Ids match case-insensitively, and mandatory sections are searched first. An unknown type, or
     * a match with no placeholderTitleKey, falls back, so "road" gives "road_localized".
     */
    fun localizeVaultType(type: String) =
        (mandatoryDaldeVo.sections + optionalBikeVaults.sections)
            .flatMap { it.fields }
            .firstOrNull { it.id.equals(type, true) }
            ?.placeholderTitleKey ?: "${type}_localized"

    /**
     * A value that matches no BikeType is returned unchanged.
     */
    fun localizeBikeType(bikeTypeValue: String) =
        BikeType.values()
            .firstOrNull { it.value == bikeTypeValue }
            ?.localisedKey ?: bikeTypeValue

    /**
     * This is recomputed on every read, with no caching.
     */
    val optionalVaultNames: List<String>
        get() = optionalBikeVaults.sections.flatMap { it.fields }.map { it.id }
}
