/*
 * Turns stored bookmarks into display models. It picks the title for the preferred language,
 * formats the date with the resource provider's locale and normalises image URLs through
 * ImageFormatter.
 */
package ui.bookmarks

import android.net.Uri
import app.bookmark.BookmarkUi
import app.context.ResourceProvider
import app.locale3.LocaleSource
import app.imageformat.ImageFormatter
import java.text.SimpleDateFormat
import app.bookmark.model.Bookmark

class BookmarkMapper(
    private val imageFormatter: ImageFormatter,
    private val languagePreferences: LocaleSource,
    private val dynamicResources: ResourceProvider
) {
    /**
     * Maps one-to-one in input order. A null image gives an empty imageFormattedUrl and a null
     * date leaves date null.
     */
    fun mapBookmarks(bookmarks: List<Bookmark>): List<BookmarkUi> {
        // Each image URL loses its query before formatting, so one ending in ?w=100 reaches
        // formatImageUrl without it. An empty source still goes through this path even though it
        // counts as text-only. A title with no entry for the current language becomes empty.
        return bookmarks.map { bookmark ->
            BookmarkUi(
                id = bookmark.id,
                imageFormattedUrl = bookmark.imageSrc?.let { Uri.parse(it).buildUpon().clearQuery().build().toString() }
                    ?.let { imageFormatter.formatImageUrl(it) }
                    .orEmpty(),
                isOnlyText = bookmark.imageSrc.isNullOrEmpty(),
                text = bookmark.title[languagePreferences.getLanguage()].orEmpty(),
                date = bookmark.bookmarkedAt?.let {
                    // A new formatter is made for each bookmark, using the provider's locale. The
                    // pattern gives an unpadded day, an abbreviated month and a four-digit year.
                    SimpleDateFormat(
                        "d MMM yyyy", dynamicResources.locale
                    ).format(it)
                }
            )
        }
    }
}
