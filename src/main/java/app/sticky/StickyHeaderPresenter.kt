/*
 * Decides which component of a page to pin and passes it to a StickyHeader. updateComponents finds
 * the first sticky item in the filtered list. When there is none and the page has no sticky top
 * item, it clears the header; otherwise it defers applyStickyHeader until the recycler's layout
 * changes. A sticky top item takes priority: it moves to the top layout with hiding disabled and
 * no scroll observer. Any other sticky item uses the main layout and scroll-driven visibility.
 * Padding below the toolbar and an optional secondary item after the primary are worked out here.
 */
package app.sticky

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import app.platform.isTelevision
import kotlin.math.max
import app.device2.getActionBarHeight
import app.device2.getNotchHeight
import app.device2.getStatusBarHeight
import app.device2.observeLayoutChanges

class StickyHeaderPresenter(
    private val pageRecycler: RecyclerView,
    private val arguments: LunaComponent.Arguments,
    private val stickyHeader: StickyHeader = StickyHeader(pageRecycler, arguments)
) {
    private fun applyStickyHeader(
        allAvailableComponents: List<ComponentRenderer>,
        components: List<ComponentRenderer>,
        primaryStickyIndex: Int,
    ) {
        val primaryStickyComponent: ComponentRenderer = when {
            allAvailableComponents.isTopItemSticky() -> allAvailableComponents.first()
            else -> components.firstOrNull { it.isSticky }
        } ?: return

        if (allAvailableComponents.isTopItemSticky()) {
            stickyHeader.setVisibilityEnabled(false)
            stickyHeader.stickyLayout = stickyHeader.getStickyTopLayout()
        }

        // With a sticky top item, the secondary is looked up after position 0 of components;
        // otherwise it is looked up right after the primary index.
        val secondaryStickyIndex = when {
            allAvailableComponents.isTopItemSticky() -> 0
            else -> primaryStickyIndex
        }
        stickyHeader.update(
            primaryStickyIndex,
            primaryStickyComponent,
            padding = if (primaryStickyComponent.isComponentStickyToToolbar) {
                pageRecycler.stickyTopPadding()
            } else {
                0
            },
            allAvailableComponents.isTopItemSticky(),
            findSecondaryHeader(components, secondaryStickyIndex)
        )
    }

    private fun View.stickyTopPadding(): Int {
        // Television always gets no top padding.
        if (context.isTelevision()) return 0
        val rect = Rect()
        getGlobalVisibleRect(rect)
        // A top at or above 0 means the recycler reaches the screen top. E.g. an action bar of 56
        // and a status bar of 24 with no notch give 56.
        return if (rect.top <= 0) {
            val statusBarHeight = when {
                getNotchHeight(this) > 0 -> getNotchHeight(this)
                else -> getStatusBarHeight(this)
            }
            max(
                getActionBarHeight(this),
                statusBarHeight
            )
        } else {
            0
        }
    }

    private fun findSecondaryHeader(
        components: List<ComponentRenderer>,
        primaryHeaderIndex: Int,
    ): ComponentRenderer? {
        // getOrNull turns an index of -1 or one past the end into a null secondary.
        val primaryHeader = components.getOrNull(primaryHeaderIndex)
        val secondaryHeader = components.getOrNull(primaryHeaderIndex + 1)
            return if (secondaryHeader != null &&
                primaryHeader?.isSticky == true &&
                secondaryHeader.isSecondarySticky
        ) {
                secondaryHeader
            } else {
                null
            }
    }

    fun hide() = stickyHeader.hide()

    /**
     * A null index leaves the stored offset unchanged; a stored offset is reused by later binds
     * and scroll resyncs.
     */
    fun updateStickyIndex(componentRenderer: ComponentRenderer, primaryStickyIndex:Int?) {
        primaryStickyIndex?.let {
            stickyHeader.setStickyTopOffset(it)
            componentRenderer.matchViews(stickyHeader.stickyLayout, it)
        }
    }

    fun updateComponents(allComponents: List<ComponentRenderer>, filteredComponents: List<ComponentRenderer>) {
        val primaryStickyIndex = filteredComponents.indexOfFirst { it.isSticky }

        if (primaryStickyIndex == -1 && !allComponents.isTopItemSticky()) {
            stickyHeader.clear()
        } else {
            pageRecycler.observeLayoutChanges(arguments.lifecycleOwner, {
                applyStickyHeader(allComponents, filteredComponents, primaryStickyIndex)
            })
        }
    }
}
