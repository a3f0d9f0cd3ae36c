/*
 * Validates a raw mention response and turns it into a lookup result, logging and returning null
 * when a required field is unusable.
 */
package mention.mapping

import app.mention.MentionDataResult
import app.mention.MentionResponse
import errors.ParseException
import timber.log.Timber

class MentionResponseMapper {

    /**
     * id and username must be non-null and non-blank; image and user type fall back to empty
     * strings, which later gives an empty avatar and an unverified suggestion.
     */
    fun mapResponse(mentionResponse: MentionResponse): MentionDataResult? {
        return try {
            MentionDataResult(
                userId = mentionResponse.id.takeIf { !it.isNullOrBlank() } ?: throw ParseException("Field 'id' cannot be blank or null"),
                username = mentionResponse.username.takeIf { !it.isNullOrBlank() } ?: throw ParseException("Field 'username' cannot be blank or null"),
                profileImg = mentionResponse.profileImg ?: "",
                tourmaletUserType = mentionResponse.tourmaletUserType ?: ""
            )
        } catch (e: ParseException) {
            Timber.e(e.message)
            null
        }
    }
}
