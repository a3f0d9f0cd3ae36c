/*
 * Supplies one renderer whose ListBinder joins a HeroStandaloneView with the injected item mapper;
 * the view is built from the arguments' context and lifecycle owner.
 */
package luna.components

import app.collection.Marker
import app.content.mapper.ComponentItemMapper
import app.renderers.ListBinder
import app.tiles.HeroStandaloneView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent

class LifecycleViewComponent(
    templateId: String,
    private val rendererMappers: ComponentItemMapper
) : LunaComponent(templateId, listOf(Marker.SecondMarker)) {
    override fun createComponentRenderers() = listOf(object : ComponentRenderer(this) {
        override fun createBinder(arguments: Arguments): ListBinder {
            val view = HeroStandaloneView(
                context = arguments.context,
                lifecycleOwner = arguments.lifecycleOwner
            )
            // The same rendererMappers instance given to the constructor is handed to every binder
            // this renderer creates.
            return ListBinder(view, rendererMappers)
        }
    })
}
