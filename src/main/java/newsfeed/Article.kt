/*
 * Maps an article DTO into an Article, turning a null DTO or null fields into empty strings.
 */
package newsfeed

import com.cytario.tourmalet.base.transforms.genericdto.ArticleDTO

data class Article(val body: String = "", val headline: String = "") {
    companion object {
        fun from(dto: ArticleDTO?): Article {
            if (dto == null) return Article()

            return Article(
                body = dto.body ?: "",
                headline = dto.headline ?: ""
            )
        }
    }
}
