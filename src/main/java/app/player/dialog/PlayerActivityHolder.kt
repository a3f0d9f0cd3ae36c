/*
 * Plugin context that keeps the given context as playerActivity when it is an Activity, or null
 * otherwise.
 */
package app.player.dialog

import android.app.Activity
import android.content.Context
import app.plugin.Plugin

class PlayerActivityHolder(context: Context, private val playerActivity: Activity? = context as? Activity) : Plugin.PluginContext
