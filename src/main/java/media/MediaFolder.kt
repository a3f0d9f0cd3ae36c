package media

/**
 * One folder of device media as the media picker lists it: the first item's uri as its cover, its
 * name, how many items it holds and the items themselves.
 */
data class MediaFolder(
    val cover: String,
    val name: String,
    val count: Int,
    val media: List<MediaItem2>,
)
