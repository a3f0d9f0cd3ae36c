/*
 * Holds the bike's manufacturer, model, year, type and description, each a field keyed by its own
 * property name.
 */
package app.dalledex

data class BikeInfoFields(
    val manufacturer: DaldeVoField = DaldeVoField(key = "manufacturer"),
    val model: DaldeVoField = DaldeVoField(key = "model"),
    val year: DaldeVoField = DaldeVoField(key = "year"),
    val bikeType: DaldeVoField = DaldeVoField(key = "bikeType"),
    val description: DaldeVoField = DaldeVoField(key = "description")
)
