package ui.bookmarks

import android.net.Uri
import app.bookmark.BookmarkUi
import app.context.ResourceProvider
import app.locale3.LocaleSource
import images.ImageFormatter
import images.formatImageUrl
import java.text.SimpleDateFormat
import bookmarks.Bookmark

class BookmarkMapper(
    private val imageFormatter: ImageFormatter,
    private val languagePreferences: LocaleSource,
    private val dynamicResources: ResourceProvider
) {
    /**
     * Maps one-to-one in input order. A null url gives an empty imageUrl and a null date leaves
     * time null.
     */
    fun mapBookmarks(bookmarks: List<Bookmark>): List<BookmarkUi> {
        // The query string is cleared from the URL before the image formatter sees it.
        return bookmarks.map { bookmark ->
            BookmarkUi(
                id = bookmark.id,
                imageUrl = bookmark.url?.let { Uri.parse(it).buildUpon().clearQuery().build().toString() }
                    ?.let { imageFormatter.formatImageUrl(it) }
                    .orEmpty(),
                isOnlyText = bookmark.isOnlyText,
                text = bookmark.text(languagePreferences.language3).orEmpty(),
                time = bookmark.date?.let {
                    // The month name follows the resource locale, not the content language used
                    // for text. The output has an unpadded day, an abbreviated month and a
                    // four-digit year.
                    SimpleDateFormat(
                        "d MMM yyyy", dynamicResources.locale
                    ).format(it)
                }
            )
        }
    }
}
