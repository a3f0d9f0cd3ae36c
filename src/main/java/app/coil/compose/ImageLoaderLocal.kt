/*
 * Exposes one g1_2 value, created once when the object is first used.
 */
package app.coil.compose

import l1.g1_2
import app.coil.compose.g_2

object ImageLoaderLocal {

    private val imageLoader: g1_2<l6.g_2> = g_2.b(null, 1, null)

    val current: g1_2<l6.g_2>
        get() = imageLoader
}
