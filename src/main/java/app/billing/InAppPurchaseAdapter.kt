/*
 * Implements InAppPurchaseContract with a privately held InAppPurchaseRepository as its only
 * dependency.
 */
package app.billing

import app.presentation.InAppPurchaseRepository

class InAppPurchaseAdapter(
    private val inAppPurchaseRepository: InAppPurchaseRepository
) : InAppPurchaseContract
