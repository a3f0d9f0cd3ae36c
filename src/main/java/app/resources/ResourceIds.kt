package app.resources

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of ResourceIds read (constants, so they serve `when` branches and Java callers).
 */
object ResourceIds {
    const val container = R.id.container
    const val divider = R.id.divider
    const val icon = R.id.icon
    const val subtitle = R.id.subtitle
    const val title = R.id.title
    const val toggle = R.id.toggle
}
