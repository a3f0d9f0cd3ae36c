/*
 * Supplies a single renderer that wraps a WhatCanIWatchBannerView in a HeaderBinder. The view is
 * created from nothing but the renderer arguments' context, and a new one is built on every
 * createBinder call.
 */
package luna.components

import app.collection.Marker
import app.renderers.HeaderBinder
import app.tiles.WhatCanIWatchBannerView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent

class StaticComponent(
    templateId: String
) : LunaComponent(templateId, listOf(Marker.SecondMarker)) {
    override fun createComponentRenderers() = listOf(object : ComponentRenderer(this) {
        override fun createBinder(arguments: Arguments): HeaderBinder {
            return HeaderBinder(WhatCanIWatchBannerView(context = arguments.context))
        }
    })
}
