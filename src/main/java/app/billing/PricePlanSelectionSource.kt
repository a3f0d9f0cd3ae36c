/*
 * Implements PricePlanSelectionContract; its only dependency is a private
 * PricePlanSelectionRepository.
 */
package app.billing

import app.presentation.PricePlanSelectionRepository

class PricePlanSelectionSource(
    private val pricePlanSelectionRepository: PricePlanSelectionRepository
) : PricePlanSelectionContract
