/*
 * Drives a subscription purchase screen: it loads packages, tracks the chosen period and package
 * plus per-SKU acknowledgment ticks, and rebuilds a three-item list (duration picker, selected
 * card, footer) whenever acknowledgments, restorable, selectedSku or selectedPackage emits.
 * Repository and use-case flows run on the injected dispatcher through launchHandled, which also
 * reports serviceAvailable. Purchase and restore both refresh a token first and then post a Result
 * to restoreResult, while transaction progress goes to a separate StateFlow. A card must have been
 * published before either button works, because pendingSku is only set while building the card.
 */
package subscription.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.auth.RefreshSonicTokenUseCase
import app.billing.subscription.GetSubscriptionsUseCase
import app.billing.subscription.SubscriptionCardProvider
import app.subscription.BillingDuration
import app.subscription.SubscriptionState
import app.subscription.SubscriptionState.Empty as Footer
import app.subscription.SubscriptionState.SubscriptionCard
import app.subscription.SubscriptionState.SubscriptionDuration
import app.subscription.model.SubscriptionPackage
import billing.plan.SkuPackage
import config.remote.RemoteConfigParser
import config.remote.RemoteConfigReader
import subscriptionusecase.CreateSubscriptionUseCase
import repository.SubscriptionRepository
import subscription.SubscriptionStatus as TransactionState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update
import message.ErrorMessage
import app.error.NetworkTimeoutException as TimeoutException
import subscription.request.CreateSubscription
import timber.log.Timber
import ui.subscription.SubscriptionViewState
import ui.subscription.toUiState
import java.io.InvalidObjectException
import javax.inject.Inject

