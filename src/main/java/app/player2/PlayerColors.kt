package app.player2

import com.cytario.tourmalet.R

/**
 * Colour resource ids the player overlay reads.
 */
object PlayerColors {
    const val BACKGROUND = R.color.player_overlay_scrim
}
