/*
 * Holds four private constructor dependencies: SonicRepository, IapBillingClientProvider,
 * InAppPurchaseRepository, and a ScopeProvider stored as coroutineContextProvider; it declares no
 * members.
 */
package app.billing

import app.clientconfig.SonicRepository
import app.iap.IapBillingClientProvider
import app.presentation.InAppPurchaseRepository
import scope.ScopeProvider

class GetProductsForPackageUseCase(
    private val sonicRepository: SonicRepository,
    private val iapBillingClientProvider: IapBillingClientProvider,
    private val inAppPurchaseRepository: InAppPurchaseRepository,
    private val coroutineContextProvider: ScopeProvider
)
