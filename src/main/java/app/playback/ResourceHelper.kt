/*
 * Wraps a context's resources to read float values and formatted strings by resource id.
 */
package app.playback

import android.content.Context
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

class ResourceHelper(private val context: Context) {

    fun getDimension(@DimenRes dimenRes: Int): Float {
        // Reads a float resource, not a dimension scaled for the screen.
        return ResourcesCompat.getFloat(context.resources, dimenRes)
    }

    fun getString(@StringRes stringRes: Int, vararg format: Any?): String {
        return context.resources.getString(stringRes, *format)
    }

}
