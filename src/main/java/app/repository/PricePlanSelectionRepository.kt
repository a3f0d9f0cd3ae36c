/*
 * Implements the presentation price plan selection contract, holding a selection cache data
 * source, an in-app purchase data source and a coroutine scope provider.
 */
package app.repository

import app.presentation.PricePlanSelectionRepository as PricePlanSelectionRepositoryContract
import app.session5.InAppPurchaseDataSource
import app.session5.PricePlanSelectionCacheDataSource
import scope.ScopeProvider

class PricePlanSelectionRepository(
    private val pricePlanSelectionCacheDataSource: PricePlanSelectionCacheDataSource,
    private val inAppPurchaseDataSource: InAppPurchaseDataSource,
    private val coroutineContextProvider: ScopeProvider
) : PricePlanSelectionRepositoryContract
