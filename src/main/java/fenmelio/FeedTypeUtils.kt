/*
 * True only for the exact, case-sensitive feed types "highlights" or "raceUpdates".
 */
package fenmelio

fun String.isHighlightOrRaceUpdate() :Boolean {
    return this == "highlights" || this == "raceUpdates"
}
