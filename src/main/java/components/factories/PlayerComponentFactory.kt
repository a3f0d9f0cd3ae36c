/*
 * Creates player components under the literal name "player", which has no ComponentTemplate entry.
 * Each call hands the same three injected collaborators, the MuxPlugin, the view model factory and
 * the item mapper, to a new PlayerViewComponent.
 */
package components.factories

import app.content.mapper.ComponentItemMapper
import app.mux.MuxPlugin
import app.viewmodel.factory.MapViewModelFactory
import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.LunaComponent
import luna.components.PlayerViewComponent
import javax.inject.Inject

class PlayerComponentFactory @Inject constructor(
    private val viewModelFactory: MapViewModelFactory,
    private val playerAnalytics: MuxPlugin,
    private val componentRendererMappers: ComponentItemMapper
) : ComponentFactory("player") {

    override fun createComponent(templateId: String): LunaComponent {
        return PlayerViewComponent(templateId, playerAnalytics, viewModelFactory, componentRendererMappers)
    }
}
