/*
 * Pairs the first raw collection item of a component renderer with its first mapped model, and
 * binds both to a PlayerContainerView.
 */
package app.renderers

import app.collection.CollectionItem
import app.content.mapper.ComponentItemMapper
import app.tiles.PlayerContainerView
import app.video.ContentItem
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.RendererBinder

class PairedItemBinder(
    private val view: PlayerContainerView,
    private val componentRendererMappers: ComponentItemMapper
) : RendererBinder(view) {

    private fun ComponentRenderer.firstComponentItem(): CollectionItem? = componentItems
        .firstOrNull()

    /**
     * Yields null when the mapped list is empty or when its first model is not a
     * ContentItem.Video.
     */
    private fun ComponentRenderer.firstMappedItem() = componentRendererMappers
        .componentMapper.invoke(this)
        .firstOrNull() as? ContentItem.Video

    override fun bind(componentRenderer: ComponentRenderer) {
        val contentItem = componentRenderer.firstMappedItem()
        val collectionItem = componentRenderer.firstComponentItem()

        // The view is bound only when both items exist. Otherwise bind leaves the view untouched.
        if (contentItem != null && collectionItem != null) view.bind(collectionItem, contentItem)
    }
}
