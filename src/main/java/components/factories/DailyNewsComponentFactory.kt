/*
 * Registers under the editorial-content-placeholder name and answers each createComponent call
 * with a LifecycleBoundComponent for that template id; it takes no dependencies.
 */
package components.factories

import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.LunaComponent
import javax.inject.Inject
import luna.components.LifecycleBoundComponent

class DailyNewsComponentFactory @Inject constructor() : ComponentFactory(ComponentTemplate.DAILY_NEWS_COMPONENT.templateName) {

    override fun createComponent(templateId: String): LunaComponent {
        return LifecycleBoundComponent(templateId)
    }
}
