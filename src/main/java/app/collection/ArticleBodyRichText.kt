/*
 * Wraps the HTML string of each SBodyRichText; fromSonicList treats a null list as empty, so
 * Article always receives a non-null list.
 */
package app.collection

import com.veltavo.sonicclient.model.SBodyRichText

data class ArticleBodyRichText(
    var richTextHtml: String?,
) {
    companion object {
        fun fromSonic(sBodyRichText: SBodyRichText) =
            ArticleBodyRichText(sBodyRichText.richTextHtml)

        fun fromSonicList(sBodyRichText: List<SBodyRichText>?) =
            sBodyRichText.orEmpty().map { fromSonic(it) }
    }
}
