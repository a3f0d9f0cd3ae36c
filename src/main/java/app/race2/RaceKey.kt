/*
 * Race identifier that is either a concrete id or explicitly empty.
 */
package app.race2

sealed interface RaceKey {
    class Value(val idRace: String) : RaceKey
    object Empty : RaceKey
}
