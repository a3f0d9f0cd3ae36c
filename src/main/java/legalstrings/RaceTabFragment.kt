package legalstrings

import res.R

/**
 * Titles of the legal screen's rows, first to seventh, in the order LegalScreen shows them.
 */
object RaceTabFragment {
    val firstRowTitle = R.string.legal_information
    val secondRowTitle = R.string.legal_terms
    val thirdRowTitle = R.string.legal_privacy
    val fourthRowTitle = R.string.legal_cookies
    val fifthRowTitle = R.string.legal_community
    val sixthRowTitle = R.string.legal_ccpa
    val seventhRowTitle = R.string.legal_delete
}
