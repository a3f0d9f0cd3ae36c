/*
 * Maps a media item DTO into a MediaItem2. A null DTO or null field becomes an empty string, or -1
 * for width and height.
 */
package newsfeed

import com.cytario.tourmalet.base.transforms.genericdto.MediaItemDTO

data class MediaItem2(
    val mediaID: String = "",
    val width: Long = -1,
    val height: Long = -1,
    val mimeType: String = ""
) {
    companion object {
        fun from(dto: MediaItemDTO?): MediaItem2 {
            if (dto == null) return MediaItem2()

            return MediaItem2(
                mediaID = dto.mediaID ?: "",
                width = dto.width ?: -1L,
                height = dto.height ?: -1L,
                mimeType = dto.mimeType ?: ""
            )
        }
    }
}
