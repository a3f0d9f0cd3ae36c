package app.usecase2

/**
 * Holds componentId and itemId to distinguish the original component/item, together with the item's changed values.
 */
data class ItemUpdateModel (
    var itemId: String,
    var componentId: String,
    var isFavorite: Boolean?,
    var isToRemove: Boolean?,
    var numberOfViews: Int?
)
