package app.epoxy2

import com.cytario.tourmalet.R

/**
 * Layouts the epoxy models inflate (constants, so Java callers read them as static fields).
 */
object LayoutIds {
    const val daldevoOptionalInfo = R.layout.view_holder_daldevo_optional_info
    const val media_preview = R.layout.view_holder_media_preview
    const val separatorItem = R.layout.view_holder_separator_view
}
