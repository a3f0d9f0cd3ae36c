/*
 * Pairs a drawable with a sampled flag and compares results by both values, not identity.
 */
package app.image3

import android.graphics.drawable.Drawable

internal class ImageResult(
    val drawable: Drawable,
    val isSampled: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageResult) return false
        if (drawable != other.drawable) return false
        return isSampled == other.isSampled
    }

    /**
     * Both fields are folded in with 31, so results that are equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + isSampled.hashCode()
        return result
    }
}
