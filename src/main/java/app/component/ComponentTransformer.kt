/*
 * A fun interface that maps one list of component renderers to another.
 */
package app.component

import com.veltavo.luna.templateengine.ComponentRenderer

fun interface ComponentTransformer {
    fun transformComponents(componentRenderers: List<ComponentRenderer>): List<ComponentRenderer>
}
