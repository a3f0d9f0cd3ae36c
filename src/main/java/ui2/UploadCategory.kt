package ui2

/**
 * Sealed with a private constructor, so the only categories are the three objects and
 * CustomCategory; fromId maps any other id to a new CustomCategory.
 */
sealed class UploadCategory private constructor(
    val categoryId: String,
    val displayEmptyMediaCarousel: Boolean,
    val displayHashtagPill: Boolean
) {
    object PostPhotoCategory : UploadCategory("postphoto", true, false)
    object DaldeVoCategory : UploadCategory("daldevo", true, false)
    object TextCategory : UploadCategory("text", false, false)
    class CustomCategory(categoryId: String) : UploadCategory(categoryId, true, true)

    // Text and photo posts switch between each other depending on whether media is attached
    fun withMediaSize(mediaSize: Int): UploadCategory =
        when (this) {
            /**
             * For example, withMediaSize(0) on PostPhotoCategory gives TextCategory, and
             * withMediaSize(2) on TextCategory gives PostPhotoCategory.
             */
            TextCategory, PostPhotoCategory -> {

                if(mediaSize == 0) TextCategory
                else PostPhotoCategory
            }
            else -> {
                // DaldeVo and custom categories keep their category regardless of media count.
                this
            }
        }

    companion object CategoryCompanion {
        fun fromId(categoryId: String): UploadCategory =
            when(categoryId) {
                TextCategory.categoryId -> TextCategory
                PostPhotoCategory.categoryId -> PostPhotoCategory
                DaldeVoCategory.categoryId -> DaldeVoCategory
                else -> CustomCategory(categoryId)
            }
    }
}
