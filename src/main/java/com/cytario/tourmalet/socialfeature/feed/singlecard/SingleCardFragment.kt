/*
 * Shows one post, chosen by the screen arguments, as a feed list and routes the navigation
 * requests raised from that list. Dependencies are injected in onAttach, before the lazily built
 * view model first reads the injected factory. onViewCreated then builds the Epoxy controller,
 * subscribes to feed and bookmark data and, on a fresh start only, opens the comment thread that
 * saved comment state or the arguments point to. Feed updates and bookmark updates both rebuild
 * the controller data through bindFeedData. navigate turns each NavigationDirection into a
 * destination behind a login check and sends it through the inherited dispatcher.
 */
package com.cytario.tourmalet.socialfeature.feed.singlecard

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import feed.gallery.reaction.NavigationCallbacks
import com.cytario.teide.authentication.domain.entity.User
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import com.cytario.tourmalet.navigation.utils.navigateWithLoginCheck
import com.cytario.tourmalet.socialfeature.feed.epoxymodels.FeedOrigin
import app.feed.model3.FeedGroupModelWrapper
import com.cytario.tourmalet.socialfeature.ui.epoxy.controller.FeedController
import com.cytario.tourmalet.socialfeature.ui.view.BaseCardFragment
import comments.CommentsStateRegistry.CommentsStateHolder
import app.ui.binding.ListScreenBinding
import app.navigation2.NavigationDirection
import app.navigation.NavDirection
import app.feed.model3.FeedResource
import app.profile.types.FeedItemType
import app.gallery.CardStore
import app.di16.FeedSubComponentResolver
import javax.inject.Inject
import app.binding.image.hideKeyboardFromFragment
import app.browser.ActivityWebLauncher
import app.locale3.LocaleSource
import app.moderation.ModerationStatusDialog
import app.singlecard.SingleCardFragmentArgs
import app.ui.navigation.NavigationFactory as NavigatorFactory
import app.post2.PostStatus
import config.remote.RemoteConfigReader
import app.binders.getLowerCaseTitle
import viewmodel.SinglePostViewModelFactory
import app.answer.Answer

class SingleCardFragment : BaseCardFragment(), NavigationCallbacks {

    /**
     * Screen arguments read via navArgs: postId keys the view model, and commentId and replyId
     * supply the first comment direction.
     */
    private val sharedViewModel: SingleCardFragmentArgs by navArgs()

    /**
     * Built on first access, so it needs the fragment attached and viewModelFactory already
     * injected; it is stored in this fragment's own ViewModelStore.
     */
    val viewModel: SingleCardViewModel by lazy {
        val factoryAssisted = viewModelFactory.create(sharedViewModel.postId, NavigatorFactory.create(findNavController(), ActivityWebLauncher(requireActivity())).navigator)
        ViewModelProvider(this, factoryAssisted)[SingleCardViewModel::class.java]
    }

    @Inject
    lateinit var viewModelFactory: SinglePostViewModelFactory.SinglePostViewModelAssistedFactory

    @Inject
    lateinit var galleryViewState: CardStore

    @Inject
    lateinit var rcReader: RemoteConfigReader

    @Inject
    lateinit var languagePreferences: LocaleSource

