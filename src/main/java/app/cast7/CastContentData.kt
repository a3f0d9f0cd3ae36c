/*
 * Describes one piece of content for casting: its URL, live or on-demand stream type, optional
 * title, subtitle, image and start position, duration, MIME type defaulting to "video/mp4", and
 * collection. The two stream kinds form a closed set.
 */
package app.cast7

data class CastContentData(
    val contentId: String = "",
    val contentUrl: String,
    val streamType: StreamType,
    val metadata: Metadata? = null,
    val durationMs: Long = 0,
    val contentType: String = "video/mp4",
    val collectionId: String? = null,
) {
    data class Metadata(
        val title: String = "",
        val subtitle: String = "",
        val image: Image? = null,
        val startPositionMs: Long? = null
    ) {
        data class Image(
            val src: String,
            val width: Int,
            val height: Int,
        )

        override fun toString(): String {
            return "Metadata(title=$title, subtitle=$subtitle, image=$image, startPositionMs=$startPositionMs)"
        }
    }

    /**
     * Sealed with two singleton objects, so a `when` over StreamType can be exhaustive without an
     * else branch.
     */
    sealed class StreamType {
        object Live : StreamType()
        object Vod : StreamType()
    }

    companion object
}
