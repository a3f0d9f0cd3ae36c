/*
 * Turns an optional color resource id into a color int, giving null when the id is null or
 * missing.
 */
package app.playback

import android.content.Context
import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.getColorOrNull(@ColorRes colorRes: Int?) = colorRes?.let {
    try {
        ContextCompat.getColor(this, colorRes)
    } catch (rNFE: Resources.NotFoundException) {
        null
    }
}
