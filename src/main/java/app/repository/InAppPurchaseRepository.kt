/*
 * Implements the presentation in-app purchase contract, holding a user session as cache source, a
 * billing repository and a coroutine scope provider.
 */
package app.repository

import app.presentation.InAppPurchaseRepository as InAppPurchaseRepositoryContract
import app.session5.UserSession
import billing.BillingRepository
import scope.ScopeProvider

class InAppPurchaseRepository(
    private val inAppPurchaseCacheDataSource: UserSession,
    private val inAppPurchaseBillingDataSource: BillingRepository,
    private val coroutineContextProvider: ScopeProvider
) : InAppPurchaseRepositoryContract
