package luna.components

import app.collection.Marker
import app.renderers.FooterBinder
import app.tiles.DalnoLorView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent

/**
 * One renderer wrapping a DalnoLorView, built from the context alone, in a FooterBinder.
 */
class BasicComponent(
    templateId: String
) : LunaComponent(templateId, listOf(Marker.SecondMarker)) {
    override fun createComponentRenderers() = listOf(object : ComponentRenderer(this) {
        override fun createBinder(arguments: Arguments): FooterBinder {
            return FooterBinder(DalnoLorView(context = arguments.context))
        }
    })
}
