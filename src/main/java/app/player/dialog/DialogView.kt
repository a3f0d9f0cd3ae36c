/*
 * Plugin with a config type that adds a hide operation.
 */
package app.player.dialog

import app.plugin.Plugin

interface DialogView<CONFIG> : Plugin<CONFIG> {

    fun hide()
}
