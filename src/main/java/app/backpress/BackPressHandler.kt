/*
 * A back-press consumer tied to one target; returning true from handle stops dispatch.
 */
package app.backpress

interface BackPressHandler {
    val target: BackPressHost.BackPressTarget

    fun handle(onBackPressedActivityHandler: BackPressHost): Boolean
}
