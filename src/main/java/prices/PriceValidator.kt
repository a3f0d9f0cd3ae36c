package prices

import app.subscription.model.Price
import com.android.billingclient.api.SkuDetails
import java.text.NumberFormat
import java.time.Period
import java.util.Currency
import java.util.Locale

/**
 * Reads a store plan's prices into the card's [Price]: the price shown now (the introductory one
 * while a promotion runs), the price it renews at, the saving of the promotion in whole percent
 * ("" without one) and what six months of the shown price come to. alternativePrice stays empty:
 * it comes from the other plan.
 */
class PriceValidator {

    fun validate(skuDetails: SkuDetails): Price {
        val promotion = skuDetails.introductoryPrice.isNotEmpty() &&
            skuDetails.introductoryPriceAmountMicros in 0 until skuDetails.priceAmountMicros
        val displayMicros = if (promotion) skuDetails.introductoryPriceAmountMicros else skuDetails.priceAmountMicros
        return Price(
            displayPrice = if (promotion) skuDetails.introductoryPrice else skuDetails.price,
            renewalPrice = skuDetails.price,
            percentageDifference = if (promotion) {
                ((skuDetails.priceAmountMicros - displayMicros) * 100 / skuDetails.priceAmountMicros).toString()
            } else {
                ""
            },
            sixMonthsPrice = sixMonthsPrice(displayMicros, skuDetails.subscriptionPeriod, skuDetails.priceCurrencyCode),
        )
    }

    /** The amount scaled from the plan's billing period (ISO 8601, "P1M", "P1Y") to six months; "" for other periods. */
    private fun sixMonthsPrice(amountMicros: Long, period: String, currencyCode: String): String {
        val months = runCatching { Period.parse(period).toTotalMonths() }.getOrDefault(0L)
        if (months <= 0L || currencyCode.isEmpty()) return ""
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        format.currency = runCatching { Currency.getInstance(currencyCode) }.getOrNull() ?: return ""
        return format.format(amountMicros * 6 / months / MICROS)
    }

    private companion object {
        const val MICROS = 1_000_000.0
    }
}
