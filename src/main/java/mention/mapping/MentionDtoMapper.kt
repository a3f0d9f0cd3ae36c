/*
 * Converts mentions between domain objects and transfer objects, including reading them from a
 * loosely typed content map. Incomplete transfer objects are logged and turned into null instead
 * of failing the caller.
 */
package mention.mapping

import app.mentions3.Mention
import com.cytario.tourmalet.feed.mentions.data.model.MentionDTO
import errors.MessageException
import timber.log.Timber

class MentionDtoMapper {
    fun toDto(domain: Mention): MentionDTO {
        return MentionDTO(domain.userId, domain.username)
    }

    /**
     * A missing "mentioned" key, or a value that is not a list, gives an empty list; absent fields
     * inside an item become null rather than skipping the item.
     */
    fun fromContentDocument(contentDocument: Map<String, Any>): List<MentionDTO> {
        val mentionedList = contentDocument["mentioned"] as? List<Map<String, Any>>
        return mentionedList?.map { item ->
            MentionDTO(
                item["firebaseID"] as String?,
                item["username"] as String?
            )
        } ?: emptyList()
    }

    /**
     * Null is returned when either id or username is null, so callers mapping a list must drop
     * nulls themselves.
     */
    fun toDomain(dto: MentionDTO): Mention? {
        return try {
            Mention(
                dto.firebaseID ?: throw MessageException("Failed to map Mention object, Field 'userId'"),
                dto.username ?: throw MessageException("Failed to map Mention object, Field 'username'")
            )
        } catch (ex : MessageException) {
            Timber.e(ex.message)
            null
        }
    }
}
