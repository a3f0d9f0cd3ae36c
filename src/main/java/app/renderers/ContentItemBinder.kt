/*
 * Copies a component renderer's title, description, alias, linked route and mapped models into
 * RailData and hands the result to a WatchRailView. A null description or alias becomes an empty
 * string.
 */
package app.renderers

import app.content.mapper.ComponentItemMapper
import app.tiles.RailData
import app.tiles.WatchRailView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.RendererBinder

class ContentItemBinder(
    private val view: WatchRailView,
    private val componentRendererMappers: ComponentItemMapper
) : RendererBinder(view) {
    override fun bind(componentRenderer: ComponentRenderer) {
        view.bindRailData(
            RailData(
                title = componentRenderer.title,
                description = componentRenderer.description.orEmpty(),
                collection = componentRenderer.alias.orEmpty(),
                seeAllLink = componentRenderer.linkedContentRoute,
                models = componentRendererMappers.componentMapper.invoke(componentRenderer)
            )
        )
    }
}
