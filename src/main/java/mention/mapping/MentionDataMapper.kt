package mention.mapping

import app.mention.MentionDataResult
import app.mentions3.MentionSuggestion

class MentionDataMapper {

    /**
     * Verified whenever the user type contains "ver" anywhere, so an empty type is never verified.
     */
    fun mapToData(mentionDataResult: MentionDataResult): MentionSuggestion {
        return MentionSuggestion(
            userId = mentionDataResult.firebaseId,
            username = mentionDataResult.username,
            userImage = mentionDataResult.profileImg,
            verified = mentionDataResult.tourmaletUserType.contains("ver"),
        )
    }
}
