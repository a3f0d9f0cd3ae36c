/*
 * Implements PricePlanSelectionReaderContract on top of a privately held
 * PricePlanSelectionRepository.
 */
package app.billing

import app.presentation.PricePlanSelectionRepository

class PricePlanSelectionReader(
    private val pricePlanSelectionRepository: PricePlanSelectionRepository
) : PricePlanSelectionReaderContract
