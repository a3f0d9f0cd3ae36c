/*
 * Turns a list of feed posts into one Epoxy model group by giving each post a fixed run of row
 * models: status, title, media, voting, body, hashtags, poll or competition, reaction bar and
 * interaction buttons. The abstract group calls the companion's buildModels while its superclass
 * is being constructed, so every row exists before the group's own init block runs. The row
 * builders are stateless helpers that read a FeedGroupModel and attach click lambdas. Those
 * lambdas send taps to NavigationCallbacks, AccountView, VotingCallback, FeedController and the
 * analytics tracker. The only state shared across builds is the companion's date formatter, which
 * is created by the first call to buildModels.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels

import app.account.AccountView
import analytics.events.AnalyticsTracker
import analytics.events.FollowEventType
import android.content.res.Resources
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import app.answer.Answer
import app.bike.DaldeVo
import feed.gallery.reaction.GalleryItemFactory
import feed.gallery.reaction.NavigationCallbacks
import reaction.VotingCallback
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.cytario.tourmalet.socialfeature.ui.epoxy.controller.FeedController
import com.cytario.tourmalet.socialfeature.feed.epoxymodels.gallery.GalleryConfig
import com.cytario.tourmalet.socialfeature.feed.epoxymodels.gallery.GalleryController
import com.cytario.tourmalet.socialfeature.feed.epoxymodels.gallery.ImageGalleryModel
import config.remote.RemoteConfigReader
import app.ui.events.Button2
import app.ui.events.Selected
import app.feed.model3.CompetitionSection
import app.feed.model3.FeedGroupModel
import app.feed.model3.FeedMeasurement
import app.feed.model3.FeedStatus
import app.feed.model3.PageAction
import app.feed.model3.PollSection
import app.feed.model3.ProgressStyle
import formatting.InstantFormatter
import formatting.ResourceInstantFormatter
import app.gallery.CardStore
import app.ui.models.HashtagBindingModel
import app.ui.models.InteractionsItemModel
import models.LayoutIds
import app.ui.models.PostStatusViewHolderModel
import app.ui.models.StringRes
import app.ui.models.ViewHolderTitleBindingModel as TitleBindingModel
import app.ui.models.VotesViewHolderBindingModel
import app.navigation2.NavigationDirection
import app.feed.model.PostType
import app.feed.model.VoteType
import app.profile.types.FeedItemType
import app.profile.types.ProfileEditField
import app.analytics4.CustomEvent
import app.analytics4.UserInteractionEvent
import java.util.Locale

/**
 * Every constructor argument except cardId goes straight into buildModels, so all rows of the
 * group are fixed during superclass construction; cardId is used only afterwards, in init, as the
 * group id.
 */
