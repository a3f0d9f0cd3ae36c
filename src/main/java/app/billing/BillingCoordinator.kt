/*
 * Holds five collaborators as private constructor properties: the current-user use case, the
 * subscriptions use case, IapBillingClientProvider, GetProductsForPackageUseCase and
 * RegisterPurchaseUseCase; it declares no members.
 */
package app.billing

import app.auth8.GetCurrentUserUseCase
import app.iap.IapBillingClientProvider
import entitlements.GetUserSubscriptionsUseCase

class BillingCoordinator(
    private val getUserLoginStateUseCase: GetCurrentUserUseCase,
    private val getUserSubscriptionsUseCase: GetUserSubscriptionsUseCase,
    private val iapBillingClientProvider: IapBillingClientProvider,
    private val getProductsForPackageUseCase: GetProductsForPackageUseCase,
    private val registerPurchaseUseCase: RegisterPurchaseUseCase
)
