/*
 * Exposes a host's current back-press target, one of four singleton objects that the dispatcher
 * matches handlers against.
 */
package app.backpress

interface BackPressHost {
    val backPressTarget: BackPressTarget

    sealed class BackPressTarget {
        object Handled : BackPressTarget()
        object Unhandled : BackPressTarget()
        object Main : BackPressTarget()
        object Modal : BackPressTarget()
    }
}
