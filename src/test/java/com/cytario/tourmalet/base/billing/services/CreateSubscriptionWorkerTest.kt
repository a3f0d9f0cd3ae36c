// Job: CreateSubscriptionWorker (base/billing), started by a store purchase through PurchaseLabelResolverImpl.
package com.cytario.tourmalet.base.billing.services

import android.app.Application
import android.os.SystemClock
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.auth.datasource.TokenStore
import app.auth.injection.AuthComponent
import app.auth.injection.AuthComponentProvider
import app.auth.network.SonicTokenInterceptor
import app.billing4.PurchaseLabelResolverImpl
import app.environment3.EnvironmentUrls
import auth.usecase.GetFirebaseAuthCredentialsUseCase
import com.android.billingclient.api.Purchase
import com.cytario.tourmalet.data.commondata.network.SonicTokenDecoderImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import contentserver.ContentServer
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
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

/** A purchase of a plan on sale is registered with the content server for the signed-in member; the store never confirms it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CreateSubscriptionWorkerTest.SignedInApp::class)
class CreateSubscriptionWorkerTest {

    /** The app as the billing graph reads it: the member's stored Sonic session and Firebase credentials. */
    class SignedInApp : Application(), AuthComponentProvider {
        var session: String? = null
        private val tokens = object : TokenStore {
            override fun storeToken(token: String) = Unit
            override fun getToken(): String? = session
        }
        private val credentials = object : GetFirebaseAuthCredentialsUseCase {
            override suspend fun invoke(profileAggregate: ProfileAggregate?) = FirebaseAuthCredentials(false, "uid-ben")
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

    private val app = RuntimeEnvironment.getApplication() as SignedInApp
    private val http = OkHttpClient()

    private fun call(path: String, body: String? = null): String = http.newCall(Request.Builder().url(EnvironmentUrls.LOCAL_SERVER + path)
        .apply { app.session?.let { header("Authorization", "Bearer $it") } }
        .apply { if (body != null) post(body.toRequestBody("application/json".toMediaType())) }.build()).execute().use { it.body!!.string() }

    private fun hasActivePlan() = JsonParser.parseString(call("entitlements/userEntitlementsSummary/me"))
        .asJsonObject["data"].asJsonObject["attributes"].asJsonObject["hasActiveAcquiredCapabilities"].asBoolean

    @Before
    fun start() {
        ContentServer.start()
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApiKey(EnvironmentUrls.FIREBASE_API_KEY).setApplicationId("1:0:android:0").setProjectId("local").build())
        }
        // The plans on sale, as remote config serves them.
        val plans = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("sonicSubscriptions" to
            """[{"order":"1","id":"plan-plus-monthly","sku":"plus.monthly","skuType":"subs","sonicPackageAlias":"plus","sonicPackageName":"Plus","billingFrequency":"monthly","tier":1}]"""))
        while (!plans.isComplete) ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        // Ben (whose subscription has expired) signed in.
        app.session = JsonParser.parseString(call("login", """{"credentials":{"username":"ben@example.com","password":"gravel-2024"}}"""))
            .asJsonObject["data"].asJsonObject["attributes"].asJsonObject["token"].asString
        val now = Executor { it.run() }
        val configuration = Configuration.Builder().setExecutor(now).setTaskExecutor(now)
            .setClock { SystemClock.uptimeMillis() }.setDefaultProcessName(app.packageName).build()
        WorkManagerImpl.setDelegate(TestWorkManagerImpl(app, configuration, WorkManagerTaskExecutor(now)))
    }

    @After
    fun stop() {
        ContentServer.stop()
        // The test WorkManager is process-wide: later tests get the app's own.
        WorkManagerImpl.setDelegate(null)
    }

    private fun runPurchase(sku: String, token: String): List<Pair<WorkInfo.State, Int>> {
        val purchase = Purchase("""{"productId":"$sku","purchaseToken":"$token","purchaseState":1,"acknowledged":false}""", "signature")
        val name = PurchaseLabelResolverImpl(app).describePurchase(purchase)
        fun infos() = runBlocking { WorkManager.getInstance(app).getWorkInfosForUniqueWorkFlow(name).first() }
        val deadline = System.currentTimeMillis() + 30_000
        while (!infos().let { it.isNotEmpty() && it.all { work -> work.state.isFinished } } && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES)
            Thread.sleep(20)
        }
        return infos().map { it.state to it.runAttemptCount }
    }

    @Test
    fun aPurchasedPlanIsRegisteredOnceAndTheStoreNeverConfirmsIt() {
        assertEquals(false, hasActivePlan())
        // Registered at the first run; the acknowledgement then fails, as the store never connects.
        assertEquals(setOf(WorkInfo.State.SUCCEEDED to 1, WorkInfo.State.FAILED to 1), runPurchase("plus.monthly", "token-ben-1").toSet())
        assertEquals(true, hasActivePlan())
    }
}
