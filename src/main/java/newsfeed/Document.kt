/*
 * Wraps a document DTO's id, type and content into a Document. A null id or type becomes an empty
 * string, and content is mapped by Content.from with the given Transformer.
 */
package newsfeed

import com.cytario.tourmalet.base.transforms.genericdto.DocumentContentDTO
import transform.Transformer

data class Document private constructor(
    val documentID: String,
    val contentType: String,
    val content: Content
) {
    companion object {
        fun from(dto: DocumentContentDTO, transformer: Transformer): Document {

            return Document(
                documentID = dto._id ?: "",
                contentType = dto.type ?: "",
                content = Content.from(dto.content, transformer)
            )
        }
    }
}
