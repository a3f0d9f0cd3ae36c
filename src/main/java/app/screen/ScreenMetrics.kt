/*
 * Exposes screen height and width as integers; ScreenSize implements it.
 */
package app.screen

internal interface ScreenMetrics {
    val height: Int
    val width: Int
}
