/*
 * Attaches a WhatCanIWatchBannerView to the renderer pipeline, but bind takes no data from the
 * component renderer.
 */
package app.renderers

import app.tiles.WhatCanIWatchBannerView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.RendererBinder

class HeaderBinder(view: WhatCanIWatchBannerView) : RendererBinder(view) {
    override fun bind(componentRenderer: ComponentRenderer) {
    }
}
