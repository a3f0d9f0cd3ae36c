package com.cytario.tourmalet.base.billing.services

import app.environment3.EnvironmentUrls
import android.app.Application
import android.os.SystemClock
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.auth.datasource.TokenStore
import app.auth.injection.AuthComponent
import app.auth.injection.AuthComponentProvider
import app.auth.network.SonicTokenInterceptor
import app.billing4.PurchaseLabelResolverImpl
import auth.usecase.GetFirebaseAuthCredentialsUseCase
import com.android.billingclient.api.Purchase
import com.cytario.tourmalet.data.commondata.network.SonicTokenDecoderImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import profile.model.ProfileAggregate
import profile4.FirebaseAuthCredentials

/**
 * The subscription workers as a store purchase starts them (PurchaseLabelResolverImpl), building
 * their graph from the Application. There is no store here: the billing client never connects.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SubscriptionWorkersTest.SignedInApp::class)
class SubscriptionWorkersTest {

    /** The app as the billing graph reads it: the Firebase credentials and Sonic token of the auth component. */
    class SignedInApp : Application(), AuthComponentProvider {
        private val tokens = object : TokenStore {
            override fun storeToken(token: String) = Unit
            override fun getToken(): String? = null
        }
        private val credentials = object : GetFirebaseAuthCredentialsUseCase {
            override suspend fun invoke(profileAggregate: ProfileAggregate?) = FirebaseAuthCredentials(false, "user1")
        }

        override fun getAuthComponent(): AuthComponent =
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthComponent::class.java)) { _, method, _ ->
                when (method.name) {
                    "getGoogleCredentialSource" -> SonicTokenInterceptor(tokens, SonicTokenDecoderImpl())
                    "getSelteviaConfigUseCase" -> credentials
                    else -> error("not used by the billing graph: ${method.name}")
                }
            } as AuthComponent
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startWorkManager() {
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app, FirebaseOptions.Builder().setApiKey(EnvironmentUrls.FIREBASE_API_KEY).setApplicationId("1:0:android:0").setProjectId("local").build()
            )
        }
        val now = Executor { it.run() }
        val configuration = Configuration.Builder()
            .setExecutor(now)
            .setTaskExecutor(now)
            .setClock { SystemClock.uptimeMillis() }
            .setDefaultProcessName(app.packageName)
            .build()
        WorkManagerImpl.setDelegate(TestWorkManagerImpl(app, configuration, WorkManagerTaskExecutor(now)))
    }

    // The test WorkManager is process-wide: later tests get the app's own.
    @org.junit.After
    fun release() = WorkManagerImpl.setDelegate(null)

    /**
     * Runs the main looper until the work has ended: the workers run on their own threads, and the store's answers
     * and the retries' delays come back through the main looper.
     */
    private fun finish(ended: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!ended() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES)
            Thread.sleep(20)
        }
    }

    private fun info(request: java.util.UUID) = runBlocking { WorkManager.getInstance(app).getWorkInfoByIdFlow(request).first()!! }

    private fun infos(name: String) = runBlocking { WorkManager.getInstance(app).getWorkInfosForUniqueWorkFlow(name).first() }

    @Test
    fun aPurchaseIsNotAcknowledgedWithoutTheStore() {
        val request = OneTimeWorkRequestBuilder<AcknowledgeSubscriptionWorker>()
            .setInputData(workDataOf("purchase_key" to "token1")).build()
        WorkManager.getInstance(app).enqueue(request)
        finish { info(request.id).state.isFinished }
        assertEquals(WorkInfo.State.FAILED, info(request.id).state)
    }

    @Test
    fun aPurchaseOfAnUnknownPlanIsTriedFourTimesAndNeverAcknowledged() {
        val purchase = Purchase(
            """{"productId":"unknown.plan","purchaseToken":"token2","purchaseState":1,"acknowledged":false}""", "signature"
        )
        val name = PurchaseLabelResolverImpl(app).describePurchase(purchase)
        finish { infos(name).let { it.isNotEmpty() && it.all { work -> work.state.isFinished } } }

        val infos = infos(name)
        assertEquals("token2", name)
        // Four runs (the worker sees attempts 0 to 3), then the acknowledgement after it fails without a run.
        assertEquals(
            listOf(WorkInfo.State.FAILED to 4, WorkInfo.State.FAILED to 0),
            infos.sortedByDescending { it.runAttemptCount }.map { it.state to it.runAttemptCount }
        )
    }
}
