/*
 * Groups the data of one feed entry: author, timing, post type and status, media, polls,
 * competitions, votes, and bookmark, follow and owner flags. Most fields are read-only, but
 * descriptionSegment, viewState and numberPillsShown are var, so both computed properties re-read
 * the current values on every access.
 */
package app.feed.model3

import app.answer.Answer
import app.bike.DaldeVo
import app.feed.model.PostType
import app.feed.model.VoteType
import app.hashtag.Hashtag
import app.media.resource.ResourceHolder
import app.post2.PostStatusUI as PostStatusUi
import com.cytario.teide.authentication.domain.entity.User
import java.time.ZonedDateTime
import java.util.Date

data class FeedGroupModel(
    val id: String,
    val dynamicLink: String = "",
    val postStatus: PostStatusUi,
    val user: User = User(),
    val time: Date = Date(),
    val totalComments: Int = 0,
    val type: PostType,
    var descriptionSegment: DescriptionSegment? = null,
    val created: ZonedDateTime? = null,
    val supportedMediaList: LinkedHashSet<ResourceHolder>,
    var viewState: ViewState,
    val url: UrlPreview? = null,
    val poll: List<PollSection> = listOf(),
    val competition: List<CompetitionSection> = listOf(),
    val daldeVo: DaldeVo? = null,
    val votingTypeSet: HashMap<VoteType, ProgressStyle>,
    val youtubeMedia: YouTubeMedia? = null,
    val voteActions: List<Answer> = emptyList(),
    val tags: List<String> = emptyList(),
    val voteAction: Answer? = null,
    val isBookmarked: Boolean = false,
    val isFollowingAuthor: Boolean = false,
    val isOwner: Boolean = false,
    var numberPillsShown: Int = 0
) {
    /**
     * Takes the first numberPillsShown hashtags: 5 hashtags with a count of 2 give the first 2,
     * and a null segment gives an empty list. A negative count makes take throw
     * IllegalArgumentException.
     */
    val visibleHashtags: List<Hashtag>
        get() = descriptionSegment?.hashtags?.take(numberPillsShown) ?: emptyList()

    val hasSupportedMedia: Boolean
        get() = supportedMediaList.isNotEmpty()
}
