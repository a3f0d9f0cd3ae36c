/*
 * Shows a single feed post and its threaded comments in a RecyclerView, driven by an Epoxy
 * FeedController that is built once the view exists. Dependencies are injected in onAttach, and
 * the view model is created lazily from the post id argument and a navigator, so it must not be
 * read before injection and attachment. Observers rebind the controller whenever the feed state or
 * the bookmark ids change, merging the two through withBookmarks. Card callbacks come back through
 * the listener methods and become view-model calls or navigation directions; directions not
 * matched here are passed to the base fragment.
 */
package com.cytario.tourmalet.feedfeature.feed.singlecard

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
import com.cytario.teide.authentication.domain.entity.User
import config.remote.RemoteConfigReader as RemoteConfig
import app.browser.ActivityWebLauncher as ActivityHolder
import app.ui.navigation.NavigationFactory as NavigationComponentCreator
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import app.navigation.NavDirection as NavigationAction
import com.cytario.teide.persistence.languages.LanguagePreferences
import com.cytario.tourmalet.baseui.extensions.hideKeyboard
import com.cytario.tourmalet.coreapp.extensions.screenName
import com.cytario.tourmalet.coreapp.vm.comments.CommentsEvent
import com.cytario.tourmalet.feed.data.datasource.gallery.GalleryViewState
import com.cytario.tourmalet.feed.domain.model.vote.VoteAction
import com.cytario.tourmalet.feedfeature.databinding.FeedBinding
import com.cytario.tourmalet.feedfeature.di.FeedComponent
import com.cytario.tourmalet.feedfeature.di.factory.SingleCardViewModelFactory
import com.cytario.tourmalet.feedfeature.feed.epoxymodels.FeedScreen
import com.cytario.tourmalet.feedfeature.feed.model.FeedViewState
import com.cytario.tourmalet.feedfeature.feed.status.FeedStatusDialog
import com.cytario.tourmalet.feedfeature.ui.epoxy.controller.FeedController
import com.cytario.tourmalet.feedfeature.ui.epoxy.model.UserActionSource
import com.cytario.tourmalet.feedfeature.ui.view.BaseFeedFragment
import com.cytario.tourmalet.feedfeature.ui.view.model.PostStatus
import com.cytario.tourmalet.feedfeature.ui.view.widget.FeedWidgetListener
import com.cytario.tourmalet.navigation.model.NavDirections
import com.cytario.tourmalet.navigation.utils.handleNavigation
import javax.inject.Inject

