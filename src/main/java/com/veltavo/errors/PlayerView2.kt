/*
 * View operations for toggling the error overlay and showing player controls.
 */
package com.veltavo.errors

interface PlayerView2 {
    fun showErrorView(show: Boolean = true)
    fun hideErrorView()
    fun showPlayerControls()
}
