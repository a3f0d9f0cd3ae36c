/*
 * Turns a component renderer into a RailData bundle for a ContentGridView, then restores any view
 * state the renderer carries. A null description or alias becomes an empty string.
 */
package app.renderers

import app.content.mapper.ComponentItemMapper
import app.tiles.ContentGridView
import app.tiles.RailData
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.RendererBinder

class ClickableComponentBinder(
    private val view: ContentGridView,
    private val loadNextPage: (ComponentRenderer) -> Unit,
    private val componentRendererMappers: ComponentItemMapper
) : RendererBinder(view) {
    override fun bind(componentRenderer: ComponentRenderer) {
        view.fetchData(
            RailData(
                title = componentRenderer.title,
                description = componentRenderer.description.orEmpty(),
                collection = componentRenderer.alias.orEmpty(),
                seeAllLink = componentRenderer.linkedContentRoute,
                { loadNextPage.invoke(componentRenderer) },
                componentRendererMappers.componentMapper.invoke(componentRenderer)
            )
        )
        // Runs only when the renderer holds a view state.
        componentRenderer.viewState?.let(view::saveState)
    }
}
