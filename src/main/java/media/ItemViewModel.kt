package media

/**
 * One tile of the media picker's grid: a device photo or video (mediaItem) with what the tile shows
 * (its uri as image, its name as title, its mime type, a video mark); displayCheckbox ticks it as
 * selected. A tap hands the tile back through onClick.
 */
data class ItemViewModel(
    val mediaItem: MediaItem2,
    val uid: String,
    val image: String,
    val title: String,
    val type: String,
    val visualIcon: Boolean,
    val displayCheckbox: Boolean,
    val onClick: (ItemViewModel) -> Unit,
) {
    val id: String get() = uid
    val onItemClick: (ItemViewModel) -> Unit get() = onClick
}
