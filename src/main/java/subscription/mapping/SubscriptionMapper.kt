package subscription.mapping

import com.cytario.tourmalet.base.data.model.Included
import com.cytario.tourmalet.base.data.model.SubscriptionStatus
import com.cytario.tourmalet.base.model.UserSubscriptions

class SubscriptionMapper {
    /**
     * Yields one entry per status, in the same order as the input.
     */
    fun toUserSubscriptions(
        data: List<SubscriptionStatus>,
        includedExtras: List<Included>
    ): List<UserSubscriptions> = data.map { status ->
        val extra = includedExtras.find { it.id.equals(status.relationships.product.data.id, ignoreCase = true) }
        // Extras are matched on product id ignoring case; with no match, the alias becomes an
        // empty string (UserSubscriptions keeps no product name).
        UserSubscriptions(
            sonicPackageID = extra?.attributes?.alias ?: "",
            sonicPricePlanID = status.relationships.pricePlan.data.id,
            status = status.attributes.status
        )
    }
}
