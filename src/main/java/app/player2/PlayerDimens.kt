package app.player2

import com.cytario.tourmalet.R

/**
 * Integer resources of the player view and its ad overlay.
 */
object PlayerDimens {
    const val defaultBufferSeconds = R.integer.defaultBufferSeconds
    const val ads_overlay_countdown_threshold = R.integer.ads_overlay_countdown_threshold
    // The cast thumbnail's size (MediaItemMappers): 0 x 0 is the Cast SDK's "size unknown", as WebImage(url) sends it.
    const val IMAGE_WIDTH = 0
    const val IMAGE_HEIGHT = 0
}
