/*
 * Maps card status strings to enum constants; parseStatus lowercases the input and each constant's
 * cardStatus with Locale.ROOT so matching ignores case and system locale.
 */
package app.competition

import java.util.Locale

enum class CardStatus(public val cardStatus: String) {
    Approved(cardStatus = "APPROVED"),
    Pending(cardStatus = "PENDING"),
    Uploading(cardStatus = "UPLOADING"),
    Failed(cardStatus = "FAILED_UPLOADING"),
    Rejected(cardStatus = "REJECTED");

    companion object {

        /**
         * Approved has no branch of its own, so "approved", an empty string or any unknown text
         * returns Approved; for example "Failed_Uploading" returns Failed.
         */
        fun parseStatus(status: String): CardStatus {
            return when (status.lowercase(Locale.ROOT)) {
                Failed.cardStatus.lowercase(Locale.ROOT) -> Failed
                Uploading.cardStatus.lowercase(Locale.ROOT) -> Uploading
                Pending.cardStatus.lowercase(Locale.ROOT) -> Pending
                Rejected.cardStatus.lowercase(Locale.ROOT) -> Rejected
                else -> Approved
            }
        }
    }
}
