/*
 * Attaches an EditorialContentView to the renderer pipeline, but bind takes no data from the
 * component renderer.
 */
package app.renderers

import app.tiles.EditorialContentView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.RendererBinder

class PlaceholderBinder(view: EditorialContentView) : RendererBinder(view) {
    override fun bind(componentRenderer: ComponentRenderer) {
    }
}
