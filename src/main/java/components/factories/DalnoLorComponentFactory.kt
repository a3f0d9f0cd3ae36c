/*
 * Registers under the race-directory-placeholder name and returns a BasicComponent for each
 * requested template id; it takes no dependencies.
 */
package components.factories

import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.LunaComponent
import javax.inject.Inject
import luna.components.BasicComponent

class DalnoLorComponentFactory @Inject constructor() : ComponentFactory(ComponentTemplate.RACE_DIRECTORY.templateName) {

    override fun createComponent(templateId: String): LunaComponent {
        return BasicComponent(templateId)
    }
}
