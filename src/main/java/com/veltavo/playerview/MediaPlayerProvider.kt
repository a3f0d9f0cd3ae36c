package com.veltavo.playerview

import android.content.Context
import android.util.AttributeSet

/**
 * Holds the player view attributes read from the first player view's XML, so the player classes
 * that have no view of their own read the same settings.
 */
object MediaPlayerProvider {
    private var attributes: PlayerViewAttributes? = null

    @Synchronized
    fun getOrCreate(context: Context, attrs: AttributeSet?): PlayerViewAttributes =
        attributes ?: PlayerViewAttributes(context, attrs).also { attributes = it }

    /**
     * Throws IllegalStateException until a player view has created the attributes.
     */
    @Synchronized
    fun getInstance(): PlayerViewAttributes =
        checkNotNull(attributes) { "No player view attributes have been created" }

    @Synchronized
    fun reset() {
        attributes = null
    }
}