    lateinit var binding: ListScreenBinding
    lateinit var epoxyController: FeedController
    /**
     * Makes the argument-based comment direction fire at most once per fragment instance; it is
     * set even when nothing was opened.
     */
    private var initialDirectionDispatched = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before viewModel is touched, because the lazy block reads viewModelFactory.
        FeedSubComponentResolver.getSingleCardSubComponent(requireActivity().application).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListScreenBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new controller is built for every view, because it holds references tied to this
        // view's lifetime.
        epoxyController = FeedController(bookmarkSession, this, resources, Handler(Looper.getMainLooper()), galleryViewState, this, this, null, rcReader, feedAnalytics, languagePreferences)
        binding.list.recycledViewPool.clear()
        binding.list.setController(epoxyController)
        observeFeedData()
        // After recreation the thread is not reopened, so returning to the screen does not push
        // the comment screen again.
        if (savedInstanceState == null) dispatchInitialDirection()
        // The keyboard is hidden before leaving so it does not stay open over the previous screen.
        binding.toolbar.setNavigationOnClickListener { hideKeyboardFromFragment(); findNavController().navigateUp() }
    }

    private fun observeFeedData() {
        // Observers use the view lifecycle so they stop when the view is destroyed, not when the
        // fragment is.
        viewModel.getFeedLiveData().observe(this.viewLifecycleOwner) { feedBundle -> bindFeedData(epoxyController, feedBundle, bookmarkIds) }
        // Hands the card state and requestPost to ObserverImpl under the view lifecycle.
        ObserverImpl(this.viewLifecycleOwner, viewModel.getCardState(), viewModel::requestPost)
        // A bookmark change rebinds the last feed value with the new ids; before any feed value
        // has arrived, nothing happens.
        bookmarksLiveData.observe(this.viewLifecycleOwner) { bookmarksId -> viewModel.getFeedLiveData().value?.let { bindFeedData(epoxyController, it, bookmarksId) } }
    }

    // Opens a comment thread from the saved comment state, or else from the screen arguments
    private fun dispatchInitialDirection() {
        // Saved comment state wins over the arguments, which open the thread only the first time.
        // A null or empty commentId leads to no navigation.
        val direction = (viewModel.getState(viewModel) as? CommentsStateHolder)?.let { NavigationDirection.CommentDirection(it.commentsPostId, numComments = it.numComments) } ?: sharedViewModel.commentId.takeIf { id -> !initialDirectionDispatched && !id.isNullOrEmpty() }?.let { NavigationDirection.CommentDirection(sharedViewModel.postId, it, sharedViewModel.replyId) }
        // Set before navigating and even when direction is null. For example, with no saved state
        // and commentId "c1", the first call opens ("postId", "c1", replyId), and any later call
        // yields null.
        initialDirectionDispatched = true
        direction?.let { navigate(it) }
    }

    // Applies the given bookmarks to the feed before handing it to the controller
    private fun bindFeedData(controller: FeedController, feedBundle: FeedResource, bookmarksId: Set<String>) {
        val bundle = applyBookmarks(feedBundle, bookmarksId)
        // The origin tag tells the controller this list comes from the single card screen.
        controller.setData(bundle.feed, bundle.status, bundle.isAnonymous, FeedOrigin.SINGLECARD_THREADED_COMMENTS)
    }

    override fun onPlayerEvent(status: PostStatus) {
        // The dialog is shown under the status name as its fragment tag.
        ModerationStatusDialog(status, rcReader).show(parentFragmentManager, status.name)
    }

    override fun onError() = viewModel.refreshCard()
    /**
     * The keyboard is closed first; the vote is sent with this screen's lower-case title.
     */
    override fun submitVote(voteAction: Answer, postID: String, isGuessVote: Boolean) { hideKeyboardFromFragment(); viewModel.castVote(voteAction, isGuessVote, this.getLowerCaseTitle()) }
    override fun onUserLoaded(user: User, source: FeedItemType) = viewModel.followUser(user)
    /**
     * While isVisible is true, the list's layout passes are suppressed.
     */
    override fun setReactionsVisible(isVisible: Boolean) = binding.list.suppressLayout(isVisible)
    override fun navigate(direction: NavigationDirection) {
        hideKeyboardFromFragment()
        // The lambda returns whether the direction was handled here; routed holds that result, or
        // whatever the login check gives in its place.
        val routed = navigateWithLoginCheck(direction, viewModel.isAnonymous()) {
            when (it) {
                is NavigationDirection.CommentDirection -> {
                    // If ensureState returns false, the branch gives null: nothing is dispatched,
                    // but the lambda still reports true.
                    if (viewModel.ensureState(viewModel, it.getPostId(), it.getNumComments())) {
                        SingleCardRoutes.commentThreadDestination(it.getPostId(), it.getNumComments(), it.getCommentId(), it.getReplyId(), source = this.getLowerCaseTitle())
                    } else null
                }
                is NavigationDirection.CardOptionsDirection -> SingleCardRoutes.postRepliesDestination(it.getUserId(), it.getPostId(), null, null, 0, null)
                is NavigationDirection.GalleryDirection -> SingleCardRoutes.contentDestination(it.getMediaId())
                is NavigationDirection.ReportCommentDirection -> SingleCardRoutes.postDestination(it.getUserId(), it.getPostId(), it.getRootCommentId(), null, 0, it.getRect())
                is NavigationDirection.ProfileDirection -> if (it.hasUserFirebaseId()) SingleCardRoutes.userFeedDestination(deepLinkUserId = it.getUserFirebaseId()) else return@navigateWithLoginCheck false
                is NavigationDirection.HashtagPillDirection -> SingleCardRoutes.profileDestination(it.getName(), it.getDisplayName())
                is NavigationDirection.VideoDirection -> SingleCardRoutes.videoDestination(it.getVideoId())
                else -> { super.navigate(it); return@navigateWithLoginCheck false }
            }?.run { dispatcher.navigate(NavDirection.InternalDirection(this)) }
            // Reached for every routed branch, including a comment branch that produced no
            // destination.
            true
        }
        // A comment direction that was not routed is reported with its post id
        if (direction is NavigationDirection.CommentDirection && !routed) feedAnalytics.trackCommentSignInRedirect(direction.getPostId())
    }
}
