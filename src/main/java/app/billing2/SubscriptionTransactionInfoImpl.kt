package app.billing2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import subscription.pricing.SubscriptionStateFramework
import subscription.SubscriptionStatus as SubscriptionState

/**
 * Tracks the state of a subscription transaction through its unique WorkManager work
 */
class SubscriptionTransactionInfoImpl(
    private val context: Context
) : SubscriptionStateFramework {

    /**
     * Done once the first work item for this unique name is finished, whether succeeded,
     * failed or cancelled; Saving otherwise.
     */
    override fun observeState(tag: String): Flow<SubscriptionState> {

        return try {
            // tag is used as the unique work name, not as a WorkManager tag.
            val liveData: LiveData<List<WorkInfo>> =
                WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData(tag)
            liveData.asFlow()
                .map { workInfoList ->
                    if (workInfoList.firstOrNull()?.state?.isFinished == true) {
                        SubscriptionState.Done
                    } else {
                        SubscriptionState.Saving
                    }
                }
        } catch (c: CancellationException) {
            // Rethrown so cancellation is not turned into a fallback flow.
            throw (c)
        } catch (e: Exception) {
            flow<SubscriptionState> { emit(SubscriptionState.Done) }
        }
    }
}
