package app.billing

/**
 * Contract of the price plan selection clearing, implemented by PricePlanSelectionSource. It declares no members of its own.
 */
interface PricePlanSelectionContract
