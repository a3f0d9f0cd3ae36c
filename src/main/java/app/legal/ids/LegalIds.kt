package app.legal.ids

import com.cytario.tourmalet.R

/**
 * Destinations the legal section opens inside the app rather than as web pages.
 */
object LegalIds {
    val CCPA = R.id.legal_ccpa_section
    val DELETE = R.id.legal_erase_data
}
