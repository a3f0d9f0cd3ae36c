/*
 * Builds paywall card models from Play Billing SkuDetails. Each public builder validates the
 * chosen SKU's price through PriceValidator and attaches the other plan's price as the
 * alternative. It then fills titles, badges, saving text and price wording from string resources
 * and remote-config keys. Remote-config values are read lazily on first use and kept for the life
 * of the builder. The three fallback wordings and the next calendar year are captured at
 * construction. Price wording is a template whose bracketed placeholders are swapped for price
 * fields and the formatted promotion end, and a configured wording replaces the resource fallback
 * only when it is non-empty.
 */
package subscription.pricing

import app.context.ResourceProvider
import app.date.DateFormatter
import app.subscription.model.IndividualCard
import app.subscription.model.LegalText
import app.subscription.model.Price
import app.subscription.model.SkuWording
import app.subscription.model.SpecialCaseRequirements
import app.subscription.model.SubscriptionCard
import app.subscription.model.SubscriptionPlanPoint
import com.android.billingclient.api.SkuDetails
import config.remote.RemoteConfigReader
import app.style.CardStyle as LinkConfig
import paywall.LinkResources
import paywall.Resources
import prices.PriceValidator
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale

class DefaultOfferBuilder(
    private val resources: ResourceProvider,
    private val priceValidator: PriceValidator,
    private val remoteConfigReader: RemoteConfigReader,
) : OfferBuilder {

    // region Config and resources

    private val subscriptionTerms by lazy {
        // Read from remote config on first access only, so later config changes are not seen by
        // this builder instance.
        remoteConfigReader.getString("subscriptionTermsAndroid")
    }

    private val termsCheckboxEnabled by lazy {
        // Becomes the visible flag of the terms checkbox in buildTermsCheckbox.
        remoteConfigReader.getBoolean("subscriptionTermsCheckbox")
    }

    private val termsLinkWording by lazy {
        remoteConfigReader.getString("skuWordingLink")
    }

    /**
     * Loaded eagerly at construction, unlike the lazy remote values. It is the fallback template
     * for annual SKUs without a percentage difference.
     */
    private val shortPriceWording = resources.getString(Resources.SHORT_PRICE_WORDING)

    /**
     * Fallback template for the gcn_monthly SKU when the configured monthly wording resolves to an
     * empty string.
     */
    private val monthlyPriceWording = resources.getString(Resources.MONTHLY_PRICE_WORDING)

    /**
     * Fallback template for annual SKUs that have a percentage difference, used when the promo
     * wording is empty.
     */
    private val fullPriceWording = resources.getString(Resources.FULL_PRICE_WORDING)

    private val standardMonthlyWording by lazy {
        // The remote value is a resource key, not text, and it is resolved through getStringByKey.
        // An empty result makes formatMonthlyText fall back to monthlyPriceWording.
        resources.getStringByKey(remoteConfigReader.getString("standardMonthlySKUWording"))
    }

    private val standardAnnualWording by lazy {
        resources.getStringByKey(remoteConfigReader.getString("standardAnnualSKUWording"))
    }

    private val promoAnnualWording by lazy {
        resources.getStringByKey(remoteConfigReader.getString("promoAnnualSKUWording"))
    }

    private val promotionEnd by lazy {
        // Raw date string that formatEndDate and formatEndTime reformat into the default locale's
        // short date and short time.
        remoteConfigReader.getString("promotionEnd")
    }
    // endregion

    // region Business logic
    private val forthcomingYear = 1 + Calendar.getInstance().get(Calendar.YEAR)

    /**
     * Price derivation is the same as in createPaywallVariant. The validated price, carrying the
     * alternative plan's price, drives the title, saving text and price wording, so a gcn_yearly
     * SKU with a non-empty percentageDifference gets the SAVING_ON title and the full promo
     * template.
     */
    override fun createPaywall(
        skuPackages: Map<String, SkuDetails>,
        packageDetails: SkuDetails,
    ): SubscriptionCard {
        // The other plan's price, or an empty string when that SKU is missing from skuPackages.
        val alternativeSkuPrice = findAlternativeSkuPrice(skuPackages, packageDetails.sku)
        // The copy replaces only alternativePrice, so every builder below sees the validated
        // fields plus the other plan's price.
        val price = priceValidator.validate(packageDetails).copy(
            alternativePrice = alternativeSkuPrice,
        )

        return SubscriptionCard(
            title = buildCtaText(packageDetails.sku, price.percentageDifference),
            priceFooter = buildTitle(packageDetails.sku),
            buttonText = resources.getString(Resources.GO_NOW),
            bulletPoints = buildListItems(),
            racePassInfoText = resources.getString(Resources.RACEPASS_INFO),
            legalText = buildTerms(),
            skuWording = buildPriceOption(packageDetails.sku, price),
            style = buildLinks(),
            price = price,
            promoText = buildSavingText(packageDetails.sku, price.percentageDifference)
        )
    }

    /**
     * Produces the individual card variant. isPromotionOn is true exactly when the SKU has a
     * non-empty introductoryPrice.
     */
    override fun createPaywallVariant(
        skuPackages: Map<String, SkuDetails>,
        packageDetails: SkuDetails,
    ): IndividualCard {
        val alternativeSkuPrice = findAlternativeSkuPrice(skuPackages, packageDetails.sku)
        val price = priceValidator.validate(packageDetails).copy(
            alternativePrice = alternativeSkuPrice,
        )

        return IndividualCard(
            headerTitle = buildSavingText(packageDetails.sku, price.percentageDifference),
            title = buildCtaText(packageDetails.sku, price.percentageDifference),
            buttonText = resources.getString(Resources.GO_NOW),
            priceFooter = buildTitle(packageDetails.sku),
            isPromotionOn = packageDetails.introductoryPrice.isNotEmpty(),
            cardSkuType = packageDetails.sku,
            skuWording = buildPriceOption(packageDetails.sku, price),
            cardStyle = buildLinks(),
            price = price,
        )
    }

    // endregion

    // region Subscription price and configuration
    private fun findAlternativeSkuPrice(skuPackage: Map<String, SkuDetails>, subscriptionSku: String): String {
        // Only gcn_yearly maps to the monthly price. Any other SKU, including gcn_monthly or an
        // unknown one, gets the yearly price: "gcn_monthly" reads skuPackage["gcn_yearly"].
        return if (subscriptionSku == "gcn_yearly") {
            skuPackage["gcn_monthly"]?.price ?: ""
        } else {
            skuPackage["gcn_yearly"]?.price ?: ""
        }
    }
    // endregion

    // region Wordings on the card

    private fun buildListItems(): List<SubscriptionPlanPoint> {
        // Six fixed bullet points, keyed key1 to key6, all with the same list style.
        return listOf(
            SubscriptionPlanPoint("key1", listItemStyle, resources.getString(Resources.FREE_RECIPES)),
            SubscriptionPlanPoint("key2", listItemStyle, resources.getString(Resources.FLIP_CARDS)),
            SubscriptionPlanPoint("key3", listItemStyle, resources.getString(Resources.SPESIALIST)),
            SubscriptionPlanPoint("key4", listItemStyle, resources.getString(Resources.READY_TO_EATS)),
            SubscriptionPlanPoint("key5", listItemStyle, resources.getString(Resources.NO_ADS_AND_SPOTS)),
            SubscriptionPlanPoint("key6", listItemStyle, resources.getString(Resources.SHORTCUTS)),
        )
    }

    private fun buildTerms(): LegalText {
        val checkBoxContainer = buildTermsCheckbox()
        // The terms come from a remote-config value resolved through resources.text, while the
        // checkbox comes from resources and a remote flag.
        val subscriptionTermsText = resources.text(getSubscriptionTerms())
        return LegalText(subscriptionTermsText, checkBoxContainer)
    }

    private fun buildTermsCheckbox(): SpecialCaseRequirements {
        val visible = getTermsCheckboxEnabled()
        val text = resources.getString(Resources.TERMS_TEXT)
        return SpecialCaseRequirements(text, visible)
    }

    /**
     * Picks the price template. The monthly SKU gets the monthly wording. Any other SKU with an
     * empty percentageDifference gets the short annual wording. Everything else gets the full
     * promo wording. Every branch pairs the text with the same link wording.
     */
    private fun buildPriceOption(skuType: String, price: Price): SkuWording {
        return when {
            // Checked first, so the monthly SKU never reaches the promo branch even when it has a
            // percentage difference.
            skuType == "gcn_monthly" -> {
                val monthlyMessage = formatMonthlyText(
                    price,
                    monthlyPriceWording,
                    getStandardMonthlyWording(),
                )
                SkuWording(monthlyMessage, getTermsLinkWording())
            }

            price.percentageDifference.isEmpty() -> {
                val standardMessage = formatMonthlyText(
                    price,
                    shortPriceWording,
                    getStandardAnnualWording(),
                )
                SkuWording(standardMessage, getTermsLinkWording())
            }

            else -> {
                SkuWording(formatFullPriceText(price), getTermsLinkWording())
            }
        }
    }

    /**
     * Terms and privacy links, identical on both card kinds.
     */
    private fun buildLinks() = LinkConfig(LinkResources.TERMS_AND_CONDITIONS, LinkResources.PRIVACY_POLICY)

    /**
     * For non-monthly SKUs an empty percentage gives getSavingLabel(true), that is
     * SAVE_PERCENTAGE_OFF; a non-empty one gives SAVING_ON.
     */
    private fun buildCtaText(skuType: String, savingPercentage: String) = when (skuType) {
        "gcn_monthly" -> resources.getString(Resources.TRY_IT_NOW)
        else -> getSavingLabel(savingPercentage.isEmpty())
    }

    /**
     * gcn_monthly gets the permanent badge and every other SKU the promotion badge.
     */
    private fun buildTitle(skuType: String) = when (skuType) {
        "gcn_monthly" -> resources.getString(Resources.PERMANENT_BADGE)
        else -> resources.getString(Resources.PROMOTION_BADGE)
    }

    /**
     * Only gcn_yearly gets saving text, and every other SKU gets an empty string. A non-empty
     * percentage is inserted through String.format, so SAVE_TEXT_USUAL needs a matching format
     * specifier.
     */
    private fun buildSavingText(skuType: String, savingPercentage: String) = when (skuType) {
        "gcn_yearly" -> {
            if (savingPercentage.isEmpty()) {
                resources.getString(Resources.SAVE_TEXT_STANDARD)
            } else {
                String.format(resources.getString(Resources.SAVE_TEXT_USUAL), savingPercentage)
            }
        }

        else -> ""
    }

    private fun formatEndDate(): String {
        val promotionEnd = getPromotionEnd()
        val outputFormat =
            DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
        return DateFormatter.reformatDate(promotionEnd, outputFormat)
    }

    private fun formatEndTime(): String {
        val promotionEnd = getPromotionEnd()
        val outputFormat =
            DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
        return DateFormatter.reformatDate(promotionEnd, outputFormat)
    }

    /**
     * Here [FULL_PRICE] becomes renewalPrice and [PROMO_PRICE] becomes displayPrice. Both end
     * formatters run on every call, because replace arguments are evaluated even when the template
     * lacks those placeholders.
     */
    private fun formatFullPriceText(price: Price): String {
        return pickKeyOrDefault(fullPriceWording, getPromotionWording())
            .replace(fullPricePlaceholder, price.renewalPrice)
            .replace(promoPricePlaceholder, price.displayPrice)
            .replace(halfPricePlaceholder, price.sixMonthsPrice)
            .replace(promoEndTimePlaceholder, formatEndTime())
            .replace(promoEndDatePlaceholder, formatEndDate())
    }

    /**
     * An empty key means nothing was configured, so the resource fallback is used. Note that the
     * fallback is the first argument.
     */
    private fun pickKeyOrDefault(fallback: String, key: String) = if (key.isEmpty()) {
        fallback
    } else {
        key
    }

    /**
     * In this template [FULL_PRICE] means displayPrice, unlike formatFullPriceText.
     * [FORTHCOMING_YEAR] becomes the construction year plus one, so a builder created in year Y
     * writes Y+1.
     */
    private fun formatMonthlyText(price: Price, fallback: String, key: String): String {
        return pickKeyOrDefault(fallback, key)
            .replace(fullPricePlaceholder, price.displayPrice)
            .replace(alternativePricePlaceholder, price.alternativePrice)
            .replace(halfPricePlaceholder, price.sixMonthsPrice)
            .replace(forthcomingYearPlaceholder, forthcomingYear.toString())
    }

    // endregion

    // region Wording configuration on backend

    @JvmName("readSubscriptionTerms") // the lazy property above has the getter name getSubscriptionTerms
    private fun getSubscriptionTerms() = subscriptionTerms

    @JvmName("readTermsLinkWording") // the lazy property above has the getter name getTermsLinkWording
    private fun getTermsLinkWording() = termsLinkWording

    @JvmName("readTermsCheckboxEnabled") // the lazy property above has the getter name getTermsCheckboxEnabled
    private fun getTermsCheckboxEnabled() = termsCheckboxEnabled

    /**
     * savingOff is true when the saving percentage is empty.
     */
    private fun getSavingLabel(savingOff: Boolean) = if (savingOff) {
        resources.getString(Resources.SAVE_PERCENTAGE_OFF)
    } else {
        resources.getString(Resources.SAVING_ON)
    }

    @JvmName("readStandardAnnualWording") // the lazy property above has the getter name getStandardAnnualWording
    private fun getStandardAnnualWording() = standardAnnualWording

    @JvmName("readStandardMonthlyWording") // the lazy property above has the getter name getStandardMonthlyWording
    private fun getStandardMonthlyWording() = standardMonthlyWording

    private fun getPromotionWording() = promoAnnualWording

    @JvmName("readPromotionEnd") // the lazy property above has the getter name getPromotionEnd
    private fun getPromotionEnd() = promotionEnd
    // endregion

    // region Private properties

    private val listItemStyle: String = "unordered-list-item"

    /**
     * Placeholders are literal substrings replaced with String.replace, so every occurrence is
     * swapped and any placeholder a template path doesn't handle stays in the text.
     */
    private val fullPricePlaceholder = "[FULL_PRICE]"

    private val alternativePricePlaceholder = "[ALTERNATIVE_PRICE]"

    private val halfPricePlaceholder = "[HALF_PRICE]"

    private val promoPricePlaceholder = "[PROMO_PRICE]"

    private val forthcomingYearPlaceholder = "[FORTHCOMING_YEAR]"

    private val promoEndTimePlaceholder = "[PROMO_END_TIME]"

    private val promoEndDatePlaceholder = "[PROMO_END_DATE]"
// endregion
}