abstract class FeedCardsModelBuilder(
  cardModels: List<FeedGroupModel>,
  cardId: String,
  navigationCallbacks: NavigationCallbacks?,
  controllerCallbacks: AccountView,
  feedMeasurement: FeedMeasurement,
  galleryViewState: CardStore,
  transientStateHandler: Handler,
  feedController: FeedController,
  cardsToRender: List<FeedItemMarker>,
  loadState: FeedStatus,
  isAnonymous: Boolean,
  resources: Resources,
  remoteConfigReader: RemoteConfigReader,
  votingCallback: VotingCallback?,
  fragment: FeedOrigin,
  locale: Locale?,
  feedAnalytics: AnalyticsTracker,
) : EpoxyModelGroup(
  LayoutIds.feedCardGroup,
  buildModels(
    cardModels,
    navigationCallbacks,
    controllerCallbacks,
    feedMeasurement,
    galleryViewState,
    transientStateHandler,
    feedController,
    cardsToRender,
    loadState,
    isAnonymous,
    resources,
    remoteConfigReader,
    votingCallback,
    fragment,
    locale,
    feedAnalytics
  )
) {
  /**
   * Exposes the rows that buildModels produced, taken from the group's inherited models list, in
   * the same per-post order.
   */
  val groupModels: List<EpoxyModel<*>> = models

  init {
    // Epoxy diffs by id, so cardId must be unique among the feed's models; the rows inside carry
    // their own ids built from each post id.
    id(cardId)
  }

  companion object {
    /**
     * Builds one flat row list covering every post in cardModels, and an empty cardModels gives an
     * empty list. Each post adds at least four rows (status, title, reaction bar, interactions)
     * and at most nine. For example, a POLL post with poll sections, no supported media, no body
     * text and no hashtags yields status, title, poll, reaction bar and interactions: five rows.
     */
    fun buildModels(
      cardModels: List<FeedGroupModel>,
      navigationCallbacks: NavigationCallbacks?,
      commonCallbacks: AccountView,
      feedMeasurement: FeedMeasurement,
      galleryViewState: CardStore,
      transientStateHandler: Handler,
      feedController: FeedController,
      cardsToRender: List<FeedItemMarker>,
      loadState: FeedStatus,
      isAnonymous: Boolean,
      resources: Resources,
      remoteConfigReader: RemoteConfigReader,
      votingCallback: VotingCallback?,
      fragment: FeedOrigin,
      locale: Locale?,
      feedAnalytics: AnalyticsTracker
    ) : List<EpoxyModel<*>> {
      // The formatter is created once, from the Resources of the first call; later calls reuse it
      // even when they pass other Resources. buildTitleModel reads it, so this check must run
      // before any title row is built.
      if (!::instantFormatter.isInitialized) {
        instantFormatter = ResourceInstantFormatter(resources)
      }

      // The order of the add calls below is the on-screen order of rows within each post, and
      // posts follow the order of cardModels.
      return mutableListOf<EpoxyModel<*>>().apply {
        cardModels.forEach { itemFeed ->
          add(buildPostStatusModel(itemFeed, commonCallbacks))
          // The title row is always added, even when the username is empty, because
          // buildTitleModel substitutes a label string.
          add(buildTitleModel(itemFeed, navigationCallbacks, commonCallbacks, resources))
          // Media slot. A null result, meaning no YouTube media or no usable gallery, is skipped
          // by also(this::add), so no empty row is inserted.
          buildCardModel(
            card = itemFeed,
            navigationCallbacks = navigationCallbacks,
            controllerCallbacks = commonCallbacks,
            feedMeasurement = feedMeasurement,
            galleryViewState = galleryViewState,
            transientStateHandler = transientStateHandler,
            feedController = feedController,
            cardsToRender = cardsToRender,
            loadState = loadState,
            isAnonymous = isAnonymous,
            fragment = fragment,
            feedAnalytics = feedAnalytics
          )?.also(this::add)
          // The voting row exists only for the post types handled in buildVoteModelForType, and
          // only when the post carries a matching vote type.
          buildVoteModelForType(itemFeed, resources, isAnonymous, votingCallback, navigationCallbacks)?.also(this::add)
          // Body slot: either the DaldeVo row or the description row, or nothing when the
          // description has no text.
          buildFeedModel(itemFeed, commonCallbacks, loadState, feedController, isAnonymous, cardsToRender, fragment, navigationCallbacks, feedAnalytics)?.also(this::add)
          // The hashtag carousel is added only when the post has at least one visible hashtag.
          buildHashtagCarousel(remoteConfigReader, itemFeed, navigationCallbacks, feedAnalytics)?.also(this::add)
          // Poll, quiz or competition block, null for other post types or when their section list
          // is empty.
          buildPollModel(itemFeed.type, itemFeed.id, itemFeed.poll, itemFeed.competition, locale, votingCallback, navigationCallbacks, feedAnalytics)?.also(this::add)
          // The reaction bar is always present; its taps go to both the voting callback and the
          // comments screen.
          add(buildFeedItemModel(itemFeed, navigationCallbacks, votingCallback, feedAnalytics))
          // The interaction buttons come last and are always added, whatever the post's approval
          // status; unapproved posts only get them disabled.
          add(buildInteractionModel(itemFeed, commonCallbacks, votingCallback, navigationCallbacks, feedAnalytics))
        }
      }
    }

    private fun buildCardModel(
      card: FeedGroupModel,
      navigationCallbacks: NavigationCallbacks?,
      controllerCallbacks: AccountView,
      feedMeasurement: FeedMeasurement,
      galleryViewState: CardStore,
      transientStateHandler: Handler,
      feedController: FeedController,
      cardsToRender: List<FeedItemMarker>,
      loadState: FeedStatus,
      isAnonymous: Boolean,
      fragment: FeedOrigin,
      feedAnalytics: AnalyticsTracker
    ) : EpoxyModel<*>? {
      // A YOUTUBE post never falls back to the gallery. If its youtubeMedia is null, the media
      // slot stays empty.
      return if (card.type == PostType.YOUTUBE) {
        buildYoutubeModel(card, navigationCallbacks, controllerCallbacks, feedAnalytics)
      } else {
        buildGalleryModel(
          item = card,
          imageSpec = feedMeasurement,
          commonCallbacks = controllerCallbacks,
          navigationCallbacks = navigationCallbacks,
          galleryViewState = galleryViewState,
          transientStateHandler = transientStateHandler,
          data = cardsToRender,
          loadState = loadState,
          isAnonymous = isAnonymous,
          feedController = feedController,
          fragment = fragment,
          feedAnalytics = feedAnalytics
        )
      }
    }

    /**
     * Returns null when the post has no youtubeMedia; otherwise the row id combines "youtube" with
     * the post id.
     */
    private fun buildYoutubeModel(
      item: FeedGroupModel,
      navigationCallbacks: NavigationCallbacks?,
      commonCallbacks: AccountView,
      feedAnalytics: AnalyticsTracker
    ) : YoutubePlayerModel? {
      return item.youtubeMedia?.let {media ->
        YoutubePlayerModel()
          .id("youtube", item.id)
          .setFullUri(media.thumbnail)
          .setVideoId(media.videoID)
          .setOnPlayListener(
            {
              // Tracking runs before navigation, so the play is logged even when
              // navigationCallbacks is null and nothing opens.
              feedAnalytics.trackVideoPlayed(item.id, "0", "youtube")
              navigationCallbacks?.navigate(NavigationDirection.VideoDirection(media.videoID))
            }
          )
      }
    }

    /**
     * Chooses the block by post type. POLL and QUIZ read pollSections, and COMPETITION reads
     * competitionSections and locale. For example, a QUIZ with three poll sections gives a
     * QuizModelGroup2, and a QUIZ with none gives null.
     */
    private fun buildPollModel(
      feedType: PostType,
      id: String,
      pollSections: List<PollSection>,
      competitionSections: List<CompetitionSection>,
      locale: Locale?,
      votingCallback: VotingCallback?,
      navigationCallbacks: NavigationCallbacks?,
      feedAnalytics: AnalyticsTracker
    ) : EpoxyModel<*>? {
      return when (feedType) {
        PostType.POLL, PostType.QUIZ -> {
          if (pollSections.isEmpty()) null
          else if (feedType == PostType.QUIZ) {
            QuizModelGroup2(id, pollSections, votingCallback, navigationCallbacks, feedAnalytics)
          } else {
            PollModelGroup2(id, pollSections, votingCallback, navigationCallbacks, feedAnalytics)
          }
        }
        PostType.COMPETITION -> {
          if (competitionSections.isEmpty()) null
          else CompetitionModelGroup(id, competitionSections, locale, votingCallback, navigationCallbacks)
        }
        else -> null
      }
    }

    private fun buildHashtagCarousel(
      remoteConfigReader: RemoteConfigReader,
      itemFeed: FeedGroupModel?,
      navigationCallbacks: NavigationCallbacks?,
      feedAnalytics: AnalyticsTracker
    ) : CarouselModel_? {
      return itemFeed?.let {
        // The return null here leaves buildHashtagCarousel itself, not just the let block, so a
        // null or empty hashtag list produces no carousel.
        val hashtags = itemFeed.visibleHashtags?.takeUnless { it.isEmpty() } ?: return null
        // Each pill's id combines the carousel prefix with the hashtag name. Tappability is read
        // from the "isHashtagTappable" remote flag while building, so a flag change shows only on
        // the next build.
        CarouselModel_().id("hashtags_carousel")
          .models(hashtags.map { hashtag ->
            HashtagBindingModel()
              .idSequences("hashtags_carousel", hashtag.name)
              .setName(hashtag.name)
              .setDisplayName(hashtag.displayName)
              .setClickable(remoteConfigReader.getBoolean("isHashtagTappable"))
              .setOnHashtagClick { name, displayName ->
                feedAnalytics.trackHashtagPillTapped(itemFeed.id, hashtag.name)
                // Navigation uses the name and display name that the view hands to the callback,
                // while analytics uses the captured hashtag.name.
                navigationCallbacks?.navigate(
                  NavigationDirection.HashtagPillDirection(name, displayName)
                )
              }
          })
      }
    }

    private fun buildFeedItemModel(
      item: FeedGroupModel,
      navigationCallbacks: NavigationCallbacks?,
      votingCallback: VotingCallback?,
      feedAnalytics: AnalyticsTracker
    ) : EpoxyModel<*> {
      // A label tap opens comments with the post's totalComments as the count and records the
      // "label_tapped" method.
      return ReactionBarModel()
        .setItem(item)
        .setOnClick(
          { _ ->
            openComments(item.id, item.totalComments, navigationCallbacks)
            feedAnalytics.trackCommentMethod(item.id, "label_tapped")
          }
        )
        .setOnTouch { v, event ->
          if (event.action == MotionEvent.ACTION_UP) {
            // Only ACTION_UP reaches the voting callback, so one tap notifies it once rather than
            // on every move or down event.
            votingCallback?.onReactionBarTouched(item.id)
            // performClick runs whatever click listener the view holds, so the reaction callback
            // always fires before that click.
            v.performClick()
          }
          // Returning true consumes every touch event, so the view's normal click detection never
          // runs, and performClick above is the only way a click happens.
          true
        }
    }

    // Reads the position from the view's tag, falling back to the comment count.
    private fun getClickedPosition(view: View, item: FeedGroupModel) : Int {
      return try {
        // For example, a tag of 7 gives "7" and so 7. A null tag gives the string "null", which
        // throws NumberFormatException and falls back to totalComments.
        view.tag.toString().toInt()
      } catch(e: Exception) {
        item.totalComments
      }
    }

    private fun openComments(
      feedId: String,
      position: Int,
      navigationCallbacks: NavigationCallbacks?
    ) {
      // The position argument becomes numComments. The label path passes totalComments, and the
      // button path passes the tag-derived value.
      navigationCallbacks?.navigate(NavigationDirection.CommentDirection(feedId, numComments = position))
    }

    private fun buildInteractionModel(
      item: FeedGroupModel,
      commonCallbacks: AccountView,
      votingCallback: VotingCallback?,
      navigationCallbacks: NavigationCallbacks?,
      feedAnalytics: AnalyticsTracker
    ) : EpoxyModel<*> {
      // setLiked takes the subtype of the first Answer.Like in voteActions, or null if there is
      // none. Buttons are enabled only for approved posts, and the reaction listener is null when
      // votingCallback is null.
      return InteractionsItemModel()
        .id("interactions", item.id)
        .setLiked(item.voteActions.firstOrNull {va ->
          va is Answer.Like
        }?.let { (it as Answer.Like).subtype })
        .setNumComments(item.totalComments)
        .setBookmarked(item.isBookmarked)
        .setInteractionsEnabled(item.postStatus.status.isApproved)
        .setReactionOnClick(votingCallback?.reactionTouchListener(item.id))
        .setCommentOnClick { view -> onCommentClick(item, navigationCallbacks, feedAnalytics, view) }
        .setShareOnClick { view -> onShareClick(commonCallbacks, item, view) }
        .setBookmarkOnClick { view -> onBookmarkClick(navigationCallbacks, commonCallbacks, item, view) }
    }

    private fun onBookmarkClick(
      navigationCallbacks: NavigationCallbacks?,
      commonCallbacks: AccountView,
      itemFeed: FeedGroupModel,
      view: View
    ) {
      // The bookmark is not changed here. onTokenReceived runs only if the navigation layer runs
      // this ActionDirection's event, and with no navigationCallbacks nothing happens.
      navigationCallbacks?.navigate(NavigationDirection.ActionDirection(event = {
        commonCallbacks.onTokenReceived(itemFeed.id)
      }))
    }

    private fun onShareClick(
      commonCallbacks: AccountView,
      itemFeed: FeedGroupModel,
      view: View
    ) {
      // Sharing passes the post's dynamic link and id to showDialog, which handles the rest.
      commonCallbacks.showDialog(itemFeed.dynamicLink, itemFeed.id)
    }

    private fun onCommentClick(
      item: FeedGroupModel,
      navigationCallbacks: NavigationCallbacks?,
      feedAnalytics: AnalyticsTracker,
      view: View
    ) {
      // The comment button takes its count from the view tag, unlike the reaction-bar label, which
      // always passes totalComments.
      val pos = getClickedPosition(view, item)
      openComments(item.id, pos, navigationCallbacks)
      feedAnalytics.trackCommentMethod(item.id, "button_tapped")
    }

    private fun buildVoteModelForType(itemFeed: FeedGroupModel, resources: Resources, isAnonymous: Boolean, votingCallback: VotingCallback?, navigationCallbacks: NavigationCallbacks?) : EpoxyModel<*>? {
      // Each branch gives a VoteType, a pair of label strings and a pair of answers; the first of
      // each pair is the primary option and the second the secondary.
      return when (itemFeed.type) {
        PostType.HACK_OR_BODGE -> buildVotesModel(
          itemFeed,
          VoteType.HACK_OR_BODGE,
          Pair(resources.getString(StringRes.labelHack), resources.getString(StringRes.labelBodge)),
          Pair(Answer.HackAnswer, Answer.BodgeAnswer),
          isAnonymous,
          votingCallback,
          navigationCallbacks
        )
        PostType.HOT_OR_NOT -> buildVotesModel(
          itemFeed,
          VoteType.HOT_NOT,
          Pair(resources.getString(StringRes.labelHot), resources.getString(StringRes.labelNot)),
          Pair(Answer.HotAnswer, Answer.NotAnswer),
          isAnonymous,
          votingCallback,
          navigationCallbacks
        )
        // The last branch gives two post types the same nice/super-nice voting; any other type
        // gets no voting row.
        PostType.BIKE_VAULT, PostType.GCN_INSPIRATION -> buildVotesModel(
          itemFeed,
          VoteType.NICE_SUPERNICE,
          Pair(resources.getString(StringRes.labelNice), resources.getString(StringRes.labelSuperNice)),
          Pair(Answer.NiceAnswer, Answer.SuperNiceAnswer),
          isAnonymous,
          votingCallback,
          navigationCallbacks
        )
        else -> null
      }
    }

    private fun buildVotesModel(item: FeedGroupModel, voteType: VoteType, text: Pair<String, String>, action: Pair<Answer, Answer>, isAnonymous: Boolean, votingCallback: VotingCallback?, navigationCallbacks: NavigationCallbacks?) : EpoxyModel<*>? {
      // A post of a voting type that lacks this VoteType in votingTypeSet gets no row.
      if (!item.votingTypeSet.containsKey(voteType)) return null

      var cachedModel = VotesViewHolderBindingModel()
        .setIds("votes", item.id)
        .setPrimaryText(text.first)
        .setSecondaryText(text.second)
        .setIsVotingEnabled(item.postStatus.status.isApproved)

      // A user counts as having voted when either answer is already in voteActions or when they
      // own the post. Owners therefore see results and have no vote listeners.
      val votedFor = item.voteActions.contains(action.first) || item.voteActions.contains(action.second) || item.isOwner
      // Click listeners are attached only while the user has not voted; after a vote both options
      // stay inert.
      if (!votedFor) {
        cachedModel = cachedModel
          .setPrimaryOptionClick(
            buildVoteClickListener(item.id, action.first, isAnonymous, votingCallback, navigationCallbacks)
          )
          .setSecondaryOptionClick(
            buildVoteClickListener(item.id, action.second, isAnonymous, votingCallback, navigationCallbacks)
          )
      }
      val votingSet = item.votingTypeSet[voteType]

      // Percentages are shown only after voting and only for the TwoOptions style; other styles
      // leave the counts unset. For example, an owner who never voted gets votedFor true,
      // percentages shown, no listeners, and both voted flags false.
      if (votedFor && votingSet is ProgressStyle.TwoOptions) {
        val percentages = votingSet.getPercentages()
        cachedModel = cachedModel
          .setPrimaryCountValue(percentages.first)
          .setSecondaryCountValue(percentages.second)
      }

      return cachedModel
        .setAlreadyVoted(votedFor)
        .setVotedPrimary(item.voteActions.contains(action.first))
        .setVotedSecondary(item.voteActions.contains(action.second))
    }

    private fun buildVoteClickListener(id: String, voteAction : Answer, isAnonymous: Boolean, votingCallback: VotingCallback?, navigationCallbacks: NavigationCallbacks?) : View.OnClickListener {
      // Each listener holds its own answer and post id, so the primary and secondary buttons
      // differ only by the answer they send.
      return View.OnClickListener { view -> onVoteClicked(isAnonymous, voteAction, id, votingCallback, navigationCallbacks, view) }
    }

    private fun onVoteClicked(isAnonymous: Boolean, voteAction: Answer, id: String, votingCallback: VotingCallback?, navigationCallbacks: NavigationCallbacks?, view: View) {
      // For a logged-in user a tapped RadioButton is unchecked at once, and
      // jumpDrawablesToCurrentState skips the check animation. The visible choice then comes from
      // the voted flags of a later build. Anonymous users keep the check.
      if(!isAnonymous && view is RadioButton) {
        view.isChecked = false
        view.jumpDrawablesToCurrentState()
      }
      sendRedirectFromVote(voteAction, id, votingCallback, navigationCallbacks)
    }

    private fun sendRedirectFromVote(voteAction: Answer, id: String, votingCallback: VotingCallback?, navigationCallbacks: NavigationCallbacks?) {
      // The vote is not sent directly. It sits in the event of an ActionDirection tagged
      // "redirect_from_vote", so it is cast only if the navigation layer runs that event, and
      // never when navigationCallbacks is null.
      navigationCallbacks?.navigate(NavigationDirection.ActionDirection("redirect_from_vote") {
        votingCallback?.vote(voteAction, id)
      })
    }

    private fun buildTitleModel(
      item: FeedGroupModel,
      navigationEvents: NavigationCallbacks?,
      controllerCallbacks: AccountView,
      resources: Resources
    ) : EpoxyModel<*> {
      // Only an empty username is replaced with the community label; a username of spaces is shown
      // as it is.
      val username = item.user.username.takeUnless { it.isEmpty() } ?: run {
        resources.getString(StringRes.labelGCNCommunity)
      }

      // The follow label appears only when isProfileLinkable holds, and the options button is
      // enabled only for approved posts.
      return TitleBindingModel()
        .setIdentifiers("type", item.id)
        .setAvatar(item.user.profileImg)
        .setBadgeResourceName(item.user.getBadgeAvatar())
        .setTitle(username)
        .setIsVerified(item.user.isVerified())
        .setShowFollowingLabel(item.isProfileLinkable())
        .setAmIFollowingThisPostAuthor(item.isFollowingAuthor)
        .setElapsedTime(instantFormatter.format(item.time.toInstant()))
        .setIsOptionsEnabled(item.postStatus.status.isApproved)
        .setAvatarClick(
          { view -> onAvatarClicked(item, navigationEvents, controllerCallbacks, view) }
        )
        .setProfileNameClick(
          { view -> onProfileNameClicked(item, navigationEvents, controllerCallbacks, view) }
        )
        .setFollowClick(
          { view -> onUsernameClicked(item, navigationEvents, controllerCallbacks, view) }
        )
        .setOptionsOnClick(
          { view -> onContentOptionsTapped(item, navigationEvents, view)}
        )
    }

    private fun buildFeedModel(
      itemFeed: FeedGroupModel,
      commonCallbacks: AccountView,
      resourceState: FeedStatus,
      feedController: FeedController,
      isAnonymous: Boolean,
      cardsToRender: List<FeedItemMarker>,
      fragment: FeedOrigin,
      navigationCallbacks: NavigationCallbacks?,
      feedAnalytics: AnalyticsTracker
    ): EpoxyModel<*>? {
      // When daldeVo is present, the DaldeVo row replaces the description row completely.
      return if (itemFeed.daldeVo != null) {
        buildDaldeVoModel(itemFeed, itemFeed.daldeVo!!, navigationCallbacks)
      } else {
        buildDescriptionModel(itemFeed, commonCallbacks, resourceState, feedController, isAnonymous, cardsToRender, fragment, feedAnalytics)
      }
    }

    private fun buildDaldeVoModel(itemFeed: FeedGroupModel, daldeVo: DaldeVo, navigationCallbacks: NavigationCallbacks?) : EpoxyModel<*> {
      return DaldeVoEpoxyModel()
        .id("bike_vault_id", itemFeed.id)
        .setIdPost(itemFeed.id)
        .setDaldeVo(daldeVo)
        .navigationCallbacks(navigationCallbacks)
        .setDescriptionSegment(itemFeed.descriptionSegment)
    }

    private fun buildDescriptionModel(
      itemFeed: FeedGroupModel,
      commonCallbacks: AccountView,
      resourceState: FeedStatus,
      feedController: FeedController,
      isAnonymous: Boolean,
      cardsToRender: List<FeedItemMarker>,
      fragment: FeedOrigin,
      feedAnalytics: AnalyticsTracker
    ): EpoxyModel<*>? {
      // The row is hidden only when both description and title are null or empty, and a null
      // descriptionSegment counts as both empty. For example, title "Climb" with an empty
      // description is still shown.
      val shouldNotShowDescModel = itemFeed.descriptionSegment?.description.isNullOrEmpty() && itemFeed.descriptionSegment?.title.isNullOrEmpty()
      // Inside run, id, descriptionSegment and viewState refer to itemFeed's members.
      return if (shouldNotShowDescModel) null else itemFeed.takeUnless { shouldNotShowDescModel }?.run {
        BodyCopyModel()
          .id("description", id)
          .setPostKey(id)
          .descriptionSegment(descriptionSegment)
          .clickAction(viewState.action)
          .setCardClicked { action ->
            action?.let { dispatchTitleAction(commonCallbacks, id, it) }
            // The card tap is tracked even when action is null, in which case nothing is
            // dispatched.
            feedAnalytics.trackContentDescriptionTapped(id, "")
          }
          .setTitleClicked { action ->
            action?.let { dispatchTitleAction(commonCallbacks, id, it) }
            feedAnalytics.trackContentTitleTapped(id)
            // A title tap also pushes the cardsToRender, loadState, isAnonymous and fragment
            // captured at build time back into feedController.setData.
            resourceState?.let {
              feedController.setData(cardsToRender, resourceState, isAnonymous, fragment)
            }

          }
      }
    }

    private fun buildPostStatusModel(item: FeedGroupModel, controllerCallbacks: AccountView) : EpoxyModel<*> {
      // The status row is built for every post; postStatus.show is passed to setDisplay, and this
      // builder never drops the row itself.
      return PostStatusViewHolderModel()
        .setIdSequences("status", item.id)
        .setStatus(item.postStatus.status)
        .setDisplay(item.postStatus.show)
        .setStatusClick { onPostStatusClicked(controllerCallbacks, item, it) }
    }

    private fun onPostStatusClicked(controllerCallbacks: AccountView, item: FeedGroupModel, view: View) {
      // A status tap passes only the status value to onPlayerEvent and leaves the handling to it.
      controllerCallbacks.onPlayerEvent(item.postStatus.status)
    }

    private fun onAvatarClicked(
      item: FeedGroupModel,
      navigationCallbacks: NavigationCallbacks?,
      controllerCallbacks: AccountView,
      view: View
    ) {
      // Avatar and profile-name taps share dispatchCardClick and differ only in the field reported
      // to openUri.
      dispatchCardClick(item, ProfileEditField.AVATAR, navigationCallbacks, controllerCallbacks)
    }

    private fun onProfileNameClicked(
      item: FeedGroupModel,
      navigationCallbacks: NavigationCallbacks?,
      controllerCallbacks: AccountView,
      view: View
    ) {
      dispatchCardClick(item, ProfileEditField.PROFILE_NAME, navigationCallbacks, controllerCallbacks)
    }

    private fun onUsernameClicked(
      item: FeedGroupModel,
      navigationCallbacks: NavigationCallbacks?,
      controllerCallbacks: AccountView,
      view: View
    ) {
      // The tap is logged before navigation, so it is recorded even when navigationCallbacks is
      // null.
      trackUserProfileTap(item.user.firebaseID, item.id)
      // onUserLoaded with FeedItemType.POST runs only if the navigation layer runs this
      // ActionDirection's event.
      navigationCallbacks?.navigate(NavigationDirection.ActionDirection(event = {
        controllerCallbacks.onUserLoaded(item.user, FeedItemType.POST)
      }))
    }

    private fun onContentOptionsTapped(
      item: FeedGroupModel,
      navigationCallbacks: NavigationCallbacks?,
      view: View
    ) {
      // The options tap is logged with the item id before the options screen is requested.
      CustomEvent(
        "content_options_tapped",
        mapOf("item_id" to item.id)
      ).log()
      navigationCallbacks?.navigate(
        NavigationDirection.CardOptionsDirection(
          item.user.firebaseID,
          item.id
        )
      )
    }

    private fun dispatchCardClick(item: FeedGroupModel, field: ProfileEditField, navigationCallbacks: NavigationCallbacks?, controllerCallbacks: AccountView) {
      // NoOpAction opens the author's profile, URLAction opens its link with the given field, and
      // any other action does nothing.
      when (val action = item.viewState.action) {
        is PageAction.NoOpAction -> navigationCallbacks?.navigate(
          NavigationDirection.ProfileDirection(item.user.firebaseID)
        )
        is PageAction.URLAction -> {
          controllerCallbacks.openUri(action.link, item.id, field)
        }
        else -> Unit
      }
    }

    private fun dispatchTitleAction(invoker: AccountView, id: String, action: PageAction) {
      // Title taps act only on URLAction and always report the TITLE field.
      when(action) {
        is PageAction.URLAction -> invoker.openUri(action.link, id, ProfileEditField.TITLE)
        else -> Unit
      }
    }

    private fun trackUserProfileTap(firebaseId: String, feedId: String) {
      // Records a follow-from-feed interaction that carries both the post id and the author's id.
      UserInteractionEvent(
        FollowEventType.FollowFromFeedEventType,
        Button2,
        Selected,
        mapOf(
          "item_id" to feedId,
          "user_id" to firebaseId
        )
      ).log()
    }

    private fun FeedGroupModel.isProfileLinkable(): Boolean {
      // For example, a firebaseID of " " is blank and gives false, and the post's owner always
      // gets false.
      return !user.firebaseID.isBlank() && !isOwner
    }

    private fun buildGalleryModel(
      item: FeedGroupModel,
      imageSpec: FeedMeasurement,
      commonCallbacks: AccountView,
      navigationCallbacks: NavigationCallbacks?,
      galleryViewState: CardStore,
      transientStateHandler: Handler,
      data: List<FeedItemMarker>,
      feedController: FeedController,
      loadState: FeedStatus,
      isAnonymous: Boolean,
      fragment: FeedOrigin,
      feedAnalytics: AnalyticsTracker
    ): ImageGalleryModel? {
      val photoDimensions = item.run {
        // A null url gives null, which is not true, so the check passes. The return null leaves
        // buildGalleryModel when the placeholder flag is true or no supported media exists.
        if ((url?.showPlaceHolder != true) && item.hasSupportedMedia) {
          supportedMediaList
        } else {
          return null
        }
      }

      // Each post gets its own controller, with item.id passed as videoId; galleryViewState and
      // transientStateHandler are the same instances passed to every post's gallery.
      val controller = GalleryController(GalleryConfig(
        data = photoDimensions,
        videoId = item.id,
        imageSpec = imageSpec,
        transientStateHandler = transientStateHandler,
        galleryViewState = galleryViewState,
        galleryTapCallback = GalleryItemFactory(commonCallbacks, galleryViewState, navigationCallbacks, feedAnalytics).createItemListener(item.id, item.viewState.action),
        onVideoTapped =
        { pos, url, mimeType ->
          commonCallbacks.navigateTo(url, mimeType)
          feedAnalytics.trackVideoPlayed(item.id, pos, "gallery")
        },
        onGalleryScrolled = { feedAnalytics.trackGalleryImageViewed(item.id, it) }))

      val media = controller.buildGalleryModels()
      // The gallery models are built first and then wrapped in a preview, and the lambda given to
      // createPreview reruns feedController.setData with this build's data and state.
      return controller.createPreview(media) {
        feedController.setData(data, loadState, isAnonymous, fragment )
      }
    }

    // Shared by all instances; created on the first build.
    private lateinit var instantFormatter: InstantFormatter
  }
}
