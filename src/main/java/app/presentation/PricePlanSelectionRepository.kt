package app.presentation

/**
 * Price plan selection repository, implemented by app.repository.PricePlanSelectionRepository. It declares no members of its own.
 */
interface PricePlanSelectionRepository
