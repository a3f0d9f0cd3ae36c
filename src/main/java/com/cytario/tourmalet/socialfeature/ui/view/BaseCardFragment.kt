/*
 * Base fragment for feed card screens that turns card interactions (reactions, votes, link taps,
 * sharing, full-screen media and bookmarks) into calls on an injected CardComponentViewModel,
 * analytics events and navigation. Navigation goes through a lazily built Navigator: web
 * directions are sent to it, and every other direction goes to the parent fragment. Link opens are
 * timed across the lifecycle. openUri stores a UrlEvent in the view model when no social app takes
 * the link, and onResume reports the elapsed time and clears it. From onViewCreated, the view
 * model's action state is observed to show snackbars for bookmark results.
 */
package com.cytario.tourmalet.socialfeature.ui.view

import app.account.AccountView
import analytics.events.AnalyticsTracker
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import account.ui.BaseNavigationFragment
import app.browser.ActivityWebLauncher
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import com.cytario.tourmalet.baseui.media.player.FullScreenPlayer as FullScreenMediaFragment
import com.cytario.tourmalet.baseui.ui.views.widget.CustomActivityChromeTabHelper
import app.feed.state.FeedState as BookmarkUpdateResult
import app.navigation2.NavigationDirection
import app.navigation2.NavigationDirection.ActionDirection
import app.navigation2.NavigationDirection.WebDirection
import app.binding.image.showSnackbar
import app.feed.model3.FeedMeasurement
import app.feed.model3.FeedResource
import java.util.Date
import javax.inject.Inject
import app.common.openInSocialApp
import app.common.packageForUrl
import app.feed.model2.UrlEvent
import app.ui.navigation.NavigationFactory
import app.navigation.NavDirection
import app.navigation.Navigator
import reaction.VotingCallback as BaseBinding
import feed.gallery.reaction.ReactionPopup
import app.profile.types.ProfileEditField
import social.R
import social.ReactionConstants
import app.binders.computeGridItemWidth
import feed.viewmodel.CardComponentViewModel
import app.answer.Answer
import app.answer.Answer.PositionsAnswer.CompetitionAnswer
import app.answer.Answer.Like as LikeAnswer
import app.action.Actions

@Suppress("TooManyFunctions")
abstract class BaseCardFragment : BaseNavigationFragment(), AccountView, BaseBinding {
    /**
     * Built on first use from the fragment's NavController and activity, so it must not be read
     * before the fragment is attached and hosted in a navigation graph. After that the same
     * Navigator is reused for the fragment's lifetime.
     */
    val dispatcher: Navigator by lazy { NavigationFactory.create(findNavController(), ActivityWebLauncher(requireActivity())).navigator }

    val bookmarksLiveData: LiveData<Set<String>> by lazy { cardComponentViewModel.bookmarkIdsLiveData }

    // Falls back to a width of 1 when no application is available
    val bookmarkSession: FeedMeasurement by lazy {
        val width = activity?.application?.let { application -> application.computeGridItemWidth() } ?: 1
        FeedMeasurement(width)
    }

    @Inject
    lateinit var cardComponentViewModel: CardComponentViewModel

    @Inject
    lateinit var feedAnalytics: AnalyticsTracker

    val bookmarkIds: Set<String>
        get() = cardComponentViewModel.getBookmarkIds()

    /**
     * Created in onViewCreated; calling openUri before that point throws, because the property is
     * still uninitialized.
     */
    private lateinit var chromeHelper: CustomActivityChromeTabHelper

