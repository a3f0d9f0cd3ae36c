/*
 * Attaches a DalnoLorView to the renderer pipeline, but bind takes no data from the component
 * renderer.
 */
package app.renderers

import app.tiles.DalnoLorView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.RendererBinder

class FooterBinder(view: DalnoLorView) : RendererBinder(view) {
    override fun bind(componentRenderer: ComponentRenderer) {
    }
}
