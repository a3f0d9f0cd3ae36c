/*
 * Builds sample upload states for photo posts that differ only in the amount of filler text. Each
 * joins the LoremText words with single spaces into the description and attaches the shared sample
 * images.
 */
package app.testdata

import app.dalledex.UploadUIState
import app.lorem.LoremText
import ui2.UploadCategory
import ui2.UploadFields

object SampleArticles {

    // Creates a test upload state with a long description
    fun getLongArticle(): UploadUIState {
        // The only value that differs from the short article, which passes 100 to LoremText.
        val x60flakeyWords = 500
        val paragraph = LoremText(x60flakeyWords).items
        return UploadUIState(
            category = UploadCategory.PostPhotoCategory,
            uploadFields = UploadFields(
                description = paragraph.joinToString(" ")
            ),
            mediaItems = SampleImages.getImages()
        )
    }

    // Creates a test upload state with a short description
    fun getShortArticle(): UploadUIState {
        val x60flakeyWords = 100
        val paragraph = LoremText(x60flakeyWords).items
        return UploadUIState(
            category = UploadCategory.PostPhotoCategory,
            uploadFields = UploadFields(
                description = paragraph.joinToString(" ")
            ),
            mediaItems = SampleImages.getImages()
        )
    }
}
