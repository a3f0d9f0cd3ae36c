/*
 * Acknowledges a Play Billing purchase as background work. The worker reads a purchase token from
 * its input data and passes it to the injected billing helper. It then turns the helper's response
 * code into a WorkManager result. Every failure is logged and ends the work with no retry.
 */
package com.cytario.tourmalet.base.billing.services

import android.app.Application
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.di8.AppComponentFactory
import app.auth.injection.AuthComponentResolver
import app.billing4.BillingClientHelper
import billinginjection.DaggerBillingComponent
import com.android.billingclient.api.BillingClient.BillingResponseCode
import app.config2.ConfigurationHolder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class AcknowledgeSubscriptionWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject lateinit var billingClientHelper: BillingClientHelper

    init {
        // Injects billingClientHelper at construction, before doWork can run. appContext must be
        // an Application for the cast to succeed.
        DaggerBillingComponent.builder()
            .appComponent(AppComponentFactory.buildComponent(appContext as Application))
            .authComponent(AuthComponentResolver.provideAuthComponent(appContext))
            .configurationComponent(ConfigurationHolder.getConfigurationComponent(applicationContext))
            .build()
            .inject(this)
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // A missing key becomes an empty string, so an absent token and an empty token fail
            // the same way.
            val purchaseToken = inputData.getString("purchase_key") ?: ""
            if (purchaseToken.isEmpty()) throw Exception("Purchase token cannot be empty")

            val responseCode = billingClientHelper.acknowledgePurchase(purchaseToken)
            if (responseCode == BillingResponseCode.OK) {
                return@withContext Result.success()
            }
            throw Exception("Acknowledgment failed. BillingResponseCode: $responseCode")
        } catch (e: Exception) {
            Timber.e(Exception(e))
            Result.failure()
        }
    }
}
