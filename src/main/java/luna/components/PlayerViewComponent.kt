/*
 * Supplies one renderer that builds a PlayerContainerView and binds it through a PairedItemBinder
 * with the injected item mapper. All player dependencies travel in one PlayerArguments value. The
 * lifecycle owner, view-model store owner and context come from the renderer arguments, while the
 * view-model factory and the analytics plugin come from the constructor.
 */
package luna.components

import app.collection.Marker
import app.content.mapper.ComponentItemMapper
import app.mux.MuxPlugin
import app.renderers.PairedItemBinder
import app.tiles.PlayerContainerView
import app.tiles.model.PlayerArguments
import app.viewmodel.factory.MapViewModelFactory
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageLoadRequestContext
import com.veltavo.luna.templateengine.RendererBinder

class PlayerViewComponent(
    templateId: String,
    private val playerAnalytics: MuxPlugin,
    private val viewModelFactory: MapViewModelFactory,
    private val rendererMappers: ComponentItemMapper
) : LunaComponent(templateId, listOf(Marker.SecondMarker)) {
    override fun createComponentRenderers() = listOf(object : ComponentRenderer(this) {
        override fun createBinder(arguments: Arguments): RendererBinder {
            // isDeepLinked is true only when pageLoadRequestContext is a ClientDeepLinkedPageLoad;
            // any other context, null included, gives false.
            val playerArgs = PlayerArguments(
                lifecycleOwner = arguments.lifecycleOwner,
                viewModelStoreOwner = arguments.viewModelStoreOwner,
                context = arguments.context,
                viewModelFactory = viewModelFactory,
                isDeepLinked = pageLoadRequestContext is PageLoadRequestContext.ClientDeepLinkedPageLoad,
                playerAnalytics = playerAnalytics
            )

            val view = PlayerContainerView(playerArgs)

            return PairedItemBinder(view, rendererMappers)
        }
    })
}
