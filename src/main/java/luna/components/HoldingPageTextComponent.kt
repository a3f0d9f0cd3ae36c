/*
 * Supplies a single renderer whose binder pairs a HeroGalleryView with the constructor-injected
 * item mapper inside a TitledListBinder. The view is built from the renderer arguments' context
 * and the holding page alias.
 */
package luna.components

import app.collection.Marker
import app.content.mapper.ComponentItemMapper
import app.renderers.TitledListBinder
import app.tiles.HeroGalleryView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent

class HoldingPageTextComponent(
    templateId: String,
    private val rendererMappers: ComponentItemMapper
) : LunaComponent(templateId, listOf(Marker.SecondMarker)) {
    override fun createComponentRenderers() = listOf(object : ComponentRenderer(this) {
        override fun createBinder(arguments: Arguments): TitledListBinder {
            val view = HeroGalleryView(
                context = arguments.context,
                pageAlias = holdingPage?.alias.orEmpty()
            )
            return TitledListBinder(view, rendererMappers)
        }
    })
}
