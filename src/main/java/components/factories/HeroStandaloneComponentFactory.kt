/*
 * Registers under the hero-standalone name and wraps each requested template id in a
 * LifecycleViewComponent, sharing the one injected ComponentItemMapper with every component it
 * creates.
 */
package components.factories

import app.content.mapper.ComponentItemMapper
import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.LunaComponent
import luna.components.LifecycleViewComponent
import javax.inject.Inject

class HeroStandaloneComponentFactory @Inject constructor(private val componentRendererMappers: ComponentItemMapper) :
    ComponentFactory(ComponentTemplate.HERO_STANDALONE.templateName) {

    override fun createComponent(templateId: String): LunaComponent {
        return LifecycleViewComponent(templateId, componentRendererMappers)
    }
}
