/*
 * Builds upload request DTOs from PostContentItem and turns HTTP error bodies into exceptions.
 * Request building fills optional fields, while parseError deserializes with one shared Gson
 * instance and never throws.
 */
package app.post.mapping

import app.errors4.ErrorResponseException
import app.errors4.HttpErrorException
import com.google.gson.Gson
import com.cytario.tourmalet.uploaddata.v3.model.technology.ContentItemRequestDTO
import com.cytario.tourmalet.uploaddata.v3.model.technology.MediaRequestDTO
import postmodel.PostContentItem
import postrequest.ComponentRequest

class PostRequestMapper {

    private val gson = Gson()

    /**
     * Empty title and bikeType become null. Null components become an empty list, but null media
     * stays null. The media duration is sent as videoLength.
     */
    fun toContentItemRequest(contentItem: PostContentItem): ContentItemRequestDTO {
        return ContentItemRequestDTO(
            type = contentItem.type,
            title = contentItem.title?.takeIf { it.isNotEmpty() },
            description = contentItem.description,
            media = contentItem.media?.map { mediaUploadDTO ->
                MediaRequestDTO(
                    name = mediaUploadDTO.name,
                    size = mediaUploadDTO.size,
                    type = mediaUploadDTO.type,
                    order = mediaUploadDTO.order,
                    videoLength = mediaUploadDTO.duration,
                )
            },
            manufacturer = contentItem.manufacturer,
            model = contentItem.model,
            year = contentItem.year,
            components = contentItem.components?.map { component ->
                ComponentRequest(
                    type = component.type,
                    value = component.value,
                )
            } ?: emptyList(),
            bikeType = contentItem.bikeType?.takeIf { it.isNotEmpty() },
        )
    }

    /**
     * A 400 body is read as an ErrorResponseException, which ErrorMapper can then match against
     * media-limit codes. Any other status is read as an HttpErrorException.
     */
    fun parseError(statusCode: Int, body: String): Exception {
        return try {
            when (statusCode) {
                400 -> gson.fromJson(body, ErrorResponseException::class.java)
                else -> gson.fromJson(body, HttpErrorException::class.java)
            }
        } catch (e: Exception) {
            // Any parse failure returns this fixed error with status 0 instead of propagating.
            HttpErrorException(0, "FAILED_TO_DESERIALIZE_ERROR_MESSAGE", "Failed to deserialize error message")
        }
    }

    companion object {
    }
}
