/*
 * Wraps a Play Billing client for subscriptions and exposes its state as flows backed by LiveData.
 * The init block creates the client through the factory and connects with this object as the state
 * listener. A successful setup then queries SKU details, for SKUs read from remote config, and
 * current purchases. Library callbacks post into the LiveData fields that the flow getters,
 * launchSubscriptionFlow and trackSuccessfulSubscription read. Purchase updates go through
 * handlePurchases, which notifies the started listener and logs success analytics using the
 * context that launchSubscriptionFlow stored.
 */
package app.billing4

import android.app.Activity
import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import analytics.AnalyticsHolder
import app.analytics.BillingAnalytics
import app.analytics.successfulSubscriptionEvent
import logging.Logger
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.cytario.tourmalet.base.model.RestoredPurchase
import config.remote.RemoteConfigParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The workflow of this class is:
 * 1- Connect to billing client
 * 2- Once connected start billing queries
 * */
open class BillingClientHelperImpl @VisibleForTesting constructor(
    private val context: Context,
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) private val billingAnalytics: BillingAnalytics,
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) private val mapper: RemoteConfigParser,
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) private val workers: PurchaseLabelResolver,
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) private val billingClientFactory: BillingClientFactory
) : BillingClientHelper,
    PurchasesUpdatedListener,
    BillingClientStateListener,
    SkuDetailsResponseListener {

    /**
     * Production wiring: analytics from the shared holder, a PurchaseLabelResolverImpl for
     * purchase labels and the default client factory.
     */
    constructor(
        context: Context,
        mapper: RemoteConfigParser
    ) : this(
        context,
        BillingAnalytics(AnalyticsHolder.get()),
        mapper,
        PurchaseLabelResolverImpl(context),
        BillingClientFactoryImpl()
    )

    /**
     * Stays null until setOnStartedListener is called, so notifications sent before then are
     * dropped.
     */
    private var onStartedListener: ((String) -> Unit)? = null
    /**
     * Assigned in connectBillingClient from the init block, and every other method assumes it is
     * set.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Holds the response code of the last setup attempt.
     */
    private val responseCodeLiveData = MutableLiveData<Int>()
    /**
     * True when the last purchase query found an acknowledged, purchased subscription.
     */
    private val clientAvailableLiveData = MutableLiveData<Boolean>()
    /**
     * Keyed by SKU, and starts empty so lookups made before the details response find nothing
     * rather than failing.
     */
    private val skuDetailsLiveData = MutableLiveData<Map<String, SkuDetails>>(emptyMap())
    // Given at construction, not set: the acknowledge worker builds the helper on a WorkManager thread.
    private val purchasesLiveData = MutableLiveData<List<Purchase>>(emptyList())

    // Analytics
    private var screenOrigin: String = ""
    /**
     * Set by launchSubscriptionFlow, with null stored as an empty string, and read later when a
     * purchase is tracked.
     */
    private var campaign: String = ""
    private var referrer: String = ""

    /**
     * Starts a connection only when the client is not ready and reports whether it did; success
     * arrives later in onBillingSetupFinished, which runs the queries again.
     */
    private fun reconnectIfNeeded(): Boolean =
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
            true
        } else false

    /**
     * Passing this object as the purchase listener routes every update from launched flows to
     * onPurchasesUpdated.
     */
    private fun connectBillingClient() {
        billingClient = billingClientFactory.createBillingClient(context, this)
        if (!billingClient.isReady) billingClient.startConnection(this)
    }

    private fun launchBillingFlow(activity: Activity, details: SkuDetails) {
        val flowParameters = BillingFlowParams.newBuilder()
            .setSkuDetails(details)
            .build()
        billingClient.launchBillingFlow(activity, flowParameters)
    }

    private fun logError(method: String, code: Int, message: String) {
        Logger.error("$method code:$code message:$message")
    }

    private fun notifyStartedListener(purchaseTitle: String) {
        onStartedListener?.invoke(purchaseTitle)
    }

    /**
     * Publishes purchased and pending items, then handles only the unacknowledged ones. For
     * example, an acknowledged purchased item and an unacknowledged pending one are both posted,
     * but only the pending one notifies the listener, and neither is tracked.
     */
    private fun handlePurchases(purchases: List<Purchase>) {
        purchasesLiveData.postValue(purchases.filter {
            it.purchaseState == PurchaseState.PURCHASED || it.purchaseState == PurchaseState.PENDING
        })
        val unacknowledgedPurchases = purchases.filter {
            !it.isAcknowledged &&
                (it.purchaseState == PurchaseState.PURCHASED || it.purchaseState == PurchaseState.PENDING)
        }

        if (unacknowledgedPurchases.isEmpty()) {
            return
        }

        for (purchase in unacknowledgedPurchases) {
            // Handle purchase started //

            notifyStartedListener(workers.describePurchase(purchase))

            // Pending items are announced to the listener but produce no success event.
            if (purchase.purchaseState == PurchaseState.PURCHASED) {
                trackSuccessfulSubscription(purchase)
            }
        }
    }

    /**
     * Queries subscription purchases asynchronously and hands the list to the callback from the
     * library's response; the query's response code is ignored.
     */
    private fun queryPurchases(
        purchasesCallback: (purchases: List<Purchase>) -> Unit,
    ) {
        if (!billingClient.isReady) {
            purchasesCallback(emptyList())
        }

        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { _, list: List<Purchase> ->
            purchasesCallback(list)
        }
    }

    /**
     * The answer arrives in onSkuDetailsResponse because this object is passed as the listener.
     */
    private fun querySkuDetails(skus: List<String>) {
        val params = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.SUBS)
            .setSkusList(skus)
            .build()
        billingClient.querySkuDetailsAsync(params, this)
    }

    /**
     * True if at least one item is both acknowledged and purchased; pending or unacknowledged
     * items do not count.
     */
    private fun hasAcknowledgedPurchases(purchases: List<Purchase>): Boolean =
        purchases.filter { it.isAcknowledged && it.purchaseState == PurchaseState.PURCHASED }.isNotEmpty()

    private fun logEvent(params: HashMap<String, Any>) {
        billingAnalytics.logEvent(params)
    }

    /**
     * Parses the remote config string stored under sonicSubscriptions and keeps the SKUs of
     * entries whose type is sub; any exception yields an empty list, so the details query then
     * asks for no SKUs.
     */
    private fun getSubscriptionSkus(): List<String> {
        return try {
            with(mapper) {
                val sonicSubscriptions = getRemoteConfigReader().getString("sonicSubscriptions")
                parseSonicPackages(sonicSubscriptions)
                    .filter { it.skuType == "sub" }
                    .map { it.sku }
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Uses the introductory price when there is one, otherwise the regular price: an intro price
     * of 0 with a price of 4990000 gives "4990000", and an intro price of 990000 gives "990000".
     */
    private fun formatPriceMicros(
        introductoryPriceAmountMicros: Long,
        priceAmountMicros: Long,
    ): String {
        return if (introductoryPriceAmountMicros == 0L) priceAmountMicros.toString() else introductoryPriceAmountMicros.toString()
    }

    /**
     * Looks up cached details by the purchase's first SKU and logs a success event only if they
     * are found, so nothing is logged when details have not loaded yet.
     */
    open fun trackSuccessfulSubscription(purchase: Purchase) {
        skuDetailsLiveData.value?.get(purchase.skus.first())?.let {
            logEvent(
                successfulSubscriptionEvent {
                    setScreenOrigin(screenOrigin)
                    setType(it.type)
                    setSku(purchase.skus.first())
                    setTitle(it.title)
                    setPriceMicros(it.priceAmountMicros.toString())
                    setPrice(
                        formatPriceMicros(it.introductoryPriceAmountMicros, it.priceAmountMicros)
                    )
                    setCurrency(it.priceCurrencyCode)
                    setQuantity("1")
                    setProductName(it.title)
                    setIntroductoryPriceMicros(it.introductoryPriceAmountMicros.toString())
                    setCampaign(campaign)
                    setReferrer(referrer)
                }
            )
        }
    }

    /**
     * Placed after the field declarations so that every field is initialized before the connection
     * starts and any callback touches it.
     */
    init {
        connectBillingClient()
    }

    // region BillingClientHelper

    override fun getRestoredPurchases(): Flow<List<RestoredPurchase>> = flow {
        val restoredPurchases = mutableListOf<RestoredPurchase>()
        // Each acknowledged, purchased item is announced to the started listener and becomes a
        // RestoredPurchase keyed by its first SKU.
        queryPurchases { purchases ->
            purchases.filter { it.isAcknowledged && it.purchaseState == PurchaseState.PURCHASED }.forEach {
                notifyStartedListener(workers.describePurchase(it))

                restoredPurchases.add(
                    RestoredPurchase(
                        sku = it.skus.first(),
                        purchaseToken = it.purchaseToken
                    )
                )
            }
        }
        // Emits a single list, and the flow then completes.
        emit(restoredPurchases)
    }

    /**
     * LiveData's asFlow gives new collectors the current map first, starting with the empty
     * initial map.
     */
    override fun getSkuDetails(): Flow<Map<String, SkuDetails>> = skuDetailsLiveData.asFlow()

    /**
     * Backed by the flag posted after the purchase query in onBillingSetupFinished, which is true
     * only for an acknowledged, purchased subscription.
     */
    override fun hasActiveSubscription(): Flow<Boolean> = clientAvailableLiveData.asFlow()

    /**
     * Suspends until the library answers, then resumes with its response code; every code,
     * including OK, goes to the error log and to acknowledge analytics.
     */
    override suspend fun acknowledgePurchase(purchaseToken: String): Int =
        suspendCoroutine { continuation ->
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()

            val responseListener = AcknowledgePurchaseResponseListener { billingResult ->
                val responseCode = billingResult.responseCode
                logError("onAcknowledgePurchase", responseCode, billingResult.debugMessage)
                billingAnalytics.logAcknowledge(responseCode)
                continuation.resume(responseCode)
            }

            billingClient.acknowledgePurchase(params, responseListener)
        }

    override fun setOnStartedListener(onStarted: (title: String) -> Unit) {
        onStartedListener = onStarted
    }

    override fun launchSubscriptionFlow(
        activity: Activity,
        sku: String,
        subscriptionScreenOrigin: String,
        campaign: String?,
        referrer: String?
    ) {
        // Stored before launching because the success event is built from these fields later, when
        // onPurchasesUpdated reports the purchase.
        this.screenOrigin = subscriptionScreenOrigin
        this.campaign = campaign ?: ""
        this.referrer = referrer ?: ""
        // If details for this SKU have not loaded or the SKU is unknown, no flow is launched and
        // nothing is reported.
        skuDetailsLiveData.value?.get(sku)?.let { details ->
            launchBillingFlow(activity, details)
        }
    }

    /**
     * Emits nothing until the first setup result is posted, then true only for OK.
     */
    override fun isClientAvailable(): Flow<Boolean> =
        responseCodeLiveData.asFlow().map { it == BillingClient.BillingResponseCode.OK }

    // endregion

    // region BillingClientStateListener
    // The billing library calls its listeners on its own threads: the live data is posted to.

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        // Posted before the branch, so isClientAvailable reflects failures as well as successes.
        responseCodeLiveData.postValue(responseCode)
        // Only a successful setup starts the queries; any other code is only logged, with no retry
        // here.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // Query SKU details
            querySkuDetails(getSubscriptionSkus())

            // Query active purchases
            queryPurchases { purchases ->
                handlePurchases(purchases)
                clientAvailableLiveData.postValue(hasAcknowledgedPurchases(purchases))
            }
        } else {
            logError("onBillingSetupFinished", responseCode, debugMessage)
        }
    }

    /**
     * Reconnecting leads back to onBillingSetupFinished, which repeats both queries on success.
     */
    override fun onBillingServiceDisconnected() {
        reconnectIfNeeded()
    }

    // endregion

    // region SkuDetailsResponseListener

    override fun onSkuDetailsResponse(
        billingResult: BillingResult,
        list: MutableList<SkuDetails>?,
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        when (responseCode) {
            // Service errors trigger a reconnect, and a successful setup then queries the details
            // again.
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                reconnectIfNeeded()
            }
            BillingClient.BillingResponseCode.OK -> {
                // Builds a map by SKU: details for SKUs a and b give entries a and b, and a
                // repeated SKU keeps the last entry. A null list clears the map.
                if (list != null) {
                    val result = HashMap<String, SkuDetails>()
                    for (details in list) {
                        result[details.sku] = details
                    }
                    skuDetailsLiveData.postValue(result)
                } else {
                    skuDetailsLiveData.postValue(emptyMap())
                }
            }
            else -> {
                logError("onSkuDetailsResponse", responseCode, debugMessage)
            }
        }
    }

    // endregion

    // region PurchasesUpdatedListener

    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // A null list with OK still goes through handlePurchases, which posts an empty
                // purchase list.
                if (list == null) {
                    handlePurchases(emptyList())
                } else {
                    handlePurchases(list)
                }
            }
            // A cancellation is only counted and logged at debug level, not treated as an error.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                billingAnalytics.logCanceled()
                Logger.debug("onPurchasesUpdated: User canceled the purchase")
            }
            else -> {
                billingAnalytics.logPurchaseError(responseCode)
                logError("onPurchasesUpdated", responseCode, debugMessage)
            }
        }
    }

    // endregion
}
