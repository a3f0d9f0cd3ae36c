// Job: the subscription workers (CreateSubscriptionWorker, then AcknowledgeSubscriptionWorker), as the program starts them:
// the subscription screen's billing helper (BillingClientHelperImpl) finds the member's unacknowledged store purchase when
// it connects to the store and hands it to PurchaseLabelResolverImpl, which enqueues them on App's WorkManager as unique
// work named by the purchase token; App's worker factory builds them. A registered store purchase makes its member a Google
// Play subscriber, whose menu offers the store's subscription settings.
package com.cytario.tourmalet.base.billing.services

import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import app.billing4.PurchaseLabelResolverImpl
import app.environment3.EnvironmentUrls
import com.android.billingclient.api.Purchase
import com.cytario.tourmalet.R
import com.cytario.tourmalet.watchfeature.subscription.ui.view.SubscriptionFragment
import com.cytario.tourmalet.watchfeature.ui.dalnolor.RaceInfoFragment
import com.google.gson.JsonParser
import host.DeviceRunner
import host.SocialScreens
import host.Uploader
import host.SocialScreens.Companion.await
import host.raceFeed
import host.signInToContentApi
import com.cytario.tourmalet.watchfeature.subscription.installStore
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import playstore.PlayStoreBilling

@RunWith(DeviceRunner::class)
class SubscriptionWorkersTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = contentserver.ContentServer.start()
        @JvmStatic @AfterClass fun stopServer() = contentserver.ContentServer.stop()
    }

    /**
     * The device's store on which the member has bought [sku] (purchase token [token]), not yet acknowledged: the store
     * stand-in, which owns no purchase, answers everything else (it confirms no acknowledgement).
     */
    class PaidStore(private val sku: String, private val token: String) : Binder() {
        private val store = PlayStoreBilling()

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code != GET_PURCHASES) return store.transact(code, data, reply, flags)
            val purchase = JSONObject().put("productId", sku).put("purchaseToken", token).put("purchaseState", 0)
                .put("acknowledged", false).toString()
            reply!!.writeNoException()
            reply.writeInt(1)
            Bundle().apply {
                putInt("RESPONSE_CODE", 0)
                putStringArrayList("INAPP_PURCHASE_ITEM_LIST", arrayListOf(sku))
                putStringArrayList("INAPP_PURCHASE_DATA_LIST", arrayListOf(purchase))
                putStringArrayList("INAPP_DATA_SIGNATURE_LIST", arrayListOf("signature"))
            }.writeToParcel(reply, 0)
            return true
        }

        private companion object { const val GET_PURCHASES = 4 }
    }

    private val app = SocialScreens.app

    /** The app's process as on a device, where WorkManager runs its work (Uploader.online). */
    @Before fun device() = Uploader.online()

    /** The subscription screen, as Ben opens it from the subscribe row of a race page that a race push opens. */
    private fun openSubscriptionScreen(): SubscriptionFragment {
        val screens = SocialScreens(Intent().putExtra("raceID", "video-1"), rider = "uid-ben")
        val updates = raceFeed(screens.screen<RaceInfoFragment>(), 0)
        SocialScreens.awaitTexts({ updates.requireView() }) { "Subscribe" in it }
        SocialScreens.tap(updates.requireView(), "Subscribe")
        return screens.screen()
    }

    /** How many active subscriptions of Ben's the content server holds. */
    private fun activePlans(session: String): Int = OkHttpClient().newCall(Request.Builder()
        .url(EnvironmentUrls.LOCAL_SERVER + "users/me/subscriptions").header("Authorization", "Bearer $session").build())
        .execute().use { JsonParser.parseString(it.body!!.string()) }
        .asJsonObject["data"].asJsonArray.count { it.asJsonObject["attributes"].asJsonObject["status"].asString == "ACTIVE" }

    /** The unique work named [name], each as (state, runs), once all of it has ended (30 s at most; the store's answers come back through the main looper). */
    private fun endedWork(name: String): List<Pair<WorkInfo.State, Int>> {
        fun infos() = runBlocking { WorkManager.getInstance(app).getWorkInfosForUniqueWorkFlow(name).first() }
        var left = 600
        while (left-- > 0 && !infos().let { it.isNotEmpty() && it.all { work -> work.state.isFinished } }) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        return infos().map { it.state to it.runAttemptCount }
    }

    @Test
    fun aStorePurchaseFoundByTheSubscriptionScreenIsRegisteredAndNeverConfirmed() {
        // Ben's plan has ended.
        val session = signInToContentApi("ben@example.com", "gravel-2024")
        assertEquals(0, activePlans(session))
        installStore(PaidStore("gcn_monthly", "token-ben-1"))
        openSubscriptionScreen()

        // Registered once (the acknowledgement's own billing helper hands the purchase on again); the acknowledgement
        // then fails: the store confirms none.
        assertEquals(setOf(WorkInfo.State.SUCCEEDED to 1, WorkInfo.State.FAILED to 1), endedWork("token-ben-1").toSet())
        assertEquals(1, activePlans(session))

        // Ben now subscribes through Google Play: the menu's subscription settings open the store's subscription page.
        val screens = SocialScreens(rider = "uid-ben")
        screens.menuRow(R.string.cellTitleManageSubscriptions)
        assertEquals("market://account/subscriptions?id=${app.packageName}", shadowOf(screens.main).nextStartedActivity.dataString)
    }

    @Test
    fun aPurchaseOfAPlanNotOnSaleIsRetriedUntilItsFourthRunFails() {
        val purchase = Purchase("""{"productId":"unknown.plan","purchaseToken":"token-2","purchaseState":0,"acknowledged":false}""", "signature")
        val name = PurchaseLabelResolverImpl(app).describePurchase(purchase)
        // Its first run asks for a retry; the acknowledgement waits for it.
        val work = WorkManager.getInstance(app)
        val tried = await { work.getWorkInfosForUniqueWork(name).get().takeIf { all -> all.any { it.runAttemptCount == 1 && it.state != WorkInfo.State.RUNNING } } }
        assertEquals(setOf(WorkInfo.State.ENQUEUED to 1, WorkInfo.State.BLOCKED to 0), tried!!.map { it.state to it.runAttemptCount }.toSet())

        // Its fourth run (attempt 3), as App's WorkManager builds it with the input that the purchase gave: it fails, and so
        // its acknowledgement never runs. (The retries' delays are WorkManager's backoff on the wall clock: not waited for.)
        val manager = WorkManagerImpl.getInstance(app)
        val config = manager.configuration
        val create = tried.single { it.state == WorkInfo.State.ENQUEUED }
        val spec = runBlocking(Dispatchers.IO) { manager.workDatabase.workSpecDao().getWorkSpec(create.id.toString())!! }
        val parameters = WorkerParameters(create.id, spec.input, emptyList(), WorkerParameters.RuntimeExtras(), 3, 0, config.executor,
            config.workerCoroutineContext, manager.workTaskExecutor, config.workerFactory,
            { _, _, _ -> error("no progress is reported") }, { _, _, _ -> error("no foreground is asked") })
        val worker = config.workerFactory.createWorkerWithDefaultFallback(app, spec.workerClassName, parameters) as CreateSubscriptionWorker
        assertEquals(ListenableWorker.Result.failure(), runBlocking { worker.doWork() })
    }
}
