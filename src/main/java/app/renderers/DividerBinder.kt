/*
 * Attaches a RaceHeaderView to the renderer pipeline, but bind takes no data from the component
 * renderer.
 */
package app.renderers

import app.tiles.RaceHeaderView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.RendererBinder

class DividerBinder(view: RaceHeaderView) : RendererBinder(view) {
    override fun bind(componentRenderer: ComponentRenderer) {
    }
}
