package app.billing

/**
 * Contract of the selected price plan reading, implemented by PricePlanSelectionStore. It declares no members of its own.
 */
interface PricePlanSelectionStoreContract
