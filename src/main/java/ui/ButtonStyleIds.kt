package ui

import com.cytario.tourmalet.R

/**
 * Colours of the race header's tertiary button: highlighted or normal.
 */
object ButtonStyleIds {
    const val highlighted = R.color.highlighted
    const val normal = R.color.normal
}
