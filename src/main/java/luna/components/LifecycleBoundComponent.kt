/*
 * Supplies one renderer that wraps an EditorialContentView in a PlaceholderBinder; the view is
 * built from the arguments' context and lifecycle owner.
 */
package luna.components

import app.collection.Marker
import app.renderers.PlaceholderBinder
import app.tiles.EditorialContentView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent

class LifecycleBoundComponent(
    templateId: String
) : LunaComponent(templateId, listOf(Marker.SeventhMarker)) {
    override fun createComponentRenderers() = listOf(object : ComponentRenderer(this) {
        override fun createBinder(arguments: Arguments): PlaceholderBinder {
            val view = EditorialContentView(
                context = arguments.context,
                lifecycleOwner = arguments.lifecycleOwner
            )
            return PlaceholderBinder(view)
        }
    })
}
