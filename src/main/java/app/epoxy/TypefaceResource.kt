package app.epoxy

import com.cytario.tourmalet.R

/**
 * Font resource ids the feed's text formatting reads (links take the bold or regular face).
 */
object TypefaceResource {
    const val bold = R.font.bold
    const val regular = R.font.regular
}
