/*
 * Supplies one renderer whose binder wraps a SubscriptionsView in a HoldingPageBinder. The view
 * takes both the context and the lifecycle owner from the renderer arguments, and each
 * createBinder call builds a fresh view.
 */
package luna.components

import app.collection.Marker
import app.renderers.HoldingPageBinder
import app.tiles.SubscriptionsView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent

class LifecycleAwareComponent(
    templateId: String
) : LunaComponent(templateId, listOf(Marker.SecondMarker)) {
    override fun createComponentRenderers() = listOf(object : ComponentRenderer(this) {
        override fun createBinder(arguments: Arguments): HoldingPageBinder {
            val view = SubscriptionsView(
                context = arguments.context,
                lifecycleOwner = arguments.lifecycleOwner
            )
            return HoldingPageBinder(view)
        }
    })
}
