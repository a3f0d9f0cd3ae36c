/*
 * Identifies a user by id, and each location or territory field is an Option that may be absent.
 */
package account

import option.Option

data class User(
    val id: String,
    val currentLocationTerritory: Option<String>,
    val currentLocationSovereignTerritory: Option<String>,
    val verifiedHomeTerritory: Option<String>,
    val currentlyLocatedInEU: Option<Boolean>
)
