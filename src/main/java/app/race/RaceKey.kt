/*
 * Identifies a race either by a string id or with an empty key.
 */
package app.race

sealed interface RaceKey {
    class RaceIdHolder(val idRace: String) : RaceKey

    object EmptyRaceKey : RaceKey
}
