/*
 * Turns catalog tiles into upload category cards in the same order, copying the category id and
 * image and resolving the title and description keys through the given resources.
 */
package app.upload.mapper

import app.context.ResourceProvider
import catalog.Tile
import ui2.UploadCategoryUI

internal class UploadItemMapper() {
    fun toItems(items: List<Tile>, dynamicResources: ResourceProvider): List<UploadCategoryUI> {
        return items.map { item ->
            UploadCategoryUI(
                categoryId = item.idCategory,
                title = dynamicResources.getStringByKey(item.titleKey),
                description = dynamicResources.getStringByKey(item.descriptionKey),
                image = item.image
            )
        }
    }
}
