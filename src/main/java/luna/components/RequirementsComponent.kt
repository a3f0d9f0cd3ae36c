/*
 * Supplies one renderer whose ContentItemBinder wraps a WatchRailView with the injected item
 * mapper. The view receives the arguments' context, the holding page alias and the
 * ComponentRequirements passed to the constructor.
 */
package luna.components

import app.collection.Marker
import app.content.mapper.ComponentItemMapper
import app.renderers.ContentItemBinder
import app.tiles.WatchRailView
import app.components.ComponentRequirements
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent

class RequirementsComponent(
    templateId: String,
    private val componentRequirements: ComponentRequirements,
    private val rendererMappers: ComponentItemMapper
) : LunaComponent(templateId, listOf(Marker.SecondMarker)) {
    
    override fun createComponentRenderers() = listOf(object : ComponentRenderer(this) {
        override fun createBinder(arguments: Arguments): ContentItemBinder {
            // attrs and defStyleAttr are fixed at null and 0 on every call, and the alias falls
            // back to an empty string when holdingPage is null.
            val view = WatchRailView(
                context = arguments.context,
                attrs = null,
                defStyleAttr = 0,
                pageAlias = holdingPage?.alias.orEmpty(),
                componentRequirements = componentRequirements
            )
            return ContentItemBinder(view, rendererMappers)
        }
    })
}
