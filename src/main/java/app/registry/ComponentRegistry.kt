package app.registry

import app.luna2.LunaPageFactory
import app.res.LunaSdk
import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.PageFactory
import com.veltavo.luna.templateengine.TemplateEngineFactories
import com.veltavo.luna.templateengine.TemplateEngineFeature

/**
 * The app's Luna component factories, handed to the SDK's template engine before a Luna view opens its
 * first route. The engine takes its factories once: later calls (another Luna view) find it set up.
 */
class ComponentRegistry(
    private val lunaSdk: LunaSdk,
    private val factories: List<ComponentFactory>,
) {
    fun initialize() {
        val templateEngine = lunaSdk.templateEngineFeature
        synchronized(templateEngine) {
            if (!templateEngine.initialized) {
                templateEngine.initialize(
                    TemplateEngineFeature.Config(TemplateEngineFactories(pageFactories = listOf(LunaPageFactory(PageFactory.SIMPLE_PAGE)), componentFactories = factories))
                )
            }
        }
    }
}
