/*
 * Subclasses MediaRouteActionProvider unchanged, and @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.veltavo.player.cast

import android.content.Context
import androidx.annotation.Keep
import androidx.mediarouter.app.MediaRouteActionProvider

@Keep
class ActionProvider(context: Context) : MediaRouteActionProvider(context) {
}
