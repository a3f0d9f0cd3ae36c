/*
 * Implements PricePlanSelectionProviderContract, taking one PricePlanSelectionRepository as its
 * private dependency.
 */
package app.billing

import app.presentation.PricePlanSelectionRepository

class PricePlanSelectionProvider(
    private val pricePlanSelectionRepository: PricePlanSelectionRepository
) : PricePlanSelectionProviderContract
