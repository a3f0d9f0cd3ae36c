/*
 * Creates a subscription for a Play purchase as background work. doWork reads the sku, the
 * purchase token and request_doc_action from its input data, and fetches the Firebase credentials.
 * It looks up the sku's price plan in remote config and passes the plan and token to the injected
 * use case. On success it hands the token on as output. On failure it logs the error, then retries
 * or gives up depending on the attempt count.
 */
package com.cytario.tourmalet.base.billing.services

import android.app.Application
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.di8.AppComponentFactory
import app.auth.injection.AuthComponentResolver
import auth.usecase.GetFirebaseAuthCredentialsUseCase
import billinginjection.DaggerBillingComponent
import app.config2.ConfigurationHolder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import config.remote.RemoteConfigParser
import config.remote.RemoteConfigReader
import subscription.request.CreateSubscription
import subscriptionusecase.CreateSubscriptionUseCase
import java.util.concurrent.CancellationException

class CreateSubscriptionWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject lateinit var createSubscriptionUseCase: CreateSubscriptionUseCase
    @Inject lateinit var remoteConfigReader: RemoteConfigReader
    @Inject lateinit var remoteConfigMapper: RemoteConfigParser
    @Inject lateinit var firebaseIdUseCase: GetFirebaseAuthCredentialsUseCase

    init {
        DaggerBillingComponent.builder()
            .appComponent(AppComponentFactory.buildComponent(appContext as Application))
            .authComponent(AuthComponentResolver.provideAuthComponent(appContext))
            .configurationComponent(ConfigurationHolder.getConfigurationComponent(applicationContext))
            .build()
            .inject(this)
    }

    /**
     * Reads the subscription plan list from remote config and finds the
     * price plan ID whose sku matches the given one.
     */
    private fun findPricePlan(sku: String?): String? {
        // The remote config string is parsed again on every call. A sku with no matching plan
        // yields null, which doWork treats as missing input.
        val rawPlans = remoteConfigReader.getString("sonicSubscriptions")
        return remoteConfigMapper
            .parseSonicPackages(rawPlans)
            .find { plan -> plan.sku == sku }
            ?.pricePlanId
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val skuId = inputData.getString("purchase_sku")
            val purchaseToken = inputData.getString("purchase_key")
            val firebaseId = firebaseIdUseCase.getCredentials()
            val pricePlan = findPricePlan(skuId)
            val docAction = inputData.getString("request_doc_action")

            // firebaseId appears only in the message and is not checked. Any null here throws, and
            // the catch block handles it like every other failure.
            if (skuId == null || purchaseToken == null || pricePlan == null || docAction == null) {
                throw IllegalArgumentException(
                    "Sku: $skuId, purchaseToken: $purchaseToken, " +
                        "firebaseId: ${firebaseId.firebaseAuthID}, " +
                        "pricePlan: $pricePlan, action: $docAction"
                )
            }

            val subscriptionResult = createSubscriptionUseCase.execute(
                CreateSubscription(pricePlanId = pricePlan, purchaseToken = purchaseToken)
            )

            // The use case reports failure inside its returned Result, so that exception is
            // rethrown to reach the retry logic below.
            val subscriptionException = subscriptionResult.exceptionOrNull()
            if (subscriptionException != null) {
                throw Exception(subscriptionException)
            }

            // Uses the same purchase_key key that AcknowledgeSubscriptionWorker reads, so a
            // chained acknowledge step can receive the token.
            val output = workDataOf("purchase_key" to purchaseToken)
            return@withContext Result.success(output)
        } catch (e: Exception) {
            Timber.e(e)
            // runAttemptCount starts at 0, so attempts 0, 1 and 2 retry and attempt 3 fails,
            // giving at most four runs. Cancellation fails at once.
            if (e is CancellationException || runAttemptCount >= 3) {
                return@withContext Result.failure()
            }
            return@withContext Result.retry()
        }
    }

    companion object
}
