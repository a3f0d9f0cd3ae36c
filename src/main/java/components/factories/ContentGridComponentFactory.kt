/*
 * Builds paginated list components for the content grid template, choosing a tile style for each
 * template id from the TemplateRegistry.
 */
package components.factories

import app.content.mapper.ComponentItemMapper
import app.tiles.CollectionTileStyle
import app.tiles.TemplateRegistry
import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.LunaComponent
import luna.components.PaginatedListComponent
import javax.inject.Inject

class ContentGridComponentFactory @Inject constructor(private val componentRendererMappers: ComponentItemMapper) :
    ComponentFactory(ComponentTemplate.CONTENT_GRID.templateName) {

    override fun createComponent(templateId: String): LunaComponent {
        // Ids missing from the registry fall back to BASIC_INFO, so any template id still yields a
        // grid with a defined style instead of a null.
        val viewStyle = TemplateRegistry.getTemplateTypes()[templateId] 
            ?: CollectionTileStyle.BASIC_INFO
        return PaginatedListComponent(templateId, viewStyle, componentRendererMappers)
    }
}
