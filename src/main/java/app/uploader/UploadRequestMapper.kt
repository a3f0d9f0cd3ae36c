package app.uploader

import app.post.state.UploadConfigUI
import content.model.Component
import content.model.ContentItem
import content.model.MediaV3

/**
 * Turns the upload form into the post PostUploader sends: the selected media in order (positions
 * from 1), the bike's mandatory fields, and every optional field as a component. The form holds no
 * bike type, so none is sent.
 */
class UploadRequestMapper {

    fun toUploadRequest(type: String, uploadConfig: UploadConfigUI): ContentItem = ContentItem(
        type = type,
        title = uploadConfig.title,
        description = uploadConfig.description,
        media = uploadConfig.selectedMedia.mapIndexed { index, media ->
            MediaV3(media.name, media.uri, media.mimeType, index + 1, media.size, media.duration)
        },
        manufacturer = uploadConfig.mandatoryDaldeVo.manufacturer,
        model = uploadConfig.mandatoryDaldeVo.model,
        year = uploadConfig.mandatoryDaldeVo.year,
        components = uploadConfig.optionalBikeVaults.sections.flatMap { section ->
            section.fields.map { field -> Component(field.id, field.value) }
        },
        bikeType = ""
    )
}
