/*
 * Supplies a single renderer whose binder is a DividerBinder around a RaceHeaderView. The view
 * needs only the arguments' context, and each createBinder call makes a new one.
 */
package luna.components

import app.collection.Marker
import app.renderers.DividerBinder
import app.tiles.RaceHeaderView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent

class SimpleViewComponent(
    templateId: String
) : LunaComponent(templateId, listOf(Marker.SecondMarker)) {
    override fun createComponentRenderers() = listOf(object : ComponentRenderer(this) {
        override fun createBinder(arguments: Arguments): DividerBinder {
            return DividerBinder(RaceHeaderView(context = arguments.context))
        }
    })
}
