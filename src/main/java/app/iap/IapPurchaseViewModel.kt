/*
 * Gathers the collaborators for an in-app purchase flow and is set up by calling initialize with
 * an IapConfig. Four contract interfaces are implemented by forwarding to injected objects. State
 * reaches observers through getStateStream. Initialize passes the config to the base class, then
 * gives its billing client to the shared IapBillingClientProvider, which must hold a client before
 * anything asks it for a BillingClient.
 */
package app.iap

import android.content.Context
import android.content.Intent
import app.auth8.GetCurrentUserUseCase
import app.billing.BillingContract
import app.billing.BillingCoordinator
import app.billing.GetProductsForPackageUseCase
import app.billing.InAppPurchaseContract
import app.billing.PackageProductsCoordinator
import app.billing.PricePlanSelectionContract
import app.billing.PricePlanSelectionProviderContract
import app.billing.PricePlanSelectionReaderContract
import app.billing.PricePlanSelectionStoreContract
import app.billing.RegisterPurchaseUseCase
import entitlements.BillingClientHolder
import entitlements.EntitlementsCoordinator
import entitlements.EuPortabilityEntitlements
import entitlements.UserSubscriptionsHolder
import app.feature.AuthFeature
import app.feature.BaseViewModel
import app.iap.client.IapBillingClient
import app.showvideo.UserInfoFetcher
import app.subject.LatestValueSubject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import scope.ScopeProvider

/**
 * Members of InAppPurchaseContract, PricePlanSelectionStoreContract,
 * PricePlanSelectionReaderContract and BillingContract forward to checkUserIapUseCase,
 * getSelectedPricePlanUseCase, getSelectedProductUseCase and getActiveInAppPurchaseUseCase
 * respectively, so their behaviour is changed in those objects, not here.
 */
class IapPurchaseViewModel(
    private val applicationContext: Context,
    private val getAllPackagesUseCase: PackageProductsCoordinator,
    private val getProductsForPackageUseCase: GetProductsForPackageUseCase,
    private val loginStateUseCase: GetCurrentUserUseCase,
    private val authFeature: AuthFeature,
    private val checkUserPackageEntitlementUseCase: EntitlementsCoordinator,
    private val iapPurchaseUseCase: BillingClientHolder,
    private val iapBillingClientProvider: IapBillingClientProvider,
    private val registerPurchaseUseCase: RegisterPurchaseUseCase,
    private val euPortabilityCheckUseCase: EuPortabilityEntitlements,
    private val checkRegisteredPurchaseUseCase: BillingCoordinator,
    private val iapAnalyticsEventPublisher: UserAnalyticsFeatureHolder,
    private val refreshUserInfoCacheUseCase: UserInfoFetcher,
    private val checkUserIapUseCase: InAppPurchaseContract,
    private val validateNoPausedSubscriptionUseCase: UserSubscriptionsHolder,
    private val storeSelectedPricePlanUseCase: PricePlanSelectionProviderContract,
    private val getSelectedPricePlanUseCase: PricePlanSelectionStoreContract,
    private val getSelectedProductUseCase: PricePlanSelectionReaderContract,
    private val clearSelectedPricePlanUseCase: PricePlanSelectionContract,
    private val getActiveInAppPurchaseUseCase: BillingContract,
    private val coroutineContextProvider: ScopeProvider
) : BaseViewModel<IapPurchaseViewModel.IapConfig>(),
    InAppPurchaseContract by checkUserIapUseCase,
    PricePlanSelectionStoreContract by getSelectedPricePlanUseCase,
    PricePlanSelectionReaderContract by getSelectedProductUseCase,
    BillingContract by getActiveInAppPurchaseUseCase {

    companion object


    interface EntitlementListener {

    }

    // Bundles what initialize needs: the billing client handed on to the provider, a required
    // product selector intent, optional watcher and confirmation intents, and the entitlement
    // listener.
    data class IapConfig(
        val iapBillingClient: IapBillingClient,
        val purchaseStateWatcherIntent: Intent?,
        val productSelectorIntent: Intent,
        val purchaseConfirmationIntent: Intent?,
        val entitlementListener: EntitlementListener
    )

    // Backs getStateStream, which returns it typed as a plain Observable so the emitting side
    // stays out of callers' signatures.
    private val stateSubject = LatestValueSubject<IapState>()
    private val disposables = CompositeDisposable()

    fun getStateStream(): Observable<IapState> = stateSubject


    private val notInitializedError = RuntimeException("AuthFeature not initialized")


    fun startAuthFlow(context: Context) {
        config.entitlementListener::class
    }

    // The provider caches the first BillingClient built from the client set here. Calling
    // initialize again with a different client therefore doesn't change what the provider returns
    // once it has been read.
    override fun initialize(config: IapConfig) {
        super.initialize(config)
        iapBillingClientProvider.iapBillingClient = config.iapBillingClient
    }
}
