/*
 * Converts a nullable SArticle from the client model into a mutable Article. Body entries and the
 * top image go through the fromSonic helpers of ArticleBodyRichText and Image.
 */
package app.collection

import com.veltavo.sonicclient.model.SArticle

data class Article(
    var id: String?,
    var name: String?,
    var state: String?,
    var title: String?,
    var alias: String?,
    var richTextHtml: List<ArticleBodyRichText>,
    var topImage: Image?,
) {
    companion object {
        fun fromSonic(sArticle: SArticle?): Article? {
            // A null input yields a null Article, not an empty one.
            return sArticle?.let {
                Article(
                    id = it.id,
                    name = it.name,
                    state = it.state,
                    title = it.title,
                    alias = it.alias,
                    richTextHtml = ArticleBodyRichText.fromSonicList(it.body),
                    topImage = Image.fromSonic(it.topImage),
                )
            }
        }
    }
}
