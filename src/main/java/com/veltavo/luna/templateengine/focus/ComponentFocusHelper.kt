/*
 * Declares what tracking the focused component needs: a TV flag, the renderers involved, the
 * focused id, and a layout observer tied to a lifecycle owner.
 */
package com.veltavo.luna.templateengine.focus

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.ComponentRenderer

interface ComponentFocusHelper {
    var isTV: Boolean
    var renderersList: List<ComponentRenderer>

    var focusedComponentId: String

    fun addLayoutObserver(
        recyclerView: RecyclerView,
        lifecycleOwner: LifecycleOwner
    )
}
