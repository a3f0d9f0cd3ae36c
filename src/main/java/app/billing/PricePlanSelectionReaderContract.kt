package app.billing

/**
 * Contract of the selected product reading, implemented by PricePlanSelectionReader. It declares no members of its own.
 */
interface PricePlanSelectionReaderContract
