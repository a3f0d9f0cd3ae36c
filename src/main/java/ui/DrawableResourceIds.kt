package ui

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of DrawableResourceIds read (constants, so they serve `when` branches and Java callers).
 */
object DrawableResourceIds {
    const val navigationIcon = R.drawable.navigation_icon
}
