package selnolin

import com.cytario.tourmalet.R

/**
 * The player view's default layouts, icon and subtitle style, used where its XML sets none.
 */
object LayoutIds {
    const val CONTROLLER = R.layout.controller
    const val FULLSCREEN_ICON = R.drawable.fullscreen_icon
    const val SUBTITLE_STYLE = R.style.subtitle_style
    const val ERROR = R.layout.error
}
