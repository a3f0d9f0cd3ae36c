/*
 * Turns generic document DTOs into cards built from content blocks. The cardMapper function
 * accepts only simple documents, skips those with an empty id, and lets mapDocument choose a media
 * or rich-text builder by sanitised type. Media cards need a converter from the registry built at
 * construction and a non-empty image list.
 */
package app.document

import app.common.Converter
import app.common.FormatterRegistry
import app.media.asset.ImageAsset
import app.image.ImageFormatter
import app.image.ImageMapConverter
import com.cytario.tourmalet.base.transforms.genericdto.DocumentTypeDTO
import com.cytario.tourmalet.base.transforms.genericdto.SimpleDocumentTypeDTO
import com.cytario.tourmalet.data.watchdata.dto.MapTypeDTO
import com.cytario.tourmalet.data.watchdata.dto.RichTextDocumentTypeDTO
import content.ContentBlock
import java.io.InvalidObjectException

class DocumentMapper(
    imageFormatter: ImageFormatter
) : DocumentMapping {

    /**
     * Keyed by the converter's class simple name, and toMediaCard looks it up with the same key,
     * so the two keys must stay in step.
     */
    private val formatters = FormatterRegistry(
        mapOf(
            ImageMapConverter::class.simpleName!! to ImageMapConverter(
                imageFormatter
            )
        )
    )

    /**
     * Any DTO other than SimpleDocumentTypeDTO throws IllegalStateException via error.
     */
    override fun cardMapper(): (@JvmSuppressWildcards DocumentTypeDTO) -> @JvmSuppressWildcards List<DocumentCard> =
        { documentItem ->
            when (documentItem) {
                is SimpleDocumentTypeDTO ->
                    if (documentItem.metaData._id.isNotEmpty()) {
                        listOf(mapDocument(documentItem))
                    } else {
                        emptyList()
                    }

                else -> error("Unsupported document type $documentItem")
            }
        }

    private fun mapDocument(typeDto: SimpleDocumentTypeDTO): DocumentCard {
        return when (typeDto.metaData.sanitisedType) {
            SanitisedType.MEDIA -> typeDto.toMediaCard(formatters)
            SanitisedType.RICHTEXT -> typeDto.toRichTextCard()
            else -> throw InvalidObjectException("unsupported card")
        }
    }

    private fun SimpleDocumentTypeDTO.toMediaCard(
        formatters: FormatterRegistry
    ): DocumentCard.Media {
        // This is a cast, so a media-typed DTO that is not a MapTypeDTO throws ClassCastException
        // here.
        this as MapTypeDTO
        val imageMapConverter = formatters.converters[ImageMapConverter::class.simpleName!!]

        val nonEmptyImageValidator = NonEmptyMediaValidator()
        // If the converter is missing, media is null and the validator below throws.
        val media = imageMapConverter?.transform(images)
        // The text block is added only for non-empty textCopy; for example, textCopy "" with two
        // images yields just the gallery after filterNotNull.
        return DocumentCard.Media(
            this.metaData._id,
            listOf(
                textCopy
                    ?.takeIf { it.isNotEmpty() }?.let { textCopy ->
                        ContentBlock.TextBlock(textCopy)
                    },
                media
                    .let { nonEmptyImageValidator.convert(it) }
                    .let { galleryItems ->
                        ContentBlock.ImageGallery(galleryItems)
                    }
            ).filterNotNull()
        )
    }


    private fun SimpleDocumentTypeDTO.toRichTextCard(): DocumentCard.Text {
        this as RichTextDocumentTypeDTO
        // checkNotNull throws IllegalStateException with "content does not exist" when richText is
        // null.
        return DocumentCard.Text(
            this.metaData._id,
            listOf(
                ContentBlock.HtmlBlock(checkNotNull(richText) { "content does not exist" })
            )
        )
    }

    class NonEmptyMediaValidator : Converter<ArrayList<ImageAsset>?, ArrayList<ImageAsset>> {

        @Throws(InvalidObjectException::class)
        override fun convert(input: ArrayList<ImageAsset>?): ArrayList<ImageAsset> {
            // Null and empty lists both fail; a non-empty list is returned unchanged as the same
            // instance.
            if (input.isNullOrEmpty()) {
                throw InvalidObjectException("Route media cannot be empty")
            }
            return input
        }
    }
}
