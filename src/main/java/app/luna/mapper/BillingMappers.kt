/*
 * Converts the client's billing and account models into the app's domain objects. The mappers are
 * function values that call one another: the product mapper runs each price plan through the price
 * plan mapper, which uses the HTML, period and currency helpers, and the subscription mapper
 * reuses the payment method, price plan and product mappers. Missing strings become empty strings
 * and missing lists become empty lists before mapping. The only shared state is the constant pause
 * code table, which the subscription mapper reads before it builds the status.
 */
package app.luna.mapper

import account.PaymentMethod
import account.PricePlan
import account.Product
import account.ProductPackage
import account.SubscriptionResult
import account.TerritoryOption
import android.text.SpannableStringBuilder
import app.collection.ContentRestrictionLevel
import app.collection.PartnerAttributes
import app.collection.ResultState
import app.device2.isLastElement
import app.platform.isNotNull
import com.veltavo.sonicclient.model.SBodyRichText
import com.veltavo.sonicclient.model.SContentRestrictionLevel
import com.veltavo.sonicclient.model.SPackage
import com.veltavo.sonicclient.model.SPartnerAttributes
import com.veltavo.sonicclient.model.SPaymentMethod
import com.veltavo.sonicclient.model.SPickerItem
import com.veltavo.sonicclient.model.SPricePlan
import com.veltavo.sonicclient.model.SProduct
import com.veltavo.sonicclient.model.SSubscription
import com.veltavo.sonicclient.model.SUserEntitlementsSummary
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

// Joins the text of all rich text blocks line by line, without the trailing line break.
private val plainTextMapper: (List<SBodyRichText>) -> String = { description ->
    StringBuffer().apply {
        // Every block adds its text and then a newline, so dropLast(1) removes only the final
        // newline; for example, blocks "a" and "b" give "a\nb\n", which becomes "a\nb". With no
        // blocks the buffer stays empty, and dropLast leaves it empty.
        description.forEach { bodyRichText ->
            bodyRichText.richTextContent?.blocks?.forEach { block ->
                append(block.text)
                append('\n')
            }
        }
    }.toString().dropLast(1)
}

/**
 * Items without HTML are skipped, and the rest are joined with "<br />" between them. The
 * last-element check runs against the unfiltered items list, not the filtered one. The builder's
 * toString returns the raw markup, not rendered text.
 */
val htmlTextMapper: (List<SBodyRichText>) -> String = { items ->
    SpannableStringBuilder().apply {
        items.filter { it.richTextHtml.isNotNull() }.forEach { text ->
            append(text.richTextHtml)
            if (!items.isLastElement(text)) {
                append("<br />")
            }
        }
    }.toString()
}

/**
 * A missing id or name becomes an empty string, and the products are passed in already mapped.
 */
private val packageMapper: (SPackage, List<Product>) -> ProductPackage = { sPackage, products ->
    ProductPackage(sPackage.id ?: "", sPackage.name ?: "", products)
}

/**
 * A null period, and any constant other than the four named here, falls back to Lifetime, the same
 * result as INFINITY.
 */
val periodMapper: (SPricePlan.Period?) -> PricePlan.Period2 = { period ->
    when (period) {
        SPricePlan.Period.WEEK -> PricePlan.Period2.Weekly
        SPricePlan.Period.MONTH -> PricePlan.Period2.Monthly
        SPricePlan.Period.YEAR -> PricePlan.Period2.Yearly
        SPricePlan.Period.INFINITY -> PricePlan.Period2.Lifetime
        else -> PricePlan.Period2.Lifetime
    }
}

/**
 * The price arrives as an integer count of minor units plus a number of decimal points; for
 * example, 1999 with 2 becomes 19.99. A missing price gives 0, and a missing count leaves the
 * integer unshifted. When no currency can be found, the formatted price is an empty string.
 */
val pricePlanMapper: (SPricePlan) -> PricePlan = { sPricePlan ->
    val currency = currencyOf(sPricePlan.currency ?: "")
    val price = toDecimal(sPricePlan.price ?: 0, sPricePlan.currencyDecimalPoints ?: 0)
    PricePlan(
        sPricePlan.id ?: "",
        price,
        currency,
        sPricePlan.inAppStoreId ?: "",
        htmlTextMapper(sPricePlan.description ?: emptyList()),
        periodMapper(sPricePlan.period),
        currency?.format(price) ?: "",
        sPricePlan.title ?: "",
        sPricePlan.secondaryTitle ?: ""
    )
}

/**
 * The body is rendered two ways: as HTML joined with breaks for the description, and as
 * newline-joined block text for the plain description. A null body gives an empty string for both.
 */
val productMapper: (SProduct) -> Product = { sProduct ->
    val id = sProduct.id ?: ""
    val name = sProduct.name ?: ""
    val alias = sProduct.alias ?: ""
    val pricePlans = (sProduct.pricePlans ?: emptyList()).map { pricePlanMapper(it) }
    val description = htmlTextMapper(sProduct.body ?: emptyList())
    val plainDescription = sProduct.body?.let { plainTextMapper(it) } ?: ""
    Product(id, alias, name, pricePlans, description, plainDescription)
}

