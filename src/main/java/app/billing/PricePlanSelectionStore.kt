/*
 * Implements PricePlanSelectionStoreContract, keeping a PricePlanSelectionRepository as its one
 * private dependency.
 */
package app.billing

import app.presentation.PricePlanSelectionRepository

class PricePlanSelectionStore(
    private val pricePlanSelectionRepository: PricePlanSelectionRepository
) : PricePlanSelectionStoreContract
