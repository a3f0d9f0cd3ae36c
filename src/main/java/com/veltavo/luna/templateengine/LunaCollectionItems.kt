/*
 * Mutable item list for a collection component, with an optional callback for change
 * notifications.
 */
package com.veltavo.luna.templateengine

import app.collection.CollectionItem

interface LunaCollectionItems {
    fun addCollectionItems(items: List<CollectionItem>, replaceExisting: Boolean = false)
    fun removeCollectionItems(items: List<CollectionItem>)

    val componentItems: List<CollectionItem>
    var componentItemsChangedCallback: (() -> Unit)?

}