internal class SingleCardFragment : BaseFeedFragment(),
    FeedWidgetListener {
    lateinit var epoxyController: FeedController
    @Inject internal lateinit var viewModelFactory: SingleCardViewModelFactory.ViewModelFactoryBuilder
    @Inject internal lateinit var galleryViewState: GalleryViewState
    @Inject internal lateinit var rcReader: RemoteConfig
    @Inject internal lateinit var languagePreferences: LanguagePreferences

    private val args: SingleCardFragmentArgs by navArgs()

    /**
     * Built on first access, which needs the injected factory, the postId argument and a
     * NavController, so it only works after onAttach and once the fragment is hosted by
     * navigation. ViewModelProvider keyed on this fragment returns an existing instance if there
     * is one, and the factory is used only when there is none.
     */
    val viewModel: FeedSingleCardViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory.create(
                args.postId,
                NavigationComponentCreator.create(findNavController(), ActivityHolder(requireActivity())).navigator
            )
        )[FeedSingleCardViewModel::class.java]
    }

    lateinit var binding: FeedBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before anything reads viewModel or the injected fields, because they are
        // lateinit and viewModel depends on viewModelFactory.
        FeedComponent.get(requireActivity().application).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FeedBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new controller is built on every onViewCreated, so it always binds to the current
        // binding and listeners.
        epoxyController = FeedController(
            galleryImageSpec = galleryImageSpec,
            postSDSMHelper = this,
            resources = resources,
            androidMainHandler = Handler(Looper.getMainLooper()),
            galleryViewState = galleryViewState,
            postActionsListener = this,
            userActionsListener = this,
            rcReader = rcReader,
            analytics = analytics,
            languagePreferences = languagePreferences
        )
        binding.recyclerView.apply {
            // The pool is emptied before the controller is set, so no pooled views are reused
            // under the new controller.
            recycledViewPool.clear()
            setController(epoxyController)
        }

        // Observers are registered before navigateToComments, so the feed is bound even when the
        // screen immediately navigates on to a post.
        observeData()
        navigateToComments()

        binding.toolbar.setNavigationOnClickListener {
            // Hide keyboard if visible
            hideKeyboard()
            // Navigate back
            findNavController().navigateUp()
        }
    }

    override fun onStatusClick(status: PostStatus) {
        FeedStatusDialog(status, rcReader).show(parentFragmentManager, status.name)
    }

    override fun setLayoutSuppressed(value: Boolean) {
        // While true, the RecyclerView skips layout passes.
        binding.recyclerView.suppressLayout(value)
    }

    override fun onError() {
        viewModel.retry()
    }

    override fun onUserClick(user: User, source: UserActionSource) {
        viewModel.onUserClick(user)
    }

    override fun onVoteClick(voteAction: VoteAction, postID: String, feedPostVotedFromSingleCard: Boolean) {
        hideKeyboard()
        // Hides the keyboard and forwards the vote together with this screen's name.
        viewModel.vote(voteAction, feedPostVotedFromSingleCard, screenName())
    }

    override fun onNavigate(direction: NavDirections) {
        hideKeyboard()

        // The lambda returns true after handling or skipping a direction here, and false when the
        // direction is refused or passed to the base class. handledDirection is whatever
        // handleNavigation returns for the direction and the post reference.
        val handledDirection = handleNavigation(direction, viewModel.postReference) {
            val navigation = when (it) {
                is NavDirections.ToProfile -> SingleCardFragmentDirections.actionToProfile(it.userId)
                is NavDirections.ToPost -> {
                    // When canOpenPost is false, navigation stays null, so nothing is navigated,
                    // yet the lambda still reports true.
                    if (viewModel.canOpenPost(viewModel, it.postId, it.commentId)) {
                        SingleCardFragmentDirections.actionToPost(
                            it.postId,
                            it.commentId,
                            it.sourceId,
                            it.scrollPosition,
                            screenName = screenName()
                        )
                    } else {
                        null
                    }
                }
                is NavDirections.ToGallery -> SingleCardFragmentDirections.actionToGallery(
                    it.postId,
                    it.index,
                    it.galleryType,
                    null,
                    0,
                    it.scrollToComment
                )
                is NavDirections.ToWebView -> SingleCardFragmentDirections.actionToWebView(it.url)
                is NavDirections.ToPostDetail -> SingleCardFragmentDirections.actionToPostDetail(it.postId, it.sourceId)
                is NavDirections.ToLogin -> {
                    // A disabled login direction is refused without navigating.
                    if (!it.isEnabled) return@handleNavigation false
                    SingleCardFragmentDirections.actionToLogin(source = it.source)
                }
                is NavDirections.ToChannel -> SingleCardFragmentDirections.actionToChannel(it.channelId, it.channelName)
                else -> {
                    // Directions not listed here go to BaseFeedFragment, and false is reported.
                    super.onNavigate(it)
                    return@handleNavigation false
                }
            }
            // A null direction, which comes only from the refused ToPost case, is skipped.
            navigation?.let { navigator.navigate(NavigationAction.InternalDirection(it)) }
            true
        }

        // Only ToPost is tracked. For example, a ToPost with postId "42" for which
        // handleNavigation returns false sends trackPostClick("42").
        if (direction is NavDirections.ToPost && !handledDirection) {
            analytics.trackPostClick(direction.postId)
        }
    }

    private fun observeData() {
        // Each new feed state is bound with the bookmarkIds held at that moment.
        viewModel.feedState.observe(
            viewLifecycleOwner
        ) { feedBundle -> bindFeed(epoxyController, feedBundle, bookmarkIds) }

        // Ties viewModel.authStatusFlow to viewModel::requestPost for as long as the view
        // lifecycle lasts.
        ObserverImpl(viewLifecycleOwner, viewModel.authStatusFlow, viewModel::requestPost)

        // A bookmark change rebinds only when a feed state already exists. If it is still null,
        // the next feed emission picks up the bookmarks instead.
        bookmarkIdsLiveData.observe(
            viewLifecycleOwner
        ) { bookmarksId ->
            viewModel.feedState.value?.also { bindFeed(epoxyController, it, bookmarksId) }
        }
    }

    /**
     * A pending CommentsState from the view model wins over the navigation arguments. If it is
     * absent, a non-empty args.commentId opens the post scrolled to that comment. With neither,
     * nothing happens.
     */
    private fun navigateToComments() {
        val commentState = viewModel.getCommentsState(viewModel)
        // Any other kind of CommentsEvent yields null here.
        var goToComments = (commentState as? CommentsEvent.CommentsState)?.let {
            NavDirections.ToPost(it.postId, scrollPosition = it.scrollPosition)
        }
        if (goToComments == null) {
            val commentId = args.commentId
            if (!commentId.isNullOrEmpty()) {
                goToComments = NavDirections.ToPost(args.postId, commentId, args.sourceId)
            }
        }
        goToComments?.let { onNavigate(it) }
    }

    private fun bindFeed(
        epoxyController: FeedController,
        feedState: FeedViewState,
        bookmarkIds: Set<String>
    ) {
        val uiModels = withBookmarks(
            feedState,
            bookmarkIds
        )

        // The screen type tells the controller to render the threaded-comment layout used for a
        // single card.
        epoxyController.setData(uiModels.posts, uiModels.comments, uiModels.pagination, FeedScreen.SINGLECARD_THREADED_COMMENTS)
    }
}
