/*
 * Holds one subscription record with empty-string defaults, and derives a premium entitlement
 * check and a joined package-and-plan string.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep
import model.StatusChecks

@Keep
data class UserSubscriptions(
    val origin: String = "",
    val requestID: String = "",
    val sonicPackageID: String = "",
    val sonicPricePlanID: String = "",
    val sonicProductID: String = "",
    val sonicSubID: String = "",
    val status: String = ""
) {
    /**
     * True only when the status is active and the package ID starts with Racepass, ignoring case.
     */
    fun isEntitledToPremiumContent(): Boolean {
        return if (StatusChecks.isActive(status)) {
            sonicPackageID.startsWith("Racepass", true)
        } else {
            false
        }
    }

    override fun toString(): String {
        return "Product name = $sonicPackageID"
    }

    fun userProperty(): String{
        // Example: Racepass and monthly give Racepass_monthly.
        return sonicPackageID+underscore+sonicPricePlanID
    }

    private val underscore = "_"
}
