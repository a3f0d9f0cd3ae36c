/*
 * Turns page and collection models into LunaComponent lists for the template engine. Each public
 * entry point converts or walks its input, then sets the request's page load context on every
 * component it produced. handleCollection walks a collection tree depth first and appends into one
 * shared list, so a parent's component comes before the components of its nested collections.
 * parseComponent picks a factory by component id and template id, and updateLunaComponent then
 * copies collection and component data onto the new instance.
 */
package com.veltavo.luna.templateengine

import account.RemoteNavBarItem
import app.collection.Collection
import app.collection.CollectionItem
import app.collection.Component
import app.collection.Filter
import app.collection.Link
import app.collection.Page
import app.collection.Pagination
import app.device2.isNotNullOrBlank
import com.veltavo.sonicclient.model.SCollection
import scope.ScopeProvider

/**
 * Mapper from collection models into LunaComponent
 */
class SonicPageMapper(private val abstractComponentFactory: ComponentAbstractFactory,
                      private val coroutineContextProvider: ScopeProvider) {

    /**
     * Returns null when Collection.fromSonic gives no collection.
     * decomposeCollectionToLunaComponents passes that null on, and it becomes an empty list.
     */
    fun decompose(sCollection: SCollection): Collection? = Collection.fromSonic(sCollection)

    /**
     * Items are visited in page order. handleCollection returns the same list it was given, so the
     * reassignment keeps one list across all items, and the map result is thrown away.
     */
    fun decompose(page: Page, pageLoadRequest: PageLoadRequest): List<LunaComponent> {
        var lunaComponents: MutableList<LunaComponent> = mutableListOf()
        page.items
                .map { pageItem -> pageItem.collection }
                .map { collection ->
                    lunaComponents = handleCollection(collection, lunaComponents, page, pageLoadRequest.query)
                }
        // This runs after the whole walk, so components from every nested collection get the
        // context.
        setPageLoadContext(lunaComponents, pageLoadRequest)
        return lunaComponents
    }

    /**
     * Gives an empty list when no tabbed-page factory or component is available, otherwise exactly
     * one tabbed-page component.
     */
    fun createLinkComponentFromPage(page: Page, pageLoadRequest: PageLoadRequest): List<LunaComponent> =
            page.run { listOfNotNull(createLinkComponent(this)) }
            .also { lunaComponents: List<LunaComponent> ->
                setPageLoadContext(lunaComponents, pageLoadRequest)
            }

    /**
     * A null page is allowed and is stored as each component's holdingPage. A collection that
     * fails conversion yields an empty list.
     */
    fun decomposeCollectionToLunaComponents(sCollection: SCollection, page: Page?, pageLoadRequest: PageLoadRequest): List<LunaComponent> =
            decompose(sCollection)
                    .let { collection -> handleCollection(collection, mutableListOf(), page, pageLoadRequest.query) }
                    .also { lunaComponents: MutableList<LunaComponent> ->
                        setPageLoadContext(lunaComponents, pageLoadRequest)
                    }

    private fun setPageLoadContext(lunaComponents: List<LunaComponent>, loadRequest: PageLoadRequest) =
        lunaComponents.forEach { lunaComponent ->
            lunaComponent.pageLoadRequestContext = loadRequest.pageLoadRequestContext
        }

    /**
     * A null collection or a null item list gives an empty menu.
     */
    fun decomposeBottomMenu(bottomNavBarCollection: Collection?): List<RemoteNavBarItem> =
            bottomNavBarCollection?.items?.map(barItemMapper) ?: emptyList()

    private fun handleCollection(collection: Collection?, result: MutableList<LunaComponent>, holdingPage: Page?, query: String?): MutableList<LunaComponent> {
        // The collection's own component is added before its children are visited. A component
        // with no usable factory is skipped, and the walk goes on.
        collection?.component?.let { parseComponent(it, collection, holdingPage, query)?.let { result.add(it) } }
        // Child items without a collection are skipped. Deeper levels append into the same result
        // list.
        collection?.items?.map { it.collection?.let { handleCollection(it, result, holdingPage, query) } }
        return result
    }

    /**
     * Returns null when no factory is registered for the component id, when the factory rejects
     * the template id, or when createComponent returns null.
     */
    private fun parseComponent(component: Component, collection: Collection?, holdingPage: Page?, query: String?): LunaComponent? =
        abstractComponentFactory
                .getComponentFactory(component.id)
            ?.run { if (this.isSupported(component.templateId)) this else null }
            ?.let { componentFactory ->
                componentFactory.createComponent(component.templateId)?.run {
                    updateLunaComponent(this, component, collection, query, holdingPage)
                }
            }

    private fun createLinkComponent(page: Page): LunaComponent? {
        return abstractComponentFactory.getComponentFactory("tabbed-page")
                ?.createComponent("tabbed-page")
                ?.also {
                    // Only page items that carry a link contribute. Each link is wrapped in a
                    // CollectionItem whose other fields are all null.
                    it.addCollectionItems(
                            page.items
                                    .mapNotNull { pageItem -> pageItem.link }
                                    .map { link -> collectionItem(link) }
                    )
                    it.componentId = "tabbed-page"
                    it.customAttributes = page.component?.customAttributes
                }
    }

    private fun updateLunaComponent(
        lunaComponent: LunaComponent,
        component: Component,
        collection: Collection?,
        query: String?,
        holdingPage: Page?
    ): LunaComponent {
        lunaComponent.dispatcher = coroutineContextProvider.getDefaultScope()
        lunaComponent.componentId = component.id
        // Only an explicit true marks the component as async. A null collection or a null flag
        // counts as false.
        lunaComponent.setAsyncComponent(collection?.async == true)
        lunaComponent.mandatoryParams = component.mandatoryParams ?: ""
        lunaComponent.collectionId = collection?.id ?: ""
        lunaComponent.pagination = collection?.pagination ?: Pagination.fromSonic(null)
        lunaComponent.collectionRecommendations = collection?.collectionRecommendations
        lunaComponent.query = query
        lunaComponent.holdingPage = holdingPage
        lunaComponent.customAttributes = component.customAttributes
        // The component's own filters come first, followed by at most one filter built from the
        // collection selector.
        component.filters.let { lunaComponent.addFilters(it + listOfNotNull(collection?.selector?.let { Filter.fromCollection(it) })) }
        lunaComponent.addCollectionItems(collection?.items.orEmpty())
        // The title falls back in order: the first item's title if it passes isNotNullOrBlank,
        // then the collection title, then an empty string. For example, a first item with a null
        // title in a collection titled "News" gives "News".
        lunaComponent.title = collection?.items?.firstOrNull()?.title?.takeIf { it.isNotNullOrBlank() } ?: collection?.title ?: ""
        lunaComponent.alias = collection?.alias ?: ""
        lunaComponent.internalName = collection?.name ?: ""
        lunaComponent.description = collection?.description ?: ""
        lunaComponent.linkedContentRoute = collection?.linkedContentRoute ?: ""
        lunaComponent.cmpBrandLogoCTV = collection?.cmpBrandLogoCTV
        lunaComponent.cmpBrandLogoMobile = collection?.cmpBrandLogoMobile

        return lunaComponent
    }

    private fun collectionItem(link: Link?): CollectionItem = CollectionItem(
        null, null, null, null, null, null, null, link, null, null, null, null, null, null, meta = null, secondaryTitle = null
    )

}
