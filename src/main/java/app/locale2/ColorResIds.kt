package app.locale2

import com.cytario.tourmalet.R

/**
 * Colour resources of the onboarding header, links and social link fields.
 */
object ColorResIds {
    val headerLabel = R.color.header_label
    val linkText = R.color.link_text
    val linkHighlight = R.color.link_highlight
    val textFieldAccent = R.color.text_field_accent
    val textFieldBackground = R.color.text_field_background
    val textFieldUnfocusedIndicator = R.color.text_field_unfocused_indicator
}
