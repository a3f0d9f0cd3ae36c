/*
 * Shows a scrollable feed of cards in an Epoxy list, with pull-to-refresh and loading more at the
 * end. The filter and optional Firebase id come from the arguments built by newInstance. Each
 * emission of the view model's feedResult goes to onFeedDataEmitted, then updateFeed and
 * FeedController.setData. Once Epoxy finishes building the models, onFeedBuilt may scroll back to
 * the top. Injection must happen in onAttach before the lazy viewModel and feedController are
 * first used, because both read injected fields.
 */
package com.cytario.tourmalet.socialfeature.ui.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.browser.ActivityWebLauncher
import feed.gallery.reaction.NavigationCallbacks
import com.cytario.tourmalet.baseui.ui.views.widget.PagingLockable
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.cytario.teide.authentication.domain.entity.User
import com.cytario.tourmalet.baseui.ui.views.widget.scroll.EndlessRecyclerViewScrollListener
import ui.pagination.Resettable
import com.cytario.tourmalet.navigation.utils.navigateWithLoginCheck
import com.cytario.tourmalet.socialfeature.feed.epoxymodels.FeedOrigin
import app.feed.model3.FeedResource
import app.feed.model3.FeedStatus
import com.cytario.tourmalet.socialfeature.ui.epoxy.controller.FeedController
import com.cytario.tourmalet.socialfeature.ui.viewmodel.FeedListViewModel
import comments.CommentsStateRegistry as CommentsState
import app.ui.binding.FeedRefreshBinding
import app.di16.FeedSubComponentResolver
import app.navigation2.NavigationDirection
import app.profile.types.FeedItemType
import app.feed.model.FeedFilter
import app.feed.model.LatestFilter
import app.feed.model.UploadsFilter
import app.gallery.CardStore
import app.gallery.preload.setupGallery
import javax.inject.Inject
import app.competition.ListLoadMode
import app.locale3.LocaleSource
import app.moderation.ModerationStatusDialog
import androidx.navigation.NavDirections as NavAction
import app.navigation.NavDirection
import androidx.navigation.fragment.findNavController
import app.ui.navigation.NavigationFactory
import performance.PerformanceMonitor
import app.post2.PostStatus
import config.remote.RemoteConfigReader
import review.ReviewLauncher
import app.review.ReviewPromptConfig
import theme.R
import viewmodel.FeedListViewModelFactory

/**
 * Feed page fragment that acts as the controller's callbacks for navigation, voting and common
 * card actions, and can be scrolled back to the top through Resettable.
 */
class FeedPage : BaseCardFragment(), Resettable, NavigationCallbacks {

    /**
     * Assisted factory that receives a navigator built from this fragment's NavController; it is
     * filled in onAttach.
     */
    @Inject
    lateinit var viewModelFactory: FeedListViewModelFactory.FeedListViewModelAssistedFactory
    @Inject lateinit var galleryViewState: CardStore
    @Inject lateinit var remoteConfig: RemoteConfigReader
    @Inject lateinit var performanceMonitor: PerformanceMonitor
    @Inject lateinit var languagePreferences: LocaleSource
    @Inject lateinit var inAppReview: ReviewLauncher
    @Inject lateinit var appReviewExperiments: ReviewPromptConfig

    lateinit var binding: FeedRefreshBinding
    /**
     * Set when a non-error result arrives during a pull-to-refresh and cleared in onFeedBuilt, so
     * the scroll to the top waits until the new models are built.
     */
    private var pendingScrollToTop = false

    /**
     * Built on first access, which is onAttach right after injection; it needs the nav controller,
     * the activity and the injected factory.
     */
    private val viewModel by lazy {
        val navigationFactory = NavigationFactory.create(findNavController(), ActivityWebLauncher(requireActivity())).navigator
        val assisted = viewModelFactory.create(navigationFactory)
        ViewModelProvider(this, assisted).get(FeedListViewModel::class.java)
    }
    private val visibleThreshold = 7
    /**
     * Falls back to LatestFilter.LATEST when the argument is missing or is not a FeedFilter.
     */
    private val filters by lazy { arguments?.get("filter_args") as? FeedFilter ?: LatestFilter.LATEST }
    /**
     * Empty when no id was passed; onViewCreated then waits for the view model to supply one.
     */
    private val firebaseId by lazy { arguments?.getString("firebaseId") ?: "" }
    private val visibilityTracker = EpoxyVisibilityTracker()

