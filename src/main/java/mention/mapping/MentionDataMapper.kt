/*
 * Converts a mention lookup result into a suggestion entry, copying id, name and image straight
 * across and deriving the verified flag.
 */
package mention.mapping

import app.mention.MentionDataResult
import app.mentions3.MentionSuggestion

class MentionDataMapper {

    fun mapToData(mentionDataResult: MentionDataResult): MentionSuggestion {
        // isVerified is true when the user type text contains "ver" anywhere, case-sensitively, so
        // an empty type gives false.
        return MentionSuggestion(
            userId = mentionDataResult.userId,
            username = mentionDataResult.username,
            avatar = mentionDataResult.profileImg,
            isVerified = mentionDataResult.tourmaletUserType.contains("ver"),
        )
    }
}
