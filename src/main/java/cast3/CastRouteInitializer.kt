/*
 * Lets callers bind a media route button without knowing how it is set up.
 */
package cast3

import androidx.mediarouter.app.MediaRouteButton

abstract interface CastRouteInitializer {
    abstract fun bindRouteButton(mediaRouteButton: MediaRouteButton)
}
