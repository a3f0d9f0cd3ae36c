package com.veltavo.luna.templateengine

import app.collection.CollectionItem

interface LunaCollectionItems {
    fun addCollectionItems(items: List<CollectionItem>, replaceExisting: Boolean = false)
    fun removeCollectionItems(items: List<CollectionItem>)

    /**
     * The signature allows null as well as an empty list.
     */
    fun getComponentItems(): List<CollectionItem>?
    var componentItemsChangedCallback: (() -> Unit)?

}
