/*
 * A ComponentTransformer that returns the same list instance it receives, with nothing filtered,
 * reordered or changed.
 */
package app.device4

import app.component.ComponentTransformer
import com.veltavo.luna.templateengine.ComponentRenderer

class ComponentRendererAdapter : ComponentTransformer {

    override fun transformComponents(componentRenderers: List<ComponentRenderer>): List<ComponentRenderer> {
        return componentRenderers
    }
}
