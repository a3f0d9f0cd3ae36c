package app.epoxy

import com.cytario.tourmalet.R

/**
 * Colour resource ids the feed's text formatting reads.
 */
object ColorResource {
    const val mentionColor = R.color.mentionColor
}