    /**
     * The fragment passes itself for each callback role, and card visibility changes go straight
     * to the view model.
     */
    private val feedController by lazy {
        FeedController(
            imageSpec = bookmarkSession,
            commonCallbacks = this,
            resource = resources,
            transientStateHandler = Handler(Looper.getMainLooper()),
            galleryViewState = galleryViewState,
            votingCallback = this,
            navigationCallbacks = this,
            visibilityCallback = viewModel::cardVisibilityChanged,
            remoteConfigReader = remoteConfig,
            feedAnalytics = feedAnalytics,
            languagePreferences = languagePreferences
        )
    }

    private fun onModelBuilt(result: DiffResult) {
        onFeedBuilt()
    }

    /**
     * Kept in a field so the same listener added in onViewCreated is removed in onDestroyView.
     */
    private val modelBuildListener = OnModelBuildFinishedListener(::onModelBuilt)

    /**
     * Each firebaseId emission applies this page's filter to the view model again; it is
     * registered in onResume and removed in onPause.
     */
    private val firebaseIdObserver = Observer<Any?> {
        viewModel.changeFilter(filters)
    }

    /**
     * Returning true lets the pending draw go ahead once the postponed transition has started.
     */
    private fun onPreDraw(): Boolean {
        startPostponedEnterTransition()
        return true
    }

    /**
     * The endless-scroll listener is reset only on a non-error result that arrives while the
     * refresh spinner shows. Otherwise it would keep the page count from before the refresh. The
     * new feed is drawn with the current bookmark ids.
     */
    private fun onFeedDataEmitted(resource: FeedResource) {
        if (resource.status != FeedStatus.Error) {
            if (isRefreshing) {
                binding.feedView.scrollListener?.reset()
                pendingScrollToTop = true
            }
        }
        if (resource.status == FeedStatus.Exhausted) {
            // Asks the scroll listener to check its position now, because a short list may not
            // scroll and would not trigger the next load by itself.
            binding.feedView.scrollListener?.checkNow(binding.feedView)
        }
        updateFeed(resource, bookmarkIds)
    }

    private fun onPullToRefresh() = loadWithMode(ListLoadMode.PULL_TO_REFRESH)

    private fun loadWithMode(mode: ListLoadMode) = viewModel.appendFeed(mode)

    /**
     * Runs after every Epoxy model build. The || chain stops early, so consumeHeadsRefresh is
     * called only when there is no pending scroll and the view model is not in its initial state.
     * A pending heads refresh then stays in place for a later build. The spinner is stopped only
     * for a finished pull-to-refresh.
     */
    private fun onFeedBuilt() {
        activity?.reportFullyDrawn()
        if (pendingScrollToTop || viewModel.isInitial || viewModel.consumeHeadsRefresh()) {
            if (pendingScrollToTop) {
                pendingScrollToTop = false
                isRefreshing = false
            }
            reset()
        }
    }

    private fun updateFeed(resource: FeedResource, bookmarks: Set<String>) {
        // Gives the view model the controller before the data is set, so it can apply its initial
        // state.
        viewModel.updateInitialState(feedController)
        val bookmarked = applyBookmarks(resource, bookmarks)
        feedController.setData(
            bookmarked.feed,
            bookmarked.status,
            bookmarked.isAnonymous,
            when (filters) {
                is LatestFilter -> FeedOrigin.HOME
                is UploadsFilter -> FeedOrigin.PROFILE
                else -> FeedOrigin.OTHER
            }
        )
    }

    /**
     * Returns null when ensureState refuses, so navigate dispatches nothing. On an UploadsFilter
     * page the reactions action gets the view model's postId as currentFirebaseId, and on other
     * pages it gets an empty string.
     */
    private fun commentNavAction(commentDirection: NavigationDirection.CommentDirection): NavAction? {
        if (viewModel.ensureState(viewModel, commentDirection.getPostId(), commentDirection.getNumComments())) {
            return SocialActions.createReactionsAction(
                commentDirection.getPostId(),
                commentDirection.getNumComments(),
                currentFirebaseId = viewModel.postId
                    .takeIf { filters is UploadsFilter } ?: "")
        }
        return null
    }

    // Reports the journey result once the feed has loaded or turned out empty, then stops observing
    private fun observeJourneyResult(data: LiveData<FeedResource>) {
        // Declared before the lambda so the observer can remove itself. Exhausted reports true and
        // Empty reports false, each only once, and other statuses keep it observing.
        var observer: Observer<FeedResource>? = null
        observer = Observer<FeedResource> { feedResource ->
            when (feedResource.status) {
                is FeedStatus.Exhausted -> {
                    observer?.let { data.removeObserver(it) }
                    setFragmentResult("request_key_journey_result", bundleOf("result_key_journey_result" to true))
                }

                is FeedStatus.Empty -> {
                    observer?.let { data.removeObserver(it) }
                    setFragmentResult("request_key_journey_result", bundleOf("result_key_journey_result" to false))
                }

                else -> {}
            }
        }
        data.observe(viewLifecycleOwner, observer)
    }

