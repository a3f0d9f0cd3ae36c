/*
 * Gives a SubscriptionsView the alias of the parent component's holding page. When there is no
 * holding page, it passes an empty string.
 */
package app.renderers

import app.tiles.SubscriptionsView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.RendererBinder

class HoldingPageBinder(private val view: SubscriptionsView) : RendererBinder(view) {
    override fun bind(componentRenderer: ComponentRenderer) {
        view.setAlias(componentRenderer.parentComponent.holdingPage?.alias ?: "")
    }
}
