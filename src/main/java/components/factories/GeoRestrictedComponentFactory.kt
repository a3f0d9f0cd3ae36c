/*
 * Registers under the geo-restricted-placeholder name and answers each createComponent call with a
 * SimpleViewComponent for that template id; it takes no dependencies.
 */
package components.factories

import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.LunaComponent
import javax.inject.Inject
import luna.components.SimpleViewComponent

class GeoRestrictedComponentFactory @Inject constructor() : ComponentFactory(ComponentTemplate.GEO_RESTRICTED_COMPONENT.templateName) {

    override fun createComponent(templateId: String): LunaComponent {
        return SimpleViewComponent(templateId)
    }
}
