package postmodel

/**
 * A post as sent to the post API: blank optional fields are null, media sizes in KB and durations in seconds.
 */
data class PostContentItem(
    val type: String,
    val title: String?,
    val description: String,
    val media: List<PostContentMedia>? = null,
    val manufacturer: String?,
    val model: String?,
    val year: String?,
    val components: List<PostComponent>?,
    val bikeType: String?,
)
