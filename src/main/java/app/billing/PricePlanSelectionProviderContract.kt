package app.billing

/**
 * Contract of the price plan selection storing, implemented by PricePlanSelectionProvider. It declares no members of its own.
 */
interface PricePlanSelectionProviderContract
