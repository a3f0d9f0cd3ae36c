/*
 * Converts content models (ContentItem, an edited post, failed list items) into the post-side
 * models used for upload and retry. mapContentItem and mapPostEdited both build a PostContentItem,
 * but only mapContentItem maps media and turns blank text fields into null. The failed-post
 * mappers build FailedPostRequest objects that pair each media URI with its file name.
 */
package app.post.mapping

import app.category.ListItem
import content.model.Component
import content.model.ContentItem
import content.model.MediaV3 as MediaItem2
import content.model.PostEdited as PostEdit
import model.FailedPostItem
import model.FailedPostRequest
import postmodel.PostComponent
import postmodel.PostContentItem
import postmodel.PostContentMedia

class PostEditMapper {

    /**
     * Uses integer division, so 2047 bytes gives 1 KB and anything under 1024 gives 0.
     */
    private fun bytesToKb(bytes: Long): Long = bytes / 1024
    /**
     * Truncates, so 999 ms gives 0 seconds.
     */
    private fun millisToSeconds(milliseconds: Int): Int = milliseconds / 1000

    /**
     * Drops components with blank values and returns null rather than an empty list when none
     * remain.
     */
    private fun mapComponents(components: List<Component>): List<PostComponent>? =
        components.mapNotNull { component ->
            if (component.value.isNotBlank()) PostComponent(component.type, component.value) else null
        }.takeIf { it.isNotEmpty() }

    /**
     * An empty media list maps to null, not to an empty list.
     */
    private fun mapMedia(mediaList: List<MediaItem2>) = mediaList
        .let<List<MediaItem2>, _> { list ->
            if (list.isNotEmpty()) {
                // Example: size 3072 bytes and duration 1500 ms give size 3 and duration 1. A
                // duration under 1000 ms becomes 0 and is then sent as null.
                list.map { mediaItem ->
                    PostContentMedia(
                        name = mediaItem.name,
                        type = mediaItem.type,
                        order = mediaItem.order,
                        size = bytesToKb(mediaItem.size),
                        duration = millisToSeconds(mediaItem.duration).takeIf { it != 0 }
                    )
                }
            } else null
        }


    /**
     * Copies title, manufacturer, model and year unchanged, and passes no media argument.
     */
    fun mapPostEdited(postEdited: PostEdit) = PostContentItem(
        type = postEdited.type,
        title = postEdited.title,
        description = postEdited.description,
        manufacturer = postEdited.manufacturer,
        model = postEdited.model,
        year = postEdited.year,
        components = mapComponents(postEdited.components),
        bikeType = postEdited.bikeType,
    )

    fun mapContentItem(contentItem: ContentItem) = PostContentItem(
        type = contentItem.type,
        title = contentItem.title.ifBlank { null },
        description = contentItem.description,
        media = mapMedia(contentItem.media),
        manufacturer = contentItem.manufacturer.ifBlank { null },
        model = contentItem.model.ifBlank { null },
        year = contentItem.year.ifBlank { null },
        components = mapComponents(contentItem.components),
        bikeType = contentItem.bikeType,
    )


    /**
     * Uses the post id as the directory and adds one item per media entry, in media order.
     */
    fun mapFailedPost(postId: String, contentItem: ContentItem) =
        FailedPostRequest(
            directory = postId,
            items = contentItem.media.map { mediaItem ->
                FailedPostItem(
                    fileUri = mediaItem.uri,
                    fileName = mediaItem.name,
                )
            },
        )

    /**
     * The fold ignores its accumulator, so the directory is the id of the last item in the list.
     */
    fun mapFailedItems(failed: List<ListItem>): FailedPostRequest =
        FailedPostRequest(
            directory = failed.fold("") { acc, item -> item.id },
            items = failed.map { mediaItem ->
                FailedPostItem(
                    fileUri = mediaItem.uri,
                    fileName = mediaItem.name,
                )
            },
        )

    companion object {
    }
}
