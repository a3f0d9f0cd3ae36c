/*
 * Streams the signed-in user's active subscriptions and, along the way, keeps two stored user-type
 * properties in step with them. execute resolves the id once and wraps the repository stream so
 * that each result becomes a filtered list. It also attaches a sync step that runs on each
 * successful result before the filtering wrapper sees it. The sync step writes a property only
 * when the helper reports the stored value out of date, and only once the profile aggregate is
 * fully updated.
 */
package solvenia.usecase

import model.StatusChecks as SubscriptionStatusHelper
import perf.PerfTracer
import app.solvenia.SolveNiaRepository
import app.solvenia.UserPropertyRepository
import auth.usecase.FirebaseIdStatusProvider as GetFirebaseIdUseCase
import auth.usecase.ProfileAggregateManager
import com.cytario.tourmalet.base.model.UserSubscriptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import profile.model.ProfileAggregate
import solvenia.util.UserPropertiesHelper

class ActiveSubscriptionsUseCaseImpl(
    private val entitlementRepository: SolveNiaRepository,
    private val syncUserPropertiesRepo: UserPropertyRepository,
    private val profileManager: ProfileAggregateManager,
    private val userPropertiesHelper: UserPropertiesHelper,
    private val getFirebaseIdUseCase: GetFirebaseIdUseCase,
) : ActiveSubscriptionsUseCase {

    override fun execute(): Flow<List<UserSubscriptions>> {
        val trace = PerfTracer.startTrace("UC_ActiveSubscriptions")
        // The id is read once per execute call; a missing or empty id skips the repository
        // entirely.
        val firebaseId = getFirebaseId()?.takeIf { id -> id.isNotEmpty() }

        val activeSubscriptions: Flow<List<UserSubscriptions>> = if (firebaseId != null) {
            // onEach runs the property sync on each successful result before the wrapper filters
            // it, and a failed result skips the sync; flowOn moves the fetch, the sync and the
            // filtering onto the IO dispatcher.
            ActiveSubscriptionsFlow(
                entitlementRepository.fetchUserSubscriptions(firebaseId).onEach { result ->
                    result.getOrNull()?.let { subscriptions ->
                        syncUserProperties(subscriptions.filterActiveSubscriptions())
                    }
                }
            ).flowOn(Dispatchers.IO)
        } else {
            // Without an id the caller still gets one empty list and then completion, so a
            // consumer that combines this flow with others is not left waiting for a first value.
            flowOf(emptyList())
        }
        // The flow is cold, so the trace stops before any fetching happens and covers only
        // building the flow.
        trace.stop()
        return activeSubscriptions
    }

    // Maps each fetched result to its active subscriptions, or an empty list on failure.
    private inner class ActiveSubscriptionsFlow(
        private val upstream: Flow<Result<List<UserSubscriptions>>>,
    ) : Flow<List<UserSubscriptions>> {

        /**
         * Each collection of this flow collects the upstream afresh through a new wrapping
         * collector.
         */
        override suspend fun collect(collector: FlowCollector<List<UserSubscriptions>>) {
            upstream.collect(ActiveSubscriptionsCollector(collector))
        }

        private inner class ActiveSubscriptionsCollector(
            private val collector: FlowCollector<List<UserSubscriptions>>,
        ) : FlowCollector<Result<List<UserSubscriptions>>> {
            override suspend fun emit(value: Result<List<UserSubscriptions>>) {
                // A failed result becomes an empty list rather than an error, so downstream sees a
                // failure the same as having no active subscriptions; exactly one list is emitted
                // per upstream result.
                val list = if (value.isSuccess) {
                    value.getOrThrow().filterActiveSubscriptions()
                } else {
                    emptyList()
                }
                collector.emit(list)
            }
        }
    }

    /**
     * Keeps only subscriptions whose status the helper calls active; an empty input gives an empty
     * list.
     */
    private fun List<UserSubscriptions>.filterActiveSubscriptions(): List<UserSubscriptions> =
        filter { SubscriptionStatusHelper.isActive(it.status) }

    private fun syncUserProperties(activeSubscriptions: List<UserSubscriptions>) {
        // Returns before any property work when no aggregate is present yet or it is not fully
        // updated, so writes never run against a partial profile.
        val aggregate = profileManager.getProfileAggregate().value
            ?.takeIf { it.isFullyUpdatedProfile }
            ?: return

        // A missing properties map or missing key is passed on as an empty string.
        val tourmaletStored = aggregate.myProperties?.get("tourmalet_user_type").orEmpty()
        syncTourmaletUserType(activeSubscriptions, aggregate, tourmaletStored)

        val zoncolanStored = aggregate.myProperties?.get("zoncolan_user_type").orEmpty()
        syncZoncolanUserType(activeSubscriptions, zoncolanStored)
    }

    private fun syncTourmaletUserType(
        active: List<UserSubscriptions>,
        aggregate: ProfileAggregate,
        storedValue: String,
    ) {
        // Only when the helper says the stored value no longer matches the active list is a new
        // value resolved from that list and the previous type, then saved under the same key.
        if (!userPropertiesHelper.isTourmaletUserTypeCurrent(active, storedValue)) {
            val firebaseId = getFirebaseId().orEmpty()
            val storedType = aggregate.myProperties?.get("tourmalet_user_type").orEmpty()
            syncUserPropertiesRepo.saveUserProperty(
                userId = firebaseId,
                userPropertyKey = "tourmalet_user_type",
                userProperties = userPropertiesHelper.resolveTourmaletUserType(active, storedType),
            )
        }
    }

    private fun syncZoncolanUserType(
        active: List<UserSubscriptions>,
        storedValue: String,
    ) {
        // Unlike the tourmalet case, the new value is resolved from the active list alone, without
        // the stored type.
        if (!userPropertiesHelper.isZoncolanUserTypeCurrent(active, storedValue)) {
            val firebaseId = getFirebaseId().orEmpty()
            syncUserPropertiesRepo.saveUserProperty(
                userId = firebaseId,
                userPropertyKey = "zoncolan_user_type",
                userProperties = userPropertiesHelper.resolveZoncolanUserType(active),
            )
        }
    }

    /**
     * Only an Available status yields an id; every other status maps to null, which execute treats
     * the same as an empty id.
     */
    private fun getFirebaseId(): String? = when (val result = getFirebaseIdUseCase.execute()) {
        is GetFirebaseIdUseCase.FirebaseIdStatus.Available -> result.firebaseId.id
        else -> null
    }
}
