/*
 * Keeps a single in-memory playlist-player selection and rebuilds a one-item Page from it on
 * demand. selectVideo stores the model, and getPage returns null until that has happened. Each new
 * selection replaces the previous one. The built Page wraps one PageItem whose Collection carries
 * the stored items and pagination, plus a "playlist-player" component with one filter marking the
 * selected video.
 */
package app.collection

import com.veltavo.luna.templateengine.LunaComponent

object PlaylistPlayerStore {
    /**
     * Shared across all callers of this object. It holds only the latest selection.
     */
    private var currentModel: PlaylistPlayerPageModel? = null

    fun selectVideo(selectedVideoId: String, lunaComponent: LunaComponent): String {
        return storeModel(selectedVideoId, lunaComponent)
    }

    /**
     * Copies the component's pagination, items and collection id at call time, so later changes to
     * the component are not reflected. Returns the given id unchanged.
     */
    private fun storeModel(id: String, component: LunaComponent): String {
        val pagination = component.pagination
        val componentItems = component.componentItems
        val collectionId = component.collectionId
        currentModel =
            PlaylistPlayerPageModel(id, collectionId, componentItems, pagination)
        return id
    }

    /**
     * Only id, items, component and pagination carry data. Every other Collection field is null or
     * empty.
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
                    id = "playlist-player",
                    templateId = "",
                    filters = listOf(buildSection(model)),
                    mandatoryParams = null,
                    customAttributes = null,
                ),
                link = null,
                linkedContentRoute = "",
                pagination = pagination,
                collectionRecommendations = null,
                selector = null,
                cmpBrandLogoCTV = null,
                cmpBrandLogoMobile = null,
            )

        // The twelve leading positional nulls fill Page's first parameters. items and hints are
        // passed by name.
        return Page(
            null, null, null, null, null, null, null, null, null, null, null, null,
            items = listOf(
                PageItem(
                    id = null,
                    title = null,
                    description = null,
                    region = null,
                    callToAction = null,
                    collection = collection,
                    link = null,
                    image = null,
                    channel = null,
                    video = null,
                    show = null,
                    hints = emptyList(),
                ),
            ),
            hints = emptyList(),
        )
    }

    /**
     * The collection id becomes the filter id. The selected video id is the only selected id.
     */
    private fun buildSection(model: PlaylistPlayerPageModel): Filter {
        val id = model.collectionId
        val selectedVideoId = model.selectedVideoId
        // With no options and multiSelect off, the filter carries only the one preselected video
        // id.
        return Filter(
            id = id,
            options = emptyList(),
            multiSelect = false,
            initialSelectedId = listOf(selectedVideoId),
        )
    }

    /**
     * Builds a fresh Page from the latest stored model on every call.
     */
    fun getPage(ref: String): Page? =
        currentModel?.let { buildPage(it) }
}