    /**
     * Called with true when the reaction popup is shown and with false when it is dismissed.
     */
    abstract fun setReactionsVisible(visible: Boolean)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chromeHelper = CustomActivityChromeTabHelper(activity, viewLifecycleOwner.lifecycle)
        // Once for each view: it collects while the view is started, and results stop arriving once
        // the view is destroyed.
        ObserverImpl(viewLifecycleOwner, cardComponentViewModel.actionState, ::displayBookmarkOperationResult)
    }

    override fun onResume() {
        super.onResume()
        reportPendingUrlOpen()
    }

    /**
     * Ready and Loading each show their own snackbar text, and every other state is ignored.
     */
    private fun displayBookmarkOperationResult(result: BookmarkUpdateResult) = when (result) {
        is BookmarkUpdateResult.Ready -> showSnackbar(resources.getString(R.string.bookmarkOperationUnsuccessful))
        is BookmarkUpdateResult.Loading -> showSnackbar(resources.getString(R.string.unbookmarkOperationUnsuccessful))
        else -> {
            // No-op
        }
    }

    fun applyBookmarks(cards: FeedResource, bookmarks: Set<String>): FeedResource =
        cardComponentViewModel.markBookmarkedFeedItems(cards, bookmarks)

    /**
     * Returns null when the fragment has no context. The reaction list is built once, so the
     * popup's positions index the same list that builds the vote, and a negative position sends
     * nothing. The listener always returns true. Example: position 2 votes
     * LikeAnswer(reactions[2]) and passes longPress as the checked flag.
     */
    override fun reactionTouchListener(postId: String): View.OnTouchListener? {
        val reactions = ReactionConstants.ALLOWED_REACTIONS.toList()
        return context?.let {
            ReactionPopup(
                it, reactions, {
                    setReactionsVisible(true)
                }, { position, longPress ->
                    if (position >= 0) {
                        // The vote runs inside an ActionDirection given to navigate, which passes
                        // it on to the parent fragment because it is not a WebDirection.
                        navigate(
                            ActionDirection("redirect_from_like") {
                                this.submitVote(LikeAnswer(reactions[position]), postId, longPress)
                            }
                        )
                    }
                    true
                }
            ).apply {
                setOnDismissListener {
                    setReactionsVisible(false)
                }
            }
        }
    }

    /**
     * Open so subclasses can intercept votes; the default forwards them straight to the view
     * model.
     */
    open fun submitVote(voteAction: Answer, postId: String, checked: Boolean) {
        cardComponentViewModel.castVote(voteAction, postId, checked)
    }

    /**
     * Votes arriving through this binding callback are never marked as checked.
     */
    override fun vote(answer: Answer, feedId: String) = submitVote(answer, feedId, false)

    /**
     * A touch on a card's reaction summary opens the breakdown of that post's reactions.
     */
    override fun onReactionBarTouched(postId: String) {
        dispatcher.navigate(NavDirection.InternalDirection(Actions.createReactionsFragment(postId)))
    }

    override fun navigateTo(filePath: String, caption: String) {
        FullScreenMediaFragment.newInstance(filePath)
            .show(childFragmentManager, "fragment_full_screen")
    }

    fun openPostDetail(postId: String) {
        cardComponentViewModel.openPostDetail(dispatcher, postId)
    }

    /**
     * If a social app handles the link, only its package name is tracked, or an empty string when
     * none is found. Otherwise the current time is stored so that onResume can report how long the
     * page stayed open.
     */
    override fun openUri(uri: Uri, postId: String, section: ProfileEditField) {
        val customTabsIntent = chromeHelper.customTabsIntent()
        if (openInSocialApp(activity, uri.toString())) {
            val pkName = packageForUrl(uri.toString())
            feedAnalytics.trackExternalApplicationOpened(postId, pkName.orEmpty())
        } else {
            cardComponentViewModel.uiState = UrlEvent(postId, Date().time, uri.toString())
        }
        trackUrlTap(uri, postId, section)
        // The URL is opened in both cases.
        customTabsIntent.launchUrl(requireContext(), uri)
    }

    /**
     * The when picks an analytics function reference and calls it with the post id and the URL. It
     * has no else branch, so it must cover every section value.
     */
    private fun trackUrlTap(uri: Uri, postId: String, section: ProfileEditField) =
        when (section) {
            ProfileEditField.AVATAR -> feedAnalytics::trackProfilePictureLink
            ProfileEditField.PROFILE_NAME -> feedAnalytics::trackUsernameLink
            ProfileEditField.IMAGE -> feedAnalytics::trackContentImageLink
            ProfileEditField.TITLE -> feedAnalytics::trackContentTitleLink
        }(postId, uri.toString())

    /**
     * Example: a link opened at 1000 ms and a resume at 4500 ms reports "3500". Only a positive
     * openTime is reported, and the stored event is then replaced by a default UrlEvent.
     */
    private fun reportPendingUrlOpen() {
        val data = cardComponentViewModel.uiState
        if (data.openTime > 0) {
            feedAnalytics.trackWebViewOpened(data.postId, (Date().time - data.openTime).toString(), data.url)
            cardComponentViewModel.uiState = UrlEvent()
        }
    }

    fun submitCompetitionAnswer(cardId: String, competitionAnswer: CompetitionAnswer) {
        cardComponentViewModel.selectCompetitionAnswer(cardId, competitionAnswer)
    }

    override fun onTokenReceived(postId: String) {
        cardComponentViewModel.bookmarkPost(postId)
    }

    override fun showDialog(dynamicLink: String, postId: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, dynamicLink)
        }
        // Sharing is tracked only after the chooser starts. If no activity can handle the intent,
        // a short toast is shown instead and nothing is tracked.
        try {
            startActivity(Intent.createChooser(intent, resources.getString(R.string.shareChooserTitle)))
            feedAnalytics.trackContentShared(postId)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(context, resources.getString(R.string.noAppToHandleAction), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Web directions are resolved by the lazily built Navigator, and every other direction is
     * handled by the parent fragment.
     */
    override fun navigate(direction: NavigationDirection) {
        when (direction) {
            is WebDirection -> dispatcher.navigate(NavDirection.WebDirection(direction.getUrl()))
            else -> super.navigate(direction)
        }
    }
}
