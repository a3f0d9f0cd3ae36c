package app.collection

import com.veltavo.luna.templateengine.LunaComponent

/**
 * Holds a single model at a time. Each selectVideo replaces the previous selection.
 */
object PlaylistPlayerStore {
    private var currentModel: PlaylistPlayerPageModel? = null

    fun selectVideo(selectedVideoId: String, lunaComponent: LunaComponent): String {
        return storeModel(selectedVideoId, lunaComponent)
    }

    /**
     * Pagination, items and collection id are read from the component when the video is selected,
     * not when the page is built.
     */
    private fun storeModel(id: String, component: LunaComponent): String {
        val pagination = component.getPagination()
        val componentItems = component.getComponentItems()
        val collectionId = component.getCollectionId()
        currentModel =
            PlaylistPlayerPageModel(id, collectionId, componentItems, pagination)
        return id
    }

    /**
     * Builds a one-item page around a collection with component type "playlist-player". The twelve
     * leading nulls fill Page's positional parameters.
     */
    private fun buildPage(model: PlaylistPlayerPageModel): Page {
        val id = model.collectionId
        val items = model.componentItems
        val pagination = model.pagination
        val collection =
            Collection(
                id = id,
                name = null,
                title = null,
                state = null,
                description = null,
                alias = null,
                async = null,
                items = items,
                kind = null,
                pageMetadataDescription = null,
                listCollection = null,
                component = Component(
                    type = "playlist-player",
                    subType = "",
                    sections = listOf(buildSection(model)),
                    action = null,
                    meta = null,
                ),
                link = null,
                linkedContentRoute = "",
                pagination = pagination,
                collectionRecommendations = null,
                selector = null,
                cmpBrandLogoCTV = null,
                cmpBrandLogoMobile = null,
            )

        return Page(
            null, null, null, null, null, null, null, null, null, null, null, null,
            items = listOf(
                PageItem(
                    pageItemId = null,
                    name = null,
                    title = null,
                    type = null,
                    subType = null,
                    collection = collection,
                    filter = null,
                    dynamicEpg = null,
                    dynamicContinueWatching = null,
                    collections = null,
                    hints = null,
                    filters = emptyList(),
                ),
            ),
            hints = emptyList(),
        )
    }

    /**
     * The collection id becomes the filter title. The selected video id is the only param.
     */
    private fun buildSection(model: PlaylistPlayerPageModel): Filter {
        val id = model.collectionId
        val selectedVideoId = model.selectedVideoId
        return Filter(
            title = id,
            collections = emptyList(),
            overlay = false,
            params = listOf(selectedVideoId),
        )
    }

    /**
     * Returns null until selectVideo has stored a model.
     */
    fun getPage(ref: String): Page? =
        currentModel?.let { buildPage(it) }
}
