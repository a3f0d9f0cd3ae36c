/*
 * Closed set of three selection levels: Primary, Secondary and Tertiary.
 */
package app.luna.selection

sealed class Selection2 {
    object Primary : Selection2()
    object Secondary : Selection2()
    object Tertiary : Selection2()
}
