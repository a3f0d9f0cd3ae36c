package app.component.builder

import android.net.Uri
import android.text.Spannable
import app.card.Card as Card2
import app.card.CardAction
import app.card.Content
import app.competition.CardStatus
import app.competition.QuestionData
import app.bike.BikeSpec
import app.bike.BikeSpecSection
import app.bike.DaldeVo
import app.context.ResourceProvider
import app.feed.model.PostType
import app.feed.model.VoteType
import app.feed.model3.AnswerSection
import app.feed.model3.CompetitionSection
import app.feed.model3.DescriptionSegment
import app.feed.model3.FeedGroupModel
import app.feed.model3.FeedGroupModelWrapper
import app.feed.model3.PageAction
import app.feed.model3.PollSection
import app.feed.model3.ProgressStyle
import app.feed.model3.UrlPreview
import app.feed.model3.ViewState
import app.feed.model3.YouTubeMedia
import app.mention.MentionInteraction
import app.mention.TextInteractionSource
import app.media.resource.Image
import app.media.resource.ResourceHolder
import app.media.resource.ResourceImpl
import app.media.resource.Video
import app.media.mime.MediaMimeTypes
import app.mention3.MentionFormatter
import app.post2.PostStatus
import app.post2.PostStatusUI as PostStatusUi
import app.upload.usecase.UploaderInfoUseCase
import app.answer.Position
import app.answer.Answer as VoteAction
import config.remote.RemoteConfigReader
import logging.Logger
import uploader.screen.UploaderScreenRequirements

/**
 * Turns one feed card into a ready-to-render FeedGroupModelWrapper; build is the entry point and
 * calls each private builder once per card, passing it the card or a slice of it. The builders are
 * independent of each other except through fieldRequirements, which build loads on its first call
 * and which both buildSection and formatBikeValue read, so neither may run before build has
 * assigned it.
 */
