/*
 * Carries a card's payload: text, mentions, media, its action, optional poll, competition, bike
 * and profile-suggestion data, and the author whose firebase id Card reads.
 */
package app.card

import app.bike.BikeSpec
import app.competition.CompetitionQuestionData
import app.competition.QuestionData
import app.feed.model.FeedItemType
import follow.SuggestedProfilesToFollow
import app.media.asset.ImageAsset
import app.mentions3.Mention
import com.cytario.teide.authentication.domain.entity.User

data class Content(
    val contentType: FeedItemType = FeedItemType.CARD,
    var language: String?,
    var title: String?,
    val description: String?,
    val mentions: List<Mention> = emptyList(),
    val media: List<ImageAsset>,
    val action: CardAction,
    val questionData: List<QuestionData> = emptyList(),
    val competitionQuestionData: List<CompetitionQuestionData> = emptyList(),
    var bikeSpecs: List<BikeSpec> = emptyList(),
    val user: User,
    val suggestedProfiles: SuggestedProfilesToFollow? = null,
) {
    /**
     * Gives null when media is empty.
     */
    fun getFirstMediaUrl() = media.firstOrNull()?.url
}
