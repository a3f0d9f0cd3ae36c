// Stand-in for the Play Store's in-app billing service (the store app, absent on this device), as the served Play
// Billing library (5.1.0) binds it: the AIDL service "com.android.vending.billing.IInAppBillingService", API version 3.
// It sells the subscriptions of its catalogue: a details request is answered with the asked products that it holds
// (price, currency, period); the user owns no purchase, and a purchase is refused (this store takes no payment), so
// nothing here is ever paid. The device's part (the store installed, its service bound) is done by the test host.
package playstore

import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import org.json.JSONObject

class PlayStoreBilling : Binder() {

    /** A subscription on sale: its SKU, name, price in micros of [currency] and billing period (ISO 8601). */
    class Product(val sku: String, val title: String, val priceMicros: Long, val currency: String, val period: String) {
        fun details(): String = JSONObject()
            .put("productId", sku).put("type", "subs").put("title", "$title (Tourmalet)").put("name", title)
            .put("description", title).put("price", price()).put("price_amount_micros", priceMicros)
            .put("price_currency_code", currency).put("subscriptionPeriod", period).toString()

        private fun price() = java.text.NumberFormat.getCurrencyInstance(java.util.Locale.UK)
            .apply { this.currency = java.util.Currency.getInstance(this@Product.currency) }.format(priceMicros / 1e6)
    }

    val catalogue = listOf(
        Product("gcn_yearly", "Annual pass", 39_990_000, "GBP", "P1Y"),
        Product("gcn_monthly", "Monthly pass", 4_990_000, "GBP", "P1M"),
    )

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code == INTERFACE_TRANSACTION) return super.onTransact(code, data, reply, flags)
        data.enforceInterface(DESCRIPTOR)
        val apiVersion = data.readInt()
        data.readString() // the calling package
        reply!!.writeNoException()
        when (code) {
            // isBillingSupported(apiVersion, package, type[, extra params])
            IS_BILLING_SUPPORTED, IS_BILLING_SUPPORTED_EXTRA -> reply.writeInt(if (apiVersion == API_VERSION) OK else BILLING_UNAVAILABLE)
            // getSkuDetails(apiVersion, package, type, {ITEM_ID_LIST})
            GET_SKU_DETAILS -> {
                val type = data.readString()
                val asked = readBundle(data)?.getStringArrayList("ITEM_ID_LIST").orEmpty()
                val found = catalogue.filter { type == "subs" && it.sku in asked }.map { it.details() }
                writeBundle(reply, Bundle().apply { putInt(RESPONSE_CODE, OK); putStringArrayList("DETAILS_LIST", ArrayList(found)) })
            }
            // getPurchases(apiVersion, package, type, continuationToken): this user has bought nothing
            GET_PURCHASES -> writeBundle(reply, Bundle().apply {
                putInt(RESPONSE_CODE, OK)
                listOf("INAPP_PURCHASE_ITEM_LIST", "INAPP_PURCHASE_DATA_LIST", "INAPP_DATA_SIGNATURE_LIST")
                    .forEach { putStringArrayList(it, ArrayList()) }
            })
            // Every other call (a purchase's buy intent, above all) is refused: no payment is taken here.
            else -> if (code == CONSUME_PURCHASE) reply.writeInt(BILLING_UNAVAILABLE) else writeBundle(reply, Bundle().apply {
                putInt(RESPONSE_CODE, BILLING_UNAVAILABLE)
                putString("DEBUG_MESSAGE", "This device's store takes no payment")
            })
        }
        return true
    }

    private fun readBundle(parcel: Parcel): Bundle? = if (parcel.readInt() == 0) null else Bundle.CREATOR.createFromParcel(parcel)

    private fun writeBundle(parcel: Parcel, bundle: Bundle) {
        parcel.writeInt(1)
        bundle.writeToParcel(parcel, 0)
    }

    companion object {
        const val DESCRIPTOR = "com.android.vending.billing.IInAppBillingService"
        const val BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND"
        const val PACKAGE = "com.android.vending"
        private const val API_VERSION = 3
        private const val RESPONSE_CODE = "RESPONSE_CODE"
        private const val OK = 0
        private const val BILLING_UNAVAILABLE = 3
        private const val IS_BILLING_SUPPORTED = 1
        private const val GET_SKU_DETAILS = 2
        private const val GET_PURCHASES = 4
        private const val CONSUME_PURCHASE = 5
        private const val IS_BILLING_SUPPORTED_EXTRA = 10
    }
}
