/*
 * Entry point that takes a host and returns true when its back press was consumed.
 */
package app.backpress

interface BackPressListener {
    fun handle(onBackPressedActivityHandler: BackPressHost): Boolean
}
