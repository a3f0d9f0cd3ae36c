/*
 * Holds one subscription's status, dates, payment method, price plan and product. Every field
 * except status may be null, and Paused is the only status that carries data.
 */
package account

import java.util.Date

data class SubscriptionResult(
    val status: SubscriptionStatus,
    var cancellationDate: Date?,
    val endDate: Date?,
    val nextRenewalDate: Date?,
    val startDate: Date?,
    val paymentMethod: PaymentMethod?,
    val pricePlan: PricePlan?,
    val product: Product?
) {
    sealed class SubscriptionStatus {
        object TrialStatus : SubscriptionStatus()
        object ActiveStatus : SubscriptionStatus()
        object CanceledStatus : SubscriptionStatus()
        object PendingStatus : SubscriptionStatus()
        object ExpiredStatus : SubscriptionStatus()
        data class Paused(
            val reason: String,
            val code: PauseCode
        ) : SubscriptionStatus()
    }

    sealed class PauseCode {
        object PaymentPause : PauseCode()
        object UserRequestedPause : PauseCode()
        object ServicePause : PauseCode()
    }

}
