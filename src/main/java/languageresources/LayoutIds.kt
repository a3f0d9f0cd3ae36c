package languageresources

import com.cytario.tourmalet.R

/**
 * Text styles of a language section's title and subtitle.
 */
object LayoutIds {
    const val titleStyle = R.style.titleStyle
    const val subtitleStyle = R.style.subtitleStyle
}
