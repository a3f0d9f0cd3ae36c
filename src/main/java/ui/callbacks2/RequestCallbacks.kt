/*
 * Carries a route string with an optional TextRegion, plus a separate load callback.
 */
package ui.callbacks2

import text.TextRegion

interface RequestCallbacks {
    fun onRequest(
        route: String,
        region: TextRegion?
    )
    fun onLoad()
}