class FeedBuilderImpl(
    private val getUploaderRequirementsUC: UploaderInfoUseCase,
    private val remoteConfigReader: RemoteConfigReader,
    private val resources: ResourceProvider,
) : CardBuilder {

    /**
     * Assigned once by the first build call and reused for every later card built by this
     * instance; formatBikeValue reads it directly rather than taking it as a parameter.
     */
    private lateinit var fieldRequirements: UploaderScreenRequirements

    /**
     * Read once when the builder is constructed, so buildStatus uses this stored value for every
     * card rather than re-reading remote config.
     */
    private val isPostUploadStatusVisible = remoteConfigReader.getBoolean("isPostUploadStatusVisible")

    /**
     * Per-question vote state for competitions; the defaults describe a question the user has not
     * answered.
     */
    private data class Voted(
        val position: Position = Position.NoPosition,
        val isSubmitted: Boolean = false,
        val isTermsRead: Boolean = false,
    )

    @Suppress("TooGenericExceptionCaught")
    private fun buildSection(card: Card2, isSingleCard: Boolean, fieldRequirements: UploaderScreenRequirements): DaldeVo? {
        // if bike specs are not available or invalid we should not display it in the feed.
        if (card.content.bikeSpecs.isEmpty()) return null

        // Any exception while mapping, localizing or sorting makes the whole section null, so the
        // card is shown without bike specs instead of failing the build.
        try {
            // map server value keys with the ones defined in UploaderRequirements
            // also formats the BikeType.
            val vault = card.content.bikeSpecs.map {
                // Key is kept unchanged because the later filters and sort match on it; only the
                // displayed value (bike_type is localized) and the label are replaced.
                it.copy(
                    value = formatBikeValue(it),
                    label = fieldRequirements.localizeVaultType(it.key),
                )
            }

            // Title and subtitle are the first and second formatted values; with a single spec the
            // subtitle becomes an empty string.
            var daldeVo = DaldeVo(
                title = vault.getOrNull(0)?.value.orEmpty(),
                subtitle = vault.getOrNull(1)?.value.orEmpty(),
                bikeSpecSections = listOf(
                    BikeSpecSection(specs = vault),
                ),
            )

            // When this check fails, daldeVo keeps the single section holding every spec and no
            // full-spec button.
            if (fieldRequirements.matchesBikeSpec(vault)) {
                val optionalVaults = fieldRequirements.optionalBikeVaults.sections
                // optionalVaultNames drives both branches: those keys are removed from the first
                // section in the single-card view and are the only keys (besides year) kept in the
                // list view.
                val mandatory = fieldRequirements.optionalVaultNames

                daldeVo = if (isSingleCard) {
                    // First section holds the specs whose key is not in mandatory; this contains
                    // check is case-sensitive.
                    val bikeSpecSections = mutableListOf(
                        BikeSpecSection(specs = vault.filterNot { mandatory.contains(it.key) })
                    )
                    bikeSpecSections += optionalVaults.mapNotNull {
                        // Each field takes the first spec whose key equals the field id ignoring
                        // case; a section with no matching spec becomes null and is dropped by
                        // mapNotNull.
                        val items = it.fields.mapNotNull { field ->
                            vault.firstOrNull { bikeSpec -> bikeSpec.key.equals(field.id, true) }
                        }.ifEmpty { null } ?: return@mapNotNull null
                        BikeSpecSection(it.sectionTitleKey, items)
                    }
                    daldeVo.copy(bikeSpecSections = bikeSpecSections)
                } else {
                    // Keeps year plus the mandatory keys (case-insensitive), orders them by
                    // bikeSpecSortOrder with unlisted keys last, then keeps three. Example:
                    // model→0, year→2, an unlisted key → model, year, unlisted; ties keep vault
                    // order because the sort is stable.
                    val list = vault.filter {
                        it.key.equals("year", true) || mandatory.any { element -> element.equals(it.key, true) }
                    }.sortedWith(compareBy(nullsLast<Int>()) { fieldRequirements.bikeSpecSortOrder[it.key] }).take(3)

                    // Only this list branch turns on the full-spec button.
                    daldeVo.copy(
                        bikeSpecSections = listOf(
                            BikeSpecSection(specs = list)
                        ),
                        showFullSpecButton = true,
                    )
                }

            }
            return daldeVo
        } catch (e: Exception) {
            Logger.d(e.localizedMessage)
            return null
        }
    }

    private fun buildCompetitions(
        type: PostType,
        card: Card2,
    ): List<CompetitionSection> {
        // Non-competition posts get an empty list, so the model never carries competition sections
        // for other types.
        return if (type == PostType.COMPETITION) {
            val competitions = mutableListOf<CompetitionSection>()
            // One slot per question, so a question without a vote keeps the default Voted.
            val votes = MutableList(card.content.competitionQuestionData.size) { Voted() }

            // Keep track of current positions
            card.myVoting
                .filterIsInstance<VoteAction.PositionsAnswer>()
                .forEach { answer ->
                    answer.positions.forEachIndexed { index, position ->
                        votes[index] = Voted(
                            Position.IndexedPosition(position.position),
                            answer.isAnswerSubmitted(),
                            answer.hasAcceptedTerms(),
                        )
                    }
                }
            // Question i is paired with votes[i], which the loop above filled from index i of each
            // answer's positions; a later answer overwrites an earlier one at the same index.
            card.content.competitionQuestionData.forEachIndexed { index, competitionQuestionData ->
                competitions.add(
                    CompetitionSection(
                        buildPollQuestion(competitionQuestionData.questionData, votes[index].position),
                        votes[index].isSubmitted,
                        votes[index].isTermsRead,
                        competitionQuestionData.closingDate,
                        remoteConfigReader.getString("competitionTermsUrl"),
                    )
                )
            }
            competitions
        } else {
            emptyList()
        }
    }

    private fun buildPolls(
        type: PostType,
        card: Card2,
    ): List<PollSection> {
        // Polls and quizzes share this path; every other type yields an empty list.
        return if (type == PostType.POLL || type == PostType.QUIZ) {
            val polls = mutableListOf<PollSection>()
            // Unlike competitions, only the chosen position is kept, not submission or terms
            // state.
            val votes = MutableList<Position>(card.content.questionData.size) { Position.NoPosition }
            // Keep track of current positions
            card.myVoting
                .filterIsInstance<VoteAction.PositionsAnswer>()
                .forEach { answer ->
                    answer.positions.forEachIndexed { index, position ->
                        votes[index] = Position.IndexedPosition(position.position)
                    }
                }
            card.content.questionData.forEachIndexed { index, questionData ->
                polls.add(buildPollQuestion(questionData, votes[index]))
            }
            polls
        } else {
            emptyList()
        }
    }

    /**
     * Each answer carries its index in responses, alongside the vote position passed in.
     */
    private fun buildPollQuestion(questionData: QuestionData, votedPosition: Position): PollSection =
        PollSection(
            question = questionData.question,
            answers = questionData.responses.mapIndexed { index, response -> AnswerSection(response.text, response.count, index) },
            answersCount = questionData.totalCount,
            votedPosition = votedPosition,
            correct = questionData.correct,
            answerDetail = questionData.answerDetail,
        )

    private fun buildCaption(
        idPost: String,
        content: Content,
        onTextInteraction: MentionInteraction,
    ): Spannable {
        // Both flags are read from remote config on every caption build, not cached like
        // isPostUploadStatusVisible.
        val isHashtagTappable = remoteConfigReader.getBoolean("isHashtagTappable")
        val isSemiBold = remoteConfigReader.getBoolean("shouldShowSemiBoldHashtags")
        // TextInteractionSource.Item(idPost) ties mention and hashtag taps in this caption to the
        // post key.
        val formatter = MentionFormatter(
            TextInteractionSource.Item(idPost),
            onTextInteraction,
            resources,
            "content.feedapp.example/hashtag",
        )
        // A null description is formatted as an empty string.
        return formatter.formatDescription(
            content.description.orEmpty(),
            content.mentions,
            isHashtagTappable,
            isSemiBold,
        )
    }

    /**
     * Only bike_type is localized, in two steps: the raw value is turned into a string key by
     * fieldRequirements, then resolved through resources; every other key returns its raw value.
     */
    private fun formatBikeValue(bikeSpec: BikeSpec): String = when (bikeSpec.key) {
        "bike_type" -> resources.getStringByKey(fieldRequirements.localizeBikeType(bikeSpec.value))
        else -> bikeSpec.value
    }

    /**
     * Example: an owner viewing a Pending card with the flag on sees the badge; an Approved card,
     * a non-owner, or the flag off hides it.
     */
    private fun buildStatus(card: Card2, isOwner: Boolean): PostStatusUi =
        PostStatusUi(
            status = when (card.status) {
                CardStatus.Approved -> PostStatus.APPROVED
                CardStatus.Pending -> PostStatus.PENDING
                CardStatus.Uploading -> PostStatus.UPLOADING
                CardStatus.Failed -> PostStatus.FAILED
                CardStatus.Rejected -> PostStatus.REJECTED
            },
            show = isPostUploadStatusVisible && card.status != CardStatus.Approved && isOwner,
        )

    private fun buildContent(
        card: Card2,
        key: String,
        onFeedTextInteraction: MentionInteraction,
    ): DescriptionSegment =
        DescriptionSegment(
            title = card.content.title,
            description = card.content.description,
            hashtags = card.hashtags,
            descriptionFormatted = buildCaption(key, card.content, onFeedTextInteraction)
        )

    private fun buildActions(card: Card2): LinkedHashSet<ResourceHolder> {
        // LinkedHashSet keeps media in the order the card lists them.
        val media = LinkedHashSet<ResourceHolder>()
        // For link cards only the first media item is used and it is always treated as an image,
        // whatever its own mime type.
        if (card.content.action is CardAction.OpenUrl) {
            card.content.media.firstOrNull()?.let {
                media.add(Image(ResourceImpl(it.url, "image/*")))
            }
        } else {
            card.content.media.forEach {
                // The image check runs first, so an image is never wrapped as a Video; unsupported
                // mime types are skipped.
                when {
                    MediaMimeTypes.isImage(it.mimeType) -> {
                        Image(ResourceImpl(it.url, it.mimeType))
                    }
                    MediaMimeTypes.isSupported(it.mimeType) -> {
                        Video(ResourceImpl(it.url, it.mimeType))
                    }
                    else -> null
                }?.let { holder -> media.add(holder) }
            }
        }
        return media
    }

    /**
     * Returns a link preview only for OpenUrl cards; with no media the cover is null and the
     * placeholder flag is false.
     */
    private fun buildVideo(card: Card2): UrlPreview? =
        if (card.content.action is CardAction.OpenUrl) {
            val first = card.content.media.firstOrNull()
            UrlPreview(
                title = card.content.title,
                description = card.content.description,
                coverImage = first?.url,
                url = Uri.parse(card.content.action.url),
                showPlaceHolder = first?.isPlaceholder ?: false,
            )
        } else {
            null
        }

    private fun buildLinkAction(action: CardAction): ViewState {
        val viewState = ViewState()
        // Only OpenUrl actions set an action; an exception while parsing leaves the ViewState
        // without one.
        if (action is CardAction.OpenUrl) {
            try {
                viewState.action = PageAction.URLAction(Uri.parse(action.url))
            } catch (e: Exception) {
            }
        }
        return viewState
    }

    private fun buildReactions(card: Card2): HashMap<VoteType, ProgressStyle> {
        val votes = card.interactions.voteHolder
        val allVotingActions = votes.allVotingActions()
        val reactions = HashMap<VoteType, ProgressStyle>()
        // Each Like subtype maps to its own VoteType with a linear style; unknown subtypes and
        // non-Like actions add nothing.
        allVotingActions.forEach {
            when (val key = it.key) {
                is VoteAction.Like -> {
                    when (key.subtype) {
                        "like" -> reactions[VoteType.LIKE] = ProgressStyle.Linear(allVotingActions.getValue(key))
                        "love" -> reactions[VoteType.LOVE] = ProgressStyle.Linear(allVotingActions.getValue(key))
                        "wow" -> reactions[VoteType.WOW] = ProgressStyle.Linear(allVotingActions.getValue(key))
                        "sad" -> reactions[VoteType.SAD] = ProgressStyle.Linear(allVotingActions.getValue(key))
                        "laugh" -> reactions[VoteType.LAUGH] = ProgressStyle.Linear(allVotingActions.getValue(key))
                        "angry" -> reactions[VoteType.ANGRY] = ProgressStyle.Linear(allVotingActions.getValue(key))
                    }
                }
                else -> {}
            }
        }
        // Two-option reactions depend on the vote type of the card
        when (votes.voteType) {
            // getValue expects both answers of the pair to be keys of allVotingActions for this
            // vote type.
            VoteType.HACK_OR_BODGE -> reactions[votes.voteType] = ProgressStyle.TwoOptions(
                allVotingActions.getValue(VoteAction.HackAnswer),
                allVotingActions.getValue(VoteAction.BodgeAnswer),
            )
            VoteType.HOT_NOT -> reactions[votes.voteType] = ProgressStyle.TwoOptions(
                allVotingActions.getValue(VoteAction.HotAnswer),
                allVotingActions.getValue(VoteAction.NotAnswer),
            )
            VoteType.NICE_SUPERNICE -> reactions[votes.voteType] = ProgressStyle.TwoOptions(
                allVotingActions.getValue(VoteAction.NiceAnswer),
                allVotingActions.getValue(VoteAction.SuperNiceAnswer),
            )
            else -> {}
        }
        return reactions
    }

    /**
     * YouTube cards use the first media item's url as the thumbnail, so such a card needs at least
     * one media item or first() throws.
     */
    private fun buildImage(card: Card2): YouTubeMedia? =
        if (card.content.action is CardAction.OpenYoutube) {
            val action = card.content.action as CardAction.OpenYoutube
            YouTubeMedia(action.youtubeId, Uri.parse(card.content.media.first().url))
        } else {
            null
        }

    override suspend fun build(
        firebaseId: String,
        key: String,
        card: Card2,
        onFeedTextInteraction: MentionInteraction,
        isSingleCard: Boolean,
    ): FeedGroupModelWrapper {
        // Ownership is decided by comparing the author's firebaseID with the caller's id.
        val type = PostType.fromValue(card.cardContentType)
        val isOwner = card.content.user.firebaseID == firebaseId
        // Requirements are fetched only on the first call; this must happen before buildSection
        // below, which also calls formatBikeValue.
        if (!::fieldRequirements.isInitialized) {
            fieldRequirements = getUploaderRequirementsUC.execute()
        }
        // Every builder runs on every card; builders that do not apply to the card's type or
        // action return null or an empty collection.
        val model = FeedGroupModel(
            id = key,
            dynamicLink = card.dynamicLink,
            postStatus = buildStatus(card, isOwner),
            user = card.content.user,
            time = card.created,
            totalComments = card.totalComments,
            type = type,
            descriptionSegment = buildContent(card, key, onFeedTextInteraction),
            supportedMediaList = buildActions(card),
            viewState = buildLinkAction(card.content.action),
            url = buildVideo(card),
            poll = buildPolls(type, card),
            competition = buildCompetitions(type, card),
            daldeVo = buildSection(card, isSingleCard, fieldRequirements),
            votingTypeSet = buildReactions(card),
            youtubeMedia = buildImage(card),
            voteActions = card.myVoting.toList(),
            tags = card.tags,
            isFollowingAuthor = card.isFollowingAuthor,
            isOwner = isOwner,
            numberPillsShown = remoteConfigReader.getLong("hashtagsVisibleOnPostCount").toInt()
        )
        // The wrapper is always returned as loaded, since the model is complete at this point.
        return FeedGroupModelWrapper(
            isLoading = false,
            feedItem = model,
        )
    }
}
