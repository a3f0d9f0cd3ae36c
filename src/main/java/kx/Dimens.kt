package kx

import com.cytario.tourmalet.R

/**
 * Dimension resources of the display-name screen.
 */
object Dimens {
    val topPadding = R.dimen.display_name_top_padding
    val textSize = R.dimen.display_name_text_size
    val spaceHeight = R.dimen.display_name_space_height
}
