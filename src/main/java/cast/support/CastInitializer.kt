package cast.support

import android.content.Context

/**
 * Sets up the cast SDK. The defaults leave cast off, which is what NoOpCastInitializer keeps.
 */
interface CastInitializer {
    val isCastEnabled: Boolean
        get() = false

    fun initialize(context: Context) {}
}
