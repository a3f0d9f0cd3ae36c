package app.billing4

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.android.billingclient.api.Purchase
import com.cytario.tourmalet.base.billing.services.AcknowledgeSubscriptionWorker
import com.cytario.tourmalet.base.billing.services.CreateSubscriptionWorker

/**
 * Starts the subscription work for a purchase (register it with the backend, then acknowledge it
 * with the store) as unique work named by its purchase token, and gives that name as the label:
 * the subscription screen follows the transaction through it (SubscriptionTransactionInfoImpl).
 * A purchase whose work already exists keeps it.
 */
class PurchaseLabelResolverImpl(private val context: Context) : PurchaseLabelResolver {

    override fun describePurchase(purchase: Purchase): String {
        val name = purchase.purchaseToken
        val create = OneTimeWorkRequestBuilder<CreateSubscriptionWorker>()
            .setInputData(
                workDataOf(
                    "purchase_sku" to purchase.skus.firstOrNull(),
                    "purchase_key" to purchase.purchaseToken,
                    "request_doc_action" to "create"
                )
            )
            .build()
        WorkManager.getInstance(context)
            .beginUniqueWork(name, ExistingWorkPolicy.KEEP, create)
            .then(OneTimeWorkRequestBuilder<AcknowledgeSubscriptionWorker>().build())
            .enqueue()
        return name
    }
}
