/*
 * Implements ComponentFocusHelper as plain mutable state: an empty focused id, isTV false and no
 * renderers until callers assign them. Adding a layout observer has no effect.
 */
package feed.focus

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.focus.ComponentFocusHelper

class DefaultComponentFocusHelper : ComponentFocusHelper {
    override var focusedComponentId: String = ""

    override var isTV: Boolean = false

    override var renderersList: List<ComponentRenderer> = emptyList()

    override fun addLayoutObserver(recyclerView: RecyclerView, lifecycleOwner: LifecycleOwner) {
        // No layout observation is done by this helper.
    }
}