    /**
     * The review flow runs only when the prompt experiment is enabled.
     */
    private fun maybeLaunchReview() {
        if (appReviewExperiments.isReviewPromptEnabled) {
            inAppReview.launch(this)
        }
    }

    /**
     * The refresh spinner is the only store of this flag, so it can be read only after binding is
     * inflated.
     */
    private var isRefreshing: Boolean
        get() = binding.swipeRefresh.isRefreshing
        set(value) {
            binding.swipeRefresh.isRefreshing = value
        }

    override fun onPlayerEvent(status: PostStatus) {
        // Tagged with the status name, so each status gets its own tag in the parent fragment
        // manager.
        ModerationStatusDialog(status, remoteConfig)
            .show(parentFragmentManager, status.name)
    }

    override fun onUserLoaded(user: User, source: FeedItemType) {
        viewModel.followUser(user)
        // A review prompt is tried only when the user was loaded from a post card.
        if (source == FeedItemType.POST) maybeLaunchReview()
    }

    /**
     * While reactions show, the parent stops paging if it supports locking, and the list stops
     * laying out.
     */
    override fun setReactionsVisible(visible: Boolean) {
        when (val parent = parentFragment) {
            is PagingLockable -> parent.setPagingLocked(visible)
        }
        binding.feedView.suppressLayout(visible)
    }

    override fun reset() {
        // Assumes the list uses a LinearLayoutManager; offset 0 puts the first item flush with the
        // top.
        val layoutManager = binding.feedView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(0, 0)
    }

    /**
     * An error is retried as a pull-to-refresh load.
     */
    override fun onError() = loadWithMode(ListLoadMode.PULL_TO_REFRESH)

