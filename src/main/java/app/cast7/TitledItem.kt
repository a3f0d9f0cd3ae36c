/*
 * Contract for any item that exposes a display title.
 */
package app.cast7

interface TitledItem {
    val title: String
}
