/*
 * Player item whose fields, including the integer stream type, are all nullable.
 */
package app.media

data class PlayerItem constructor(
    val id: String?,
    val metadata: PlayerItemMetadata?,
    val drmInfo: PlayerItemDrm?,
    val streamUrl: String?,
    val streamType: Int?
)