    /**
     * Ignored when there is no view. The navigateTo lambda turns each direction into a nav action
     * and dispatches it when the action is not null. It returns whether this page handled the
     * direction, which navigateWithLoginCheck passes back as isNavigated.
     */
    override fun navigate(direction: NavigationDirection) {
        if (view != null) {
            val isNavigated = navigateWithLoginCheck(
                direction = direction,
                checkLoginStatus = viewModel.isAnonymous(),
                navigateTo = { target ->
                    var moderatorCallbackInvocationHandled = true

                    when (target) {
                        // A logout direction leads to the default action.
                        NavigationDirection.LogoutDirection -> SocialActions.createDefaultAction()
                        is NavigationDirection.PostDirection -> SocialActions.createCommentReplyAction(target.getPostId())
                        is NavigationDirection.GalleryDirection -> SocialActions.createContentAction(target.getMediaId())
                        is NavigationDirection.CommentDirection -> commentNavAction(target)
                        is NavigationDirection.ReportCommentDirection -> SocialActions.createReplyAction(
                            target.getUserId(),
                            target.getPostId(),
                            target.getRootCommentId(),
                            null,
                            0,
                            target.getRect()
                        )

                        is NavigationDirection.VideoDirection -> SocialActions.createVideoAction(target.getVideoId())
                        is NavigationDirection.CardOptionsDirection -> SocialActions.createCommentAction(
                            target.getUserId(),
                            target.getPostId()
                        )
                        // Own profile is not opened again from its own page
                        is NavigationDirection.ProfileDirection ->
                            if (target.hasUserFirebaseId() && firebaseId != target.getUserFirebaseId()) SocialActions.createProfileUploadsAction(
                                deepLinkUserId = target.getUserFirebaseId()
                            )
                            else { moderatorCallbackInvocationHandled = false; null }

                        is NavigationDirection.SingleCardDirection -> SocialActions.createCommentReplyAction(target.getId())
                        is NavigationDirection.HashtagPillDirection -> SocialActions.createProfileAction(
                            target.getName(),
                            target.getDisplayName()
                        )

                        else -> {
                            // Directions this page does not map go to the base fragment and count
                            // as not handled here.
                            moderatorCallbackInvocationHandled = false
                            super.navigate(target)
                            null
                        }
                    }?.let { action ->
                        dispatcher.navigate(NavDirection.InternalDirection(action))
                    }
                    moderatorCallbackInvocationHandled
                },
            )

            // Tracks a sign-in redirect when a comment direction was not navigated.
            if (direction is NavigationDirection.CommentDirection && !isNavigated) {
                feedAnalytics.trackCommentSignInRedirect(direction.getPostId())
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come first, because adding the observer creates the lazy viewModel from
        // the injected factory.
        FeedSubComponentResolver.getFeedListSubComponent(requireActivity().application).inject(this)
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FeedRefreshBinding.inflate(inflater)
        // Postponed here and again in onViewCreated; onPreDraw starts it.
        postponeEnterTransition()
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Matches the addObserver call in onAttach, so the view model stops receiving this
        // fragment's lifecycle events.
        lifecycle.removeObserver(viewModel)
    }

    override fun onDestroyView() {
        // Removed before super, while the controller still holds the listener.
        feedController.removeModelBuildListener(modelBuildListener)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        viewModel.firebaseId.removeObserver(firebaseIdObserver)
    }

    override fun onResume() {
        super.onResume()
        // Resets paging on each resume before firebaseIdObserver is attached again to the view
        // lifecycle.
        binding.feedView.scrollListener?.reset()
        if (view != null) {
            viewModel.firebaseId.observe(viewLifecycleOwner, firebaseIdObserver)
        }
        (parentFragment as? FeedFragment)?.setPage(this)
    }

    override fun onStart() {
        super.onStart()
        // When the view model kept an open comments state, the comments screen is opened again
        // with its saved post id and count.
        viewModel.getState(viewModel)?.also { comments ->
            (comments as? CommentsState.CommentsStateHolder)?.let { holder ->
                navigate(NavigationDirection.CommentDirection(holder.commentsPostId, numComments = holder.numComments))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tracker and build listener are attached before the controller is set, so the first
        // build reaches onFeedBuilt.
        visibilityTracker.attach(binding.feedView)
        feedController.addModelBuildListener(modelBuildListener)
        binding.feedView.run {
            setController(feedController)

            // Postpone any transition until the first pre-draw
            postponeEnterTransition()

            viewTreeObserver.addOnPreDrawListener(::onPreDraw)

            setupGallery(requireContext())

            val lastVisible = layoutManager
            if (lastVisible is LinearLayoutManager) {
                // The endless listener counts items from the controller's adapter and uses
                // visibleThreshold as its threshold. Load more is confirmed and a TAIL load
                // started only when the last feed status is Exhausted. For example, while a page
                // is still loading, a scroll near the end requests nothing.
                binding.feedView.scrollListener = object : EndlessRecyclerViewScrollListener(
                    lastVisible,
                    visibleThreshold,
                    feedController.adapter::getItemCount
                ) {
                    override fun onLoadMore(page: Int, loadConfirmed: () -> Unit) {
                        if (viewModel.feedResult.value?.status == FeedStatus.Exhausted) {
                            loadConfirmed()
                            loadWithMode(ListLoadMode.TAIL)
                        }
                    }
                }
                addOnScrollListener(binding.feedView.scrollListener as EndlessRecyclerViewScrollListener)
            }
        }
        binding.swipeRefresh.run {
            // Colours the refresh indicator and routes swipes to a pull-to-refresh load.
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.refresh_indicator))
            setOnRefreshListener(::onPullToRefresh)
        }

        // A passed id is used at once; otherwise a trace measures how long the view model takes to
        // emit one.
        if (firebaseId.isNotBlank()) {
            viewModel.changePostId(firebaseId)
        } else {
            performanceMonitor.startTrace("retrieve_user_firebase_id_query")
            viewModel.firebaseId.observe(viewLifecycleOwner) { id ->
                performanceMonitor.stopTrace("retrieve_user_firebase_id_query")
                viewModel.changePostId(id.id)
            }
        }

        viewModel.feedResult.observe(viewLifecycleOwner, ::onFeedDataEmitted)
        // A bookmark change redraws the latest feed with the new ids; nothing happens before the
        // first feed result.
        bookmarksLiveData.observe(viewLifecycleOwner) { bookmarksId ->
            viewModel.feedResult.value?.let {
                updateFeed(it, bookmarksId)
            }
        }

        observeJourneyResult(viewModel.feedResult)
    }

    companion object {
        /**
         * The bundle keys match those read by the filters and firebaseId properties; an empty
         * firebaseId makes the page look up the id itself.
         */
        fun newInstance(
            feedQueryType: FeedFilter,
            firebaseId: String = ""
        ) =
            FeedPage().apply {
                arguments = bundleOf(
                    "filter_args" to feedQueryType,
                    "firebaseId" to firebaseId
                )
            }
    }

}
