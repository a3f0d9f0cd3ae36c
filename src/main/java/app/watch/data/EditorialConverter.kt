/*
 * Maps an editorial DTO to a BlogPost field by field without keeping state, so one instance can
 * convert any number of documents.
 */
package app.watch.data

import app.blog.Article
import app.blog.Author
import app.blog.BlogPost
import app.common.Converter
import app.time.TimestampConverter
import com.cytario.tourmalet.domain.watch.data.model.dto.EditorialDTO

/** Turns a stored editorial document into the blog post the article screen shows (dates in UTC). */
class EditorialConverter : Converter<EditorialDTO, BlogPost> {
    /**
     * author and article stay null when the document lacks them, and profileImageUrl repeats the
     * author's image, so it is also null when there is no author.
     */
    override fun convert(input: EditorialDTO): BlogPost = BlogPost(
        _id = input._id,
        created = TimestampConverter(input.created).zonedDateTime,
        lastModified = TimestampConverter(input.last_modified).zonedDateTime,
        published = TimestampConverter(input.published).zonedDateTime,
        expiry = TimestampConverter(input.expiry).zonedDateTime,
        author = input.author?.let { Author(image = it.image, name = it.name, title = it.title) },
        article = input.article?.let { Article(body = it.body, headline = it.headline, lead = it.lead) },
        profileImageUrl = input.author?.image,
    )
}
