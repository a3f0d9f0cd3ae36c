/*
 * Gives the paywall card texts' string resource ids constant names, so they can serve as `when`
 * branches and be used from Java. Each value is the R.string id of the same name, so renaming a
 * string resource means renaming its constant here too.
 */
package paywall

import com.cytario.tourmalet.R

/** Resource ids of the texts on the paywall cards (DefaultOfferBuilder). */
object Resources {
    const val SHORT_PRICE_WORDING = R.string.SHORT_PRICE_WORDING
    const val MONTHLY_PRICE_WORDING = R.string.MONTHLY_PRICE_WORDING
    const val FULL_PRICE_WORDING = R.string.FULL_PRICE_WORDING
    const val GO_NOW = R.string.GO_NOW
    const val RACEPASS_INFO = R.string.RACEPASS_INFO
    const val FREE_RECIPES = R.string.FREE_RECIPES
    const val FLIP_CARDS = R.string.FLIP_CARDS
    const val SPESIALIST = R.string.SPESIALIST
    const val READY_TO_EATS = R.string.READY_TO_EATS
    const val NO_ADS_AND_SPOTS = R.string.NO_ADS_AND_SPOTS
    const val SHORTCUTS = R.string.SHORTCUTS
    const val TERMS_TEXT = R.string.TERMS_TEXT
    const val TRY_IT_NOW = R.string.TRY_IT_NOW
    /**
     * Like every constant here, these only name string ids. Which badge or saving text appears is
     * decided by the code that reads them.
     */
    const val PERMANENT_BADGE = R.string.PERMANENT_BADGE
    const val PROMOTION_BADGE = R.string.PROMOTION_BADGE
    const val SAVE_TEXT_STANDARD = R.string.SAVE_TEXT_STANDARD
    const val SAVE_TEXT_USUAL = R.string.SAVE_TEXT_USUAL
    const val SAVE_PERCENTAGE_OFF = R.string.SAVE_PERCENTAGE_OFF
    const val SAVING_ON = R.string.SAVING_ON
}
