/*
 * Applies incoming updates to a page's LunaComponent list in place: favorite flags, removals and
 * view counts from ItemUpdateModel lists, replaced or paged collection items, a show's active
 * video, and items for components still requesting. Each public method selects components by
 * collectionId or state and mutates the matches; nothing is returned, so callers see results
 * through those components or through callbacks. The only stored state is the ShowVideoFetcher
 * handed to each component's video update. View counts also reach the TabbedPageController's page
 * components, matched by templateId.
 */
package com.veltavo.luna.templateengine.componentsUpdate

import app.collection.Collection as Collection2
import app.collection.Filter
import app.collection.ItemType
import app.device2.isNotNullOrBlank
import app.pagedata.TabbedPageController
import app.res.LunaComponentState
import app.showvideo.ShowVideoFetcher
import app.usecase2.ItemUpdateModel
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.TemplateEngineFeature

class LunaComponentsUpdater(
    private val getActiveVideoForShowUseCase: ShowVideoFetcher
) {

    private fun setFilters(lunaComponent: LunaComponent, collection: Collection2) {
        // Filters are derived only when none are set yet, so existing filters are never
        // overwritten. A null selector adds an empty list.
        if (lunaComponent.filters.isEmpty()) {
            val filters = collection.selector?.let { Filter.fromCollection(it) }?.let { listOf(it) } ?: emptyList()
            // The filters list is empty on this path, so the sum is just the derived filters.
            lunaComponent.addFilters(lunaComponent.filters + filters)
        }
    }

    /**
     * Sets the count on every renderer, in any component, whose collectionId equals the update's
     * itemId; a null numberOfViews skips the whole step.
     */
    private fun updateNumberOfViews(
        itemUpdateModel: ItemUpdateModel,
        lunaComponents: List<LunaComponent>,
        tabbedPageTabsContainerFilter: TabbedPageController
    ) {
        itemUpdateModel.numberOfViews?.let { views ->
            lunaComponents.forEach { lunaComponent ->
                lunaComponent.componentRenderers.filter {
                    it.collectionId == itemUpdateModel.itemId
                }.forEach { componentRenderer ->
                    componentRenderer.numberOfViews = views
                    // Each matching renderer triggers a pass over the tabbed page components,
                    // keyed by that renderer's templateId.
                    if (tabbedPageTabsContainerFilter.pageComponents.isEmpty().not()) {
                        updateTabbedComponent(tabbedPageTabsContainerFilter, views, componentRenderer.templateId)
                    }
                }
            }
        }
    }

    private fun updateTabbedComponent(
        tabbedPageTabsContainerFilter: TabbedPageController,
        numberOfViews: Int,
        templateId: String?
    ) {
        // Only the first renderer of each matching page component gets the count; a null
        // templateId matches page components whose templateId is also null.
        tabbedPageTabsContainerFilter.pageComponents.filter { it.templateId == templateId }.forEach {
            it.componentRenderers[0].numberOfViews = numberOfViews
        }
    }

    fun refresh(
        items: List<ItemUpdateModel>,
        lunaComponents: List<LunaComponent>,
        tabbedPageTabsContainerFilter: TabbedPageController,
    ) {
        // Items with a null or blank primaryId are dropped. One id can map to several items, for
        // example two components listing the same item give a two-entry list under that id.
        val collectionItems = lunaComponents.flatMap { lunaComponent ->
            lunaComponent.componentItems
        }.filter { it.primaryId.isNotNullOrBlank() }.groupBy { it.primaryId.orEmpty() }

        // Per update the order is favorite flag, then removal, then view count; a null isFavorite
        // leaves the flags as they are.
        items.forEach { itemUpdateModel ->
            collectionItems[itemUpdateModel.itemId]?.forEach { collectionItem ->
                itemUpdateModel.isFavorite?.let { isFavorite ->
                    ItemType.setSelected(collectionItem, isFavorite)
                }
            }
            // A null isToRemove counts as false. An item is removed only from components whose
            // collectionId equals the update's componentId, so the same item in other components
            // stays.
            if (itemUpdateModel.isToRemove == true) {
                lunaComponents.forEach { lunaComponent ->
                    lunaComponent.removeCollectionItems(lunaComponent.componentItems.filter {
                        it.primaryId == itemUpdateModel.itemId && lunaComponent.collectionId == itemUpdateModel.componentId
                    })
                }
            }
            updateNumberOfViews(itemUpdateModel, lunaComponents, tabbedPageTabsContainerFilter)
        }
    }

    /**
     * Items are replaced, not appended, on every component bound to collectionId; filters are
     * derived only when the component has none.
     */
    fun replaceCollection(
        lunaComponents: List<LunaComponent>,
        collectionId: String,
        collection: Collection2
    ) {
        lunaComponents.filter { lunaComponent ->
            lunaComponent.collectionId == collectionId
        }.forEach { lunaComponent ->
            lunaComponent.collectionRecommendations = collection.collectionRecommendations
            lunaComponent.pagination = collection.pagination
            lunaComponent.addCollectionItems(collection.items, true)
            setFilters(lunaComponent, collection)
        }
    }

    /**
     * Unlike replaceCollection, recommendations and filters are left untouched here.
     */
    fun updateCollection(
        lunaComponents: List<LunaComponent>,
        collectionId: String,
        collection: Collection2,
        forceReplaceItems: Boolean,
        appendData: Boolean
    ) {
        lunaComponents.filter { lunaComponent ->
            lunaComponent.collectionId == collectionId
        }.forEach { lunaComponent ->
            lunaComponent.pagination = collection.pagination
            // Replaces items when forceReplaceItems is true or appendData is false; appending
            // without forcing passes false.
            lunaComponent.addCollectionItems(
                collectionItems = collection.items,
                replaceItems = forceReplaceItems || appendData.not()
            )
        }
    }

    internal fun updateActiveVideoInComponent(
        lunaComponent: LunaComponent,
        lunaComponents: List<LunaComponent>,
        callback: (List<LunaComponent>) -> Unit
    ) {
        // Each finished fetch marks its own component; callback(lunaComponents) runs when no
        // component with shouldRefresh and shouldUpdateVideo is left unmarked. With three such
        // components, it runs after the last one completes.
        lunaComponent.updateActiveVideo(
            getActiveVideoForShowUseCase,
            callback = {
                lunaComponent.isVideoUpdated = true
                // Notify only once no refreshable component is still waiting for its video
                if (lunaComponents.any { it.shouldRefresh && it.shouldUpdateVideo && it.isVideoUpdated.not() }.not()) {
                    callback(lunaComponents)
                }
            }
        )
    }

    fun updateAsyncComponents(
        lunaComponents: List<LunaComponent>,
        pageRefreshStrategyUseCase: TemplateEngineFeature.PageRefreshStrategy,
        callback: (LunaComponent) -> Unit
    ) {
        // Does nothing for an empty list or any strategy other than WHOLE_PAGE.
        if (lunaComponents.isNotEmpty() && pageRefreshStrategyUseCase == TemplateEngineFeature.PageRefreshStrategy.WHOLE_PAGE) {
            val groupedAsyncLunaComponents = lunaComponents
                .filter { it.componentState != LunaComponentState.RequestingState }
                .groupBy { it.collectionId }
            // A requesting component with no non-requesting sibling on the same collectionId stays
            // in RequestingState.
            lunaComponents.filter { it.componentState == LunaComponentState.RequestingState }
                .forEach { requestingLunaComponent ->
                    groupedAsyncLunaComponents[requestingLunaComponent.collectionId]
                        .takeIf { it.isNullOrEmpty().not() }
                        ?.let {
                            // Items come from the first component in list order sharing this
                            // collectionId that is not itself requesting; groupBy keeps list
                            // order.
                            requestingLunaComponent.componentItems = it.first().componentItems
                            requestingLunaComponent.componentState = LunaComponentState.ContentReadyState
                            // The callback waits until the component's renderer is bound, not just
                            // until its state changes.
                            requestingLunaComponent.onRendererBound {
                                callback(requestingLunaComponent)
                            }
                        }
                }
        }
    }

}
