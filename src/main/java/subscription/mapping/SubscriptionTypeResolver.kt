/*
 * Works out which billing provider backs a user's subscriptions. Only the first status that
 * StatusChecks reports as active is considered. A VIP type gives VIP, and any type other than VIP
 * or IAP gives WEB. For IAP, the payment method is looked up among the included extras by id and
 * its provider name is matched against the enum. All matches ignore case, and a failed lookup
 * falls back to NONE.
 */
package subscription.mapping

import com.cytario.tourmalet.base.data.model.Included
import com.cytario.tourmalet.base.data.model.SubscriptionStatus
import app.billing.BillingProvider
import model.StatusChecks

class SubscriptionTypeResolver {
    private val vipType = "VIP"
    private val iapType = "IAP"

    private fun resolveIapProvider(subStatus: SubscriptionStatus, includedExtras: List<Included>): BillingProvider {
        val paymentId = subStatus.relationships.paymentMethod.data.id
        val paymentMethod = includedExtras.find { it.id.equals(paymentId, ignoreCase = true) }

        return paymentMethod?.let { method ->
            findProviderByName(method.attributes.provider)
        } ?: BillingProvider.NONE
    }

    private fun findProviderByName(providerName: String?): BillingProvider {
        return BillingProvider.values().find {
            it.name.equals(providerName, ignoreCase = true)
        } ?: BillingProvider.NONE
    }

    fun resolveSubscriptionType(
        data: List<SubscriptionStatus>,
        includedExtras: List<Included>
    ): BillingProvider {
        // With no active status, including when the list is empty, the result is NONE.
        val activeSub = data.find { StatusChecks.isActive(it.attributes.status) }
        if (activeSub == null) {
            return BillingProvider.NONE
        }
        return activeSub.attributes.type.let {
            when {
                it.equals(vipType, ignoreCase = true) -> BillingProvider.VIP
                it.equals(iapType, ignoreCase = true) -> resolveIapProvider(activeSub, includedExtras)
                else -> BillingProvider.WEB
            }
        }
    }
}
