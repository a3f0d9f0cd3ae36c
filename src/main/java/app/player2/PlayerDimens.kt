package app.player2

import com.cytario.tourmalet.R

/**
 * Integer resources of the player view and its ad overlay.
 */
object PlayerDimens {
    const val defaultBufferSeconds = R.integer.defaultBufferSeconds
    const val ads_overlay_countdown_threshold = R.integer.ads_overlay_countdown_threshold
}
