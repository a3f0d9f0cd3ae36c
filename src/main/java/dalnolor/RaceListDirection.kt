/*
 * Two race list directions, each paired with a fixed integer value.
 */
package dalnolor

enum class RaceListDirection(val value: Int) {
    Previous(1),
    Upcoming(2)
}
