/*
 * Base for binders that attach a ComponentRenderer to the item View they hold.
 */
package com.veltavo.luna.templateengine

import android.view.View

abstract class RendererBinder(val itemView: View) {
    abstract fun bind(renderer: ComponentRenderer)
}
