/*
 * Wraps a LunaComponent so that one component can appear as one or more list entries, each
 * possibly limited to a slice of the component's items. Data, collection and filter calls are
 * forwarded to parentComponent, while componentItems and title are narrowed by componentItemsRange
 * and groupTitle. Display settings live in one Attributes value, which each property setter
 * replaces with a modified copy. Subclasses supply createBinder and may override the view and
 * decoration hooks, and viewType, viewId and the equality checks let callers tell renderers apart
 * and detect changes.
 */
package com.veltavo.luna.templateengine

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.collection.CollectionItem
import app.collection.CollectionRecommendations
import app.collection.Filter
import app.collection.FilterOption
import app.collection.Page
import app.res.BribeRenListener
import com.veltavo.luna.templateengine.animation.ComponentItemAnimator

abstract class ComponentRenderer(
    val parentComponent: LunaComponent,
    private var attributes: Attributes = Attributes()
) : LunaComponentData by parentComponent, LunaCollectionItems by parentComponent,
    LunaCollectionFilters by parentComponent, BribeRenListener {

    /**
     * Defaults to null; subclasses return a holder when they render nested content.
     */
    open fun createNestedViewHolder(context: Context): NestedViewHolder? = null

    /**
     * The only abstract member; each subclass decides how the arguments are bound to its views.
     */
    abstract fun createBinder(arguments: LunaComponent.Arguments): RendererBinder

    /**
     * Compares the derived item lists, so the slice chosen by componentItemsRange and the parent
     * title copied onto each item both take part.
     */
    open fun isContentEqualTo(componentRenderer: ComponentRenderer): Boolean =
        this.componentItems == componentRenderer.componentItems

    open fun createDecorationItem(context: Context, position: Int) {
    }

    open fun editDecorationItemPosition(position: Int) {
    }

    open fun matchViews(
        view: View,
        position: Int
    ) {
    }

    /**
     * Stored on the parent, so a callback set through any renderer of the same component replaces
     * one set through another.
     */
    override var componentItemsChangedCallback: (() -> Unit)?
        get() = parentComponent.componentItemsChangedCallback
        set(value) {
            parentComponent.componentItemsChangedCallback = value
        }

    /**
     * Clamping happens only when the range is set; if the parent's items shrink later, the
     * componentItems getter deals with the stale range. A range lying wholly past the end, such as
     * 7..9 with 5 items, collapses to 4..4.
     */
    var componentItemsRange: IntRange? = null
        set(value) {
            // A range reaching outside the current items is clamped to them; other ranges are kept as given.
            field =
                if (value != null && parentComponent.componentItems.isNotEmpty() &&
                    (value.last > parentComponent.componentItems.size - 1 || value.first < 0)) {
                    // With no items, the range is kept as given. Example with 5 items: 3..8
                    // becomes 3..4, and -2..2
                    // becomes 0..2.
                    value.first.coerceIn(0, parentComponent.componentItems.size - 1)
                        .until(value.last.coerceIn(0, parentComponent.componentItems.size - 1) + 1)
                } else {
                    value
                }
        }

    override val componentItems: List<CollectionItem>
        get() {
            // A stored range whose end now lies beyond the parent's items is ignored and the whole
            // list is used: 3..4 slices items 3 and 4 out of five, but once the parent holds four
            // items all four are returned.
            val items =
                componentItemsRange?.takeIf { it.last < parentComponent.componentItems.size }
                    ?.let { parentComponent.componentItems.slice(it) } ?: parentComponent.componentItems
            // Every returned item carries the parent's title, whatever title it had before.
            return items.map { it.copy(title = parentComponent.title) }
        }

    override fun addCollectionItems(
        collectionItems: List<CollectionItem>,
        append: Boolean
    ) {
        // componentItemsRange is not adjusted here, so after the parent's items change a slice can
        // cover different items.
        parentComponent.addCollectionItems(collectionItems, append)
    }

    override fun removeCollectionItems(collectionItems: List<CollectionItem>) {
        parentComponent.removeCollectionItems(collectionItems)
    }

    override var collectionRecommendations: CollectionRecommendations?
        get() = parentComponent.collectionRecommendations
        set(value) {
            parentComponent.collectionRecommendations = value
        }

    override fun getFilterOptions(index: Int): List<FilterOption> =
        parentComponent.getFilterOptions(index)

    override fun addFilters(filterItems: List<Filter>) {
        parentComponent.addFilters(filterItems)
    }

    override var customAttributes: Map<String, String>?
        get() = parentComponent.customAttributes
        set(value) {
            parentComponent.customAttributes = value
        }

    open fun onPreFlattening() {}

    /**
     * Items are paired by position; lists of different sizes never match, and two null links at
     * the same position count as a match.
     */
    fun areLinksEqualTo(componentRenderer: ComponentRenderer): Boolean {
        return componentItems.size == componentRenderer.componentItems.size && componentItems.zip(componentRenderer.componentItems).all {
            it.first.link?.alias == it.second.link?.alias
        }
    }

    /**
     * Renderers of the same subclass with the same templateId get the same value; the sum of the
     * two hash codes wraps on Int overflow.
     */
    open val viewType: Int
        get() = this::class.hashCode() + parentComponent.templateId.hashCode()

    /**
     * The result is an anonymous renderer on the given component, or on the same parent when none
     * is given, sharing this Attributes instance. Because setters swap in copies, later setter
     * calls on either renderer do not reach the other. componentItemsRange, groupTitle and
     * shouldStickToTop are not carried over.
     */
    fun copy(component: LunaComponent? = null): ComponentRenderer {
        val component = component ?: this.parentComponent
        return object : ComponentRenderer(component, attributes = this.attributes) {
            override fun createBinder(arguments: LunaComponent.Arguments): RendererBinder {
                // Each bind registers the renderer that copy() was called on as a state observer
                // of the new component, then hands binding to that renderer.
                this.parentComponent.addComponentStateObserver(this@ComponentRenderer)
                return this@ComponentRenderer.createBinder(arguments)
            }

            /**
             * Equality is judged by the source renderer using its own componentItems, not those of
             * the copy.
             */
            override fun isContentEqualTo(componentRenderer: ComponentRenderer): Boolean =
                this@ComponentRenderer.isContentEqualTo(componentRenderer)
        }
    }

    /**
     * When set, it replaces the derived title entirely.
     */
    var groupTitle: String? = null

    /**
     * Without groupTitle, only a renderer with no range or a range starting at 0 shows the parent
     * title; a renderer for slice 3..4 gets an empty string.
     */
    override val title: String
        get() = groupTitle
            ?: (if ((componentItemsRange?.first ?: 0) <= 0) parentComponent.title else null).orEmpty()

    val viewId: Int
        get() {
            val firstItem = parentComponent.componentItems.firstOrNull()
            // indexOf gives -1 when this renderer is not in the parent's list, and the Int sum
            // wraps on overflow, so the value serves only for comparison, not ordering.
            return collectionId.hashCode() + mandatoryParams.hashCode() + templateId.hashCode() + componentId.hashCode() +
                    (componentItemsRange?.hashCode() ?: 0) + parentComponent.componentRenderers.indexOf(this) +
                    (firstItem?.id?.hashCode() ?: 0)
        }

    internal var isBound = false

    override var holdingPage: Page?
        get() = parentComponent.holdingPage
        set(value) {
            parentComponent.holdingPage = value
        }

    /**
     * Defaults: one view, no flattening, grouping or decoration, not sticky, but sticky to the
     * toolbar. itemAnimation is a var, so it can change inside an instance without going through a
     * setter.
     */
    data class Attributes(
        val flattenNestedRecyclerView: Boolean = false,
        val numberOfViews: Int = 1,
        val flatteningGroupTitleProvider: ((CollectionItem) -> String?)? = null,
        val flattenGroupingEnabled: Boolean = false,
        val dividerDecoration: RecyclerView.ItemDecoration? = null,
        val hasItemDecorator: Boolean = false,
        val isSticky: Boolean = false,
        val isSecondarySticky: Boolean = false,
        var itemAnimation: ComponentItemAnimator.ItemAnimation? = null,
        val isComponentStickyToToolbar: Boolean = true
    )

    /**
     * This setter, like the others below, builds a new Attributes with copy instead of changing
     * the current instance.
     */
    var flattenNestedRecyclerView: Boolean
        get() = attributes.flattenNestedRecyclerView
        set(value) {
            attributes = attributes.copy(flattenNestedRecyclerView = value)
        }

    var numberOfViews: Int
        get() = attributes.numberOfViews
        set(value) {
            attributes = attributes.copy(numberOfViews = value)
        }

    var flatteningGroupTitleProvider: ((CollectionItem) -> String?)?
        get() = attributes.flatteningGroupTitleProvider
        set(value) {
            attributes = attributes.copy(flatteningGroupTitleProvider = value)
        }

    var flattenGroupingEnabled: Boolean
        get() = attributes.flattenGroupingEnabled
        set(value) {
            attributes = attributes.copy(flattenGroupingEnabled = value)
        }

    var dividerDecoration: RecyclerView.ItemDecoration?
        get() = attributes.dividerDecoration
        set(value) {
            attributes = attributes.copy(dividerDecoration = value)
        }

    var hasItemDecorator: Boolean
        get() = attributes.hasItemDecorator
        set(value) {
            attributes = attributes.copy(hasItemDecorator = value)
        }

    var isSticky: Boolean
        get() = attributes.isSticky
        set(value) {
            attributes = attributes.copy(isSticky = value)
        }

    var isSecondarySticky: Boolean
        get() = attributes.isSecondarySticky
        set(value) {
            attributes = attributes.copy(isSecondarySticky = value)
        }

    var itemAnimation: ComponentItemAnimator.ItemAnimation?
        get() = attributes.itemAnimation
        set(value) {
            attributes = attributes.copy(itemAnimation = value)
        }

    var isComponentStickyToToolbar: Boolean
        get() = attributes.isComponentStickyToToolbar
        set(value) {
            attributes = attributes.copy(isComponentStickyToToolbar = value)
        }

    interface ClickListener {
        /**
         * index and scrollPageToTop are optional and default to null and false.
         */
        fun onItemSelected(componentRenderer: ComponentRenderer, item: Any, index: Int? = null, scrollPageToTop: Boolean = false)
    }

    interface TitleClickListener {
        fun onTitleClicked(componentRenderer: ComponentRenderer)
    }

    interface FocusListener {
        fun onFocusChanged(itemId: String, hasFocus: Boolean)
        var selectedColumn: Int
    }

    interface ComponentRefreshController {
        fun refresh(componentRenderer: ComponentRenderer)
    }

    /**
     * Turning it on also turns isSticky on; turning it off leaves isSticky as it is.
     */
    var shouldStickToTop: Boolean = false
        set(isTrue) {
            if (isTrue) {
                isSticky = true
            }
            field = isTrue
        }
}