class SubscriptionViewModel(
    private val subRepo: SubscriptionRepository,
    private val subPackageUseCase: GetSubscriptionsUseCase,
    private val remoteConfigReader: RemoteConfigReader,
    private val remoteConfigMapper: RemoteConfigParser,
    private val refreshSonicTokenUseCase: RefreshSonicTokenUseCase,
    private val createSubscriptionUseCase: CreateSubscriptionUseCase,
    private val getSubscriptionTransactionStateUseCase: SubscriptionCardProvider,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Injected constructor; it fixes the dispatcher used by launchHandled to Dispatchers.IO, while
     * the primary constructor lets a caller pass another.
     */
    @Inject constructor(
        subRepo: SubscriptionRepository,
        subPackageUseCase: GetSubscriptionsUseCase,
        remoteConfigReader: RemoteConfigReader,
        remoteConfigMapper: RemoteConfigParser,
        refreshSonicTokenUseCase: RefreshSonicTokenUseCase,
        createSubscriptionUseCase: CreateSubscriptionUseCase,
        getSubscriptionTransactionStateUseCase: SubscriptionCardProvider
    ) : this(
        subRepo,
        subPackageUseCase,
        remoteConfigReader,
        remoteConfigMapper,
        refreshSonicTokenUseCase,
        createSubscriptionUseCase,
        getSubscriptionTransactionStateUseCase,
        Dispatchers.IO
    )

    private val serviceAvailable = MutableLiveData<Boolean>()
    private val restorable = MutableLiveData<Boolean>()
    private val restored = MediatorLiveData<Boolean>()
    private val selectable = MutableLiveData<Boolean>()
    private val selected = MutableLiveData<Boolean>()
    private val restoreResult = MutableLiveData<Result<String>>()
    private val errorMessage = MutableLiveData<String>()
    private val packagesLiveData = MediatorLiveData<List<SubscriptionState>>()
    private val selectedPeriod = MutableLiveData<BillingDuration>()
    private val selectedPackage = MutableLiveData<SubscriptionPackage>()
    private val packageList = MutableLiveData<List<SubscriptionPackage>>()

    private val acknowledgments = MutableLiveData<Map<String, Boolean>>()
    /**
     * Backing map for acknowledgments; every post carries this same map object, so each new tick
     * overwrites the entry for its SKU.
     */
    private val acknowledgmentState = mutableMapOf<String, Boolean>()
    private val selectedSku = MutableLiveData<String?>()
    private val pendingState = MutableStateFlow(SubscriptionViewState())
    /**
     * Read once, on first use, for the lifetime of the ViewModel; later remote config changes are
     * not seen.
     */
    private val termsCheckbox by lazy { remoteConfigReader.getBoolean(REMOTE_CONFIG_KEY) }
    private val pendingSku = MutableLiveData<String?>()

    init {
        checkRestorePurchaseStatus()
        checkServiceStatus()

        // Each source only triggers a rebuild, and its value is ignored; packageList is not a
        // source, so new packages reach the screen through the selectedPackage post in
        // fetchPackages.
        packagesLiveData.addSource(acknowledgments, createRefreshObserver())
        packagesLiveData.addSource(restorable, createRefreshObserver())
        packagesLiveData.addSource(selectedSku, createRefreshObserver())
        packagesLiveData.addSource(selectedPackage, createRefreshObserver())
    }

    /**
     * Only "7" maps to MONTHLY; "8" or any unknown id falls back to ANNUAL.
     */
    private fun selectPeriod(period: String) {
        selectedPeriod.postValue(
            if (period == MONTHLY_PLAN_ID) BillingDuration.MONTHLY else BillingDuration.ANNUAL
        )
    }

    /**
     * Parses the remote config string on every call and returns the first package whose sku
     * matches, or null.
     */
    private fun findPackage(sku: String): SkuPackage? {
        val burst = remoteConfigReader.getString(REMOTE_CONFIG_BURST_KEY)
        return remoteConfigMapper.parseSonicPackages(burst).find { it.sku == sku }
    }

    private fun createRefreshObserver() = Observer<Any?> {
        publishPackages()
    }

    private fun updateState(state: TransactionState) {
        pendingState.update { it.copy(uiState = state.toUiState()) }
    }

    /**
     * Return the latest packages, with updated acknowledgment status.
     */
    private fun withAcknowledgments(
        list: List<SubscriptionPackage>?
    ): List<SubscriptionPackage> = list.orEmpty().map { packageData ->
        val isLoading = selectedSku.value == packageData.sku
        // isLoading is true only for the package whose SKU is currently being purchased
        // (selectedSku is set in purchaseButtonClicked and cleared on completion).
        val isEnabled = isAcknowledged(packageData.sku, acknowledgments.value)
        packageData.copy(buttonEnabled = isEnabled, isLoading = isLoading)
    }

    /**
    * Modify the package's button status based on several factors before updating it.
    *
    * This includes...
    * 1) Whether any purchase is in progress.
    * 2) Whether the user has ticked all necessary purchase acknowledgments.
     *
     * Also assume that the card is currently selected.
    */
    private fun updateSelectedPackage(subsPackage: SubscriptionPackage?): SubscriptionPackage {
        // With no package selected yet, an empty package is returned and pendingSku, selectable
        // and selected keep their old values.
        if (subsPackage == null) return SubscriptionPackage()

        val selectedSku = selectedSku.value.orEmpty()

        // Uses setValue, so this must run on the main thread; mediator observers and the
        // viewModelScope coroutines that call publishPackages both do.
        pendingSku.value = subsPackage.sku

        // Update button
        val isEnabled = isAcknowledged(subsPackage.sku, acknowledgments.value)
        selectable.value = isEnabled

        // The card counts as selected only while a purchase for this same SKU is in flight.
        selected.value = selectedSku == subsPackage.sku
        return subsPackage
    }

    /**
    * Publish the result of the purchase attempt.
    */
    private fun postPurchaseResult(success: Boolean, sku: String) {
        // success here is the acknowledgment check, not a store result: false posts a failure with
        // InvalidObjectException.
        if (success) {
            restoreResult.postValue(Result.success(sku))
        } else {
            val cause = "Must tick acknowledgements"
            restoreResult.postValue(Result.failure(InvalidObjectException(cause)))
        }
    }

    /**
    * Whether the purchase button may be enabled, based on whether the necessary acknowledgments are ticked.
    */
    private fun isAcknowledged(
        sku: String,
        acknowledgments: Map<String, Boolean>?
    ): Boolean {
        // Reduces to "terms not required, or this SKU is ticked"; with terms on and no map entry
        // for the SKU, get returns null and the result is false.
        return !isTermsChecked() || (isTermsChecked() && acknowledgments?.get(sku) == true)
    }

    /**
    * Refresh the livedata that emits the packages.
    */
    private fun publishPackages() {
        // Before checkRestorable emits, restorable is null and counts as false.
        val isRestorable = restorable.value ?: false

        listOf(
            SubscriptionDuration(
                withAcknowledgments(packageList.value),
                getSelectedPeriod()
            ),
            SubscriptionCard(updateSelectedPackage(selectedPackage.value), isRestorable, isTermsChecked()),
            Footer
        ).let(packagesLiveData::postValue)
    }

    private fun checkRestorePurchaseStatus() =
        launchHandled({ subRepo.checkRestorable() }) { restorable.postValue(it) }

    private fun checkServiceStatus() =
        launchHandled({ subRepo.checkServiceAvailable() }) { serviceAvailable.postValue(it) }

    /**
     * ANNUAL is the default until selectPeriod or selectPlan sets a period.
     */
    private fun getSelectedPeriod(): BillingDuration = selectedPeriod.value ?: BillingDuration.ANNUAL

    private fun isTermsChecked(): Boolean = termsCheckbox

    /**
     * Timeouts get their own message; every other error gets the generic one.
     */
    private fun handleError(e: Throwable) {
        errorMessage.postValue(
            (if (e is TimeoutException) {
                ErrorMessage.Timeout()
            } else {
                ErrorMessage.Generic()
            }).toMessage()
        )

        Timber.e(Exception(e))
    }

    /**
     * For each item the flow emits, onSuccess runs and the service is marked available; any
     * exception from the call or the collection is logged and marks it unavailable.
     */
    private fun <T> launchHandled(
        call: suspend () -> Flow<T>,
        onSuccess: (T) -> Unit
    ) = viewModelScope.launch(dispatcher) {
        try {
            val flow = call.invoke()
            flow.collect {
                onSuccess.invoke(it)
                serviceAvailable.postValue(true)
            }
        } catch (e: Exception) {
            Timber.e(e)
            serviceAvailable.postValue(false)
        }
    }

    /**
     * Repeated equal values, such as the true posted after every emission, are not re-delivered.
     */
    fun observeServiceAvailable(): LiveData<Boolean> = serviceAvailable.distinctUntilChanged()

    fun onSubscriptionTransactionStarted(tag: String) {
        viewModelScope.launch {
            // Runs on viewModelScope's default main dispatcher; an error in the card flow ends in
            // the Done state instead of propagating.
            getSubscriptionTransactionStateUseCase.getSubscriptionCard(tag)
                .catch { updateState(TransactionState.Done) }
                .collect { updateState(it) }
        }
    }

    fun purchaseButtonClicked() {
        // Nothing happens until a card has been published, since pendingSku is set only in
        // updateSelectedPackage.
        val sku = pendingSku.value ?: return
        selectedSku.postValue(sku)

        viewModelScope.launch {
            // A failed token result throws through getOrThrow, so catch sends it to handleError
            // and no purchase result is posted.
            refreshSonicTokenUseCase.execute().map {
                it.getOrThrow()
                isAcknowledged(sku, acknowledgments.value)
            }.catch { handleError(it) }
                .onCompletion {
                    // Runs after success, error or cancellation alike, clearing the loading flag
                    // and rebuilding the list.
                    selectedSku.postValue(null)
                    publishPackages()
                }.collect { postPurchaseResult(it, sku) }
        }
    }

    fun restoreSubscriptionClick() {
        val sku = pendingSku.value ?: return

        viewModelScope.launch {
            // For each token emission: every restored purchase that matches a remote config
            // package is sent to createSubscriptionUseCase, then the acknowledgment check for
            // pendingSku is emitted.
            refreshSonicTokenUseCase.execute().transform { token ->
                token.getOrThrow()
                subRepo.restoredPurchases().collect { purchases ->
                    purchases.forEach { purchased ->
                        val selectedPackage = findPackage(purchased.sku)
                        // Purchases whose SKU is not in the remote config package list are
                        // skipped.
                        if (selectedPackage == null) return@forEach

                        val request = CreateSubscription(
                            pricePlanId = selectedPackage.pricePlanId,
                            purchaseToken = purchased.purchaseToken
                        )
                        // Each successful creation posts restored = true; failures are only logged
                        // and do not affect the emitted result.
                        createSubscriptionUseCase.execute(request).fold(
                            onSuccess = { restored.postValue(true) },
                            onFailure = { Timber.d("restore failed ${it.localizedMessage}") }
                        )
                    }
                }
                // Emitted only after restoredPurchases completes, so its result comes after all
                // restore attempts.
                emit(isAcknowledged(sku, acknowledgments.value))
            }.catch { handleError(it) }
                .collect { success -> postPurchaseResult(success, sku) }
        }
    }

    fun setAcknowledgment(sku: String, isAcknowledged: Boolean) {
        acknowledgmentState[sku] = isAcknowledged
        // postValue delivers asynchronously, so publishPackages sees the new tick on the next
        // main-thread pass.
        acknowledgments.postValue(acknowledgmentState)
    }

    /**
     * The period updates even if no package has this pricePlanId; in that case selectedPackage
     * keeps its previous value.
     */
    fun selectPlan(pricePlanId: String, selected: BillingDuration) {
        selectedPeriod.value = selected
        val selectable = packageList.value.orEmpty().find { it.pricePlanId == pricePlanId }

        if (selectable != null) {
            selectedPackage.value = selectable
        }
    }

    fun fetchPackages(period: String?, checkoutToken: String?) {
        // A null period falls back to the annual id, "8", which is also matched against
        // pricePlanId below.
        val selectedPeriod = period ?: ANNUAL_PLAN_ID
        selectPeriod(selectedPeriod)

        // An empty package list posts nothing; otherwise the package whose pricePlanId equals the
        // period id is selected, e.g. period "7" with no plan "7" selects the first package.
        launchHandled({ subPackageUseCase.getSubscriptions(checkoutToken) }) { packages ->
            if (packages.isNotEmpty()) {
                packageList.postValue(packages)
                selectedPackage.postValue(
                    packages.find { it.pricePlanId == selectedPeriod }
                        ?: packages.first()
                )
            }
        }
    }

    fun observeSelectable(): LiveData<Boolean> = selectable

    fun observeRestoreResult(): LiveData<Result<String>> = restoreResult

    fun observeErrorMessage(): LiveData<String> = errorMessage

    fun observeRestored(): LiveData<Boolean> = restored

    fun observePackages(): LiveData<List<SubscriptionState>> = packagesLiveData

    fun getPendingState(): StateFlow<SubscriptionViewState> = pendingState

    fun observeSelected(): LiveData<Boolean> = selected

    fun observeRestorable(): LiveData<Boolean> = restorable

    /**
     * Plan ids double as period ids in selectPeriod and as pricePlanId matches in fetchPackages.
     */
    private companion object {
        const val REMOTE_CONFIG_KEY = "subscriptionTermsCheckbox"
        const val REMOTE_CONFIG_BURST_KEY = "sonicSubscriptions"
        const val MONTHLY_PLAN_ID = "7"
        const val ANNUAL_PLAN_ID = "8"
    }
}
