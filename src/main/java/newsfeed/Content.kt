/*
 * Builds a Content from a content DTO by passing its text fields and broadcast list through the
 * Transformer. Media, article, broadcast and schedule mapping go to each type's own from factory.
 * The constructor is private, so callers go through from. Missing values become empty strings, -1
 * or the current time.
 */
package newsfeed

import com.cytario.tourmalet.base.transforms.genericdto.ContentDTO
import transform.Transformer
import java.util.Date

data class Content private constructor(
    val media: List<MediaItem2> = emptyList(),
    val richText: String = "",
    val caption: String = "",
    val title: String = "",
    val description: String = "",
    val article: Article? = null,
    val broadcast: Broadcast? = null,
    val kmToGo: Double = -1.0,
    var raceUpdateBodyText: String = "",
    var updated: Date = Date()
) {
    companion object {
        fun from(dto: ContentDTO?, transformer: Transformer): Content {

            // This Content keeps a null article and broadcast, whereas a non-null DTO always gets
            // both filled, possibly with defaults.
            if (dto == null) return Content()

            val media = dto.media.map { MediaItem2.from(it) }
            val richText = transformer.text(dto.richText)
            val caption = transformer.text(dto.caption)
            val title = transformer.text(dto.title)
            val description = transformer.text(dto.description)
            val article = Article.from(dto.article)
            // The transformer turns the broadcast collection into the single value that
            // Broadcast.from maps.
            val broadcast = Broadcast.from(transformer.broadcast(dto.broadcasts))
            val kmToGo = dto.kmToGo ?: -1.0
            val raceUpdateBodyText = dto.snippet_wh ?: ""
            // A missing timestamp becomes the moment of mapping.
            val updated: Date = dto.updated ?: Date()

            return Content(
                media = media,
                richText = richText,
                caption = caption,
                title = title,
                description = description,
                article = article,
                broadcast = broadcast,
                kmToGo = kmToGo,
                raceUpdateBodyText = raceUpdateBodyText,
                updated = updated
            )
        }
    }
}
