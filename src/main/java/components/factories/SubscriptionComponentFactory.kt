/*
 * Registers under the subscription-placeholder name and answers each createComponent call with a
 * LifecycleAwareComponent for that template id; it takes no dependencies.
 */
package components.factories

import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.luna.templateengine.LunaComponent
import javax.inject.Inject
import luna.components.LifecycleAwareComponent

class SubscriptionComponentFactory @Inject constructor() : ComponentFactory(ComponentTemplate.SUBSCRIPTION.templateName) {

    override fun createComponent(templateId: String): LunaComponent {
        return LifecycleAwareComponent(templateId)
    }
}