/**
 * The pause code is looked up first so that a paused status can carry it; a missing or unknown
 * code gives null, which the status table turns into ServicePause. A missing or unknown status
 * string falls back to ExpiredStatus. The nested payment method, price plan and product are mapped
 * only when present and otherwise stay null.
 */
private val subscriptionMapper: (SSubscription) -> SubscriptionResult = { sSubscription ->
    val pauseCode = pauseCodes[sSubscription.pauseCode ?: ""]
    val status = pauseReasonMapper(sSubscription.pauseReason, pauseCode)[sSubscription.status ?: ""]
        ?: SubscriptionResult.SubscriptionStatus.ExpiredStatus
    SubscriptionResult(
        status,
        sSubscription.cancelationDate,
        sSubscription.endDate,
        sSubscription.nextRenewalDate,
        sSubscription.startDate,
        sSubscription.paymentMethod?.let { paymentMethodMapper(it) },
        sSubscription.pricePlan?.let { pricePlanMapper(it) },
        sSubscription.product?.let { productMapper(it) }
    )
}

/**
 * The three fields are copied as they are, with no defaults for nulls.
 */
val paymentMethodMapper: (SPaymentMethod) -> PaymentMethod = { sPaymentMethod ->
    PaymentMethod(sPaymentMethod.provider, sPaymentMethod.paymentType, sPaymentMethod.status)
}

/**
 * Maps one-to-one in the same order, copying each field without defaults.
 */
val partnerMapper: (List<SPartnerAttributes>) -> List<PartnerAttributes> = { sPartnerAttributes ->
    sPartnerAttributes.map { attributes ->
        PartnerAttributes(
            attributes.id,
            attributes.name,
            attributes.logoUrl,
            attributes.transparentLogoUrl,
            attributes.helpUrl,
            attributes.homeUrl,
            attributes.displayPriority
        )
    }
}

// Subscription status by its status code; a paused status carries the pause reason and code.
private val pauseReasonMapper: (String?, SubscriptionResult.PauseCode?) -> Map<String, SubscriptionResult.SubscriptionStatus> =
    { pauseReason, pauseCode ->
        mapOf(
            "ACTIVE" to SubscriptionResult.SubscriptionStatus.ActiveStatus,
            "CREATED" to SubscriptionResult.SubscriptionStatus.PendingStatus,
            "FAILED" to SubscriptionResult.SubscriptionStatus.ExpiredStatus,
            "CANCELED" to SubscriptionResult.SubscriptionStatus.CanceledStatus,
            "TERMINATED" to SubscriptionResult.SubscriptionStatus.TrialStatus,
            "PAUSED" to SubscriptionResult.SubscriptionStatus.Paused(
                pauseReason ?: "",
                pauseCode ?: SubscriptionResult.PauseCode.ServicePause
            )
        )
    }

/**
 * A pause code string that is not a key here gives null, not the ServicePause listed under
 * "UNKNOWN".
 */
private val pauseCodes: Map<String, SubscriptionResult.PauseCode> = mapOf(
    "GOOGLE_PAUSED" to SubscriptionResult.PauseCode.UserRequestedPause,
    "GOOGLE_ON_HOLD" to SubscriptionResult.PauseCode.PaymentPause,
    "UNKNOWN" to SubscriptionResult.PauseCode.ServicePause
)

/**
 * The active flag is checked first, so a summary with both flags set takes the active branch; a
 * summary with neither flag set gives Idle.
 */
val entitlementsMapper: (SUserEntitlementsSummary) -> ResultState = {
    when {
        it.hasActiveAcquiredCapabilities -> ResultState.Failed
        it.hasExpiredAcquiredCapabilities -> ResultState.Loaded
        else -> ResultState.Idle
    }
}

private val pickerItemMapper: (SPickerItem) -> TerritoryOption = { sPickerItem ->
    TerritoryOption(sPickerItem.baseApiUrl, sPickerItem.mainTerritoryCode, sPickerItem.realm)
}

/**
 * A null level gives an empty name and a null description.
 */
private val restrictionLevelMapper: (SContentRestrictionLevel?) -> ContentRestrictionLevel = { level ->
    ContentRestrictionLevel(level?.name ?: "", level?.description)
}

/**
 * Uses the default locale's currency format with only the currency replaced. The symbol therefore
 * comes from the currency, while separators come from the locale; for example, 19.99 in EUR under
 * a US locale prints as €19.99.
 */
private fun Currency.format(amount: Double): String =
    NumberFormat.getCurrencyInstance().apply { currency = this@format }.format(amount)

/**
 * BigDecimal moves the point exactly before converting to Double; for example, 1999 with 2 places
 * gives 19.99, and 0 places leaves 1999.
 */
private fun toDecimal(amount: Int, decimalPlaces: Int): Double =
    BigDecimal(amount).movePointLeft(decimalPlaces).toDouble()

// An empty code falls back to the currency of the default locale, or null if it has none.
private fun currencyOf(currencyCode: String): Currency? =
    if (currencyCode.isNotEmpty()) {
        // A non-empty code that Currency does not recognise makes getInstance throw
        // IllegalArgumentException, and nothing in this branch catches it.
        Currency.getInstance(currencyCode)
    } else {
        try {
            Currency.getInstance(Locale.getDefault())
        } catch (e: IllegalArgumentException) {
            null
        }
    }
