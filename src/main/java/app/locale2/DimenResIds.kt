package app.locale2

import com.cytario.tourmalet.R

/**
 * Dimension resources of the onboarding header.
 */
object DimenResIds {
    val headerLabelTextSize = R.dimen.header_label_text_size
}
