/*
 * Shows the comments of one post in a bottom sheet dialog, with a single input that is used to
 * write, reply to and edit comments. onCreateView injects the Dagger graph and inflates the
 * binding. onViewCreated wires the list controller, the keyboard padding helper, the scroll rules
 * for inserted rows and the view model observers. List clicks go through navigateUser, which saves
 * the scroll position into the view model's comments state before leaving; the insertion observer
 * reads it back later. Injection must run before viewModel is first read, and binding must exist
 * before the dialog's show listener runs.
 */
package com.cytario.tourmalet.socialfeature.comments.ui

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import text.TextRegion as MatchRegionUI
import app.suggestions.SuggestionsInRegionState as MentionSuggestionsInRegion
import app.navigation2.NavigationDirection as NavDirections
import com.cytario.tourmalet.navigation.utils.navigateWithLoginCheck as handleNavigation
import com.cytario.tourmalet.socialfeature.comments.ui.epoxy.controller.CommentsController
import com.cytario.tourmalet.socialfeature.comments.ui.epoxy.controller.CommentsIntermediary
import mention.LookupMentionsInTextParams as CommentInput
import mention.MentionSuggestionUI
import app.config2.ConfigurationHolder as ConfigurationComponentProvider
import app.di5.CoreComponentLocator
import app.ui.binding.CommentsBindingBase as CommentsBinding
import app.di16.CommentsComponent
import spotlight.SpotlightSessionComponentHolder
import app.browser.ActivityWebLauncher as ActivityHolder
import app.auth.injection.AuthComponentResolver
import app.widget.KeyboardPaddingController
import javax.inject.Inject
import com.cytario.tourmalet.baseui.extensions.hideKeyboard
import keyboard.showKeyboardWithRetry as showKeyboard
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.comments.ui.CommentsMentionsController
import app.content2.AccessStatus
import module.CommentsModule
import app.comments3.CommentsFragmentArgs
import network.NetworkComponentHolder as NetworkComponentProvider
import app.context.ResourceProvider
import app.ui.navigation.NavigationFactory as NavigationComponentProvider
import app.ui.views.expandSheet
import socialfeature.R
import app.chat.state.EditMode
import app.chat.state.ReplyState
import user.UserComponentHolder as UserComponentProvider
import comments.viewmodel.CommentsViewModel
import app.ui2.disallowParentIntercept as configureInput
import app.ui2.setDismissCallback as onActionClick
import app.ui2.showSnackbarRes as showSnackbar
import app.action.Actions

/**
 * Fragment showing comments for [CommentsFragmentArgs.postId]. Display of comments is delegated to
 * [CommentsController], which uses Airbnb's Epoxy.
 */
class CommentsFragment : BottomSheetDialogFragment() {

    // Nav safeargs
    private val navArgs: CommentsFragmentArgs by navArgs()

    // Dagger

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Passed to CommentsController when the lazy controller is built.
     */
    @Inject
    lateinit var dynamicResources: ResourceProvider

    // Fragment

    private val viewModel: CommentsViewModel by lazy {
        // Lazy, so the factory is read on first access; initComponent must already have injected
        // viewModelFactory by then, which onCreateView ensures.
        ViewModelProvider(this, viewModelFactory).get(CommentsViewModel::class.java)
    }

    /**
     * Backing field for isMentionsShown; observeViewModel resets it to false each time the
     * observers are set up.
     */
    private var mentionsShown = false
    /**
     * Assigned in onCreateView; onShowListenerCalled reads binding.rootLayout, so the dialog's
     * show listener depends on the view having been created.
     */
    lateinit var binding: CommentsBinding
    /**
     * Assigned in onViewCreated and disposed in onDestroy.
     */
    private lateinit var keyboardUtil: KeyboardPaddingController
    private lateinit var commentMentionsDisplayer: CommentsMentionsController
    /**
     * Built on first use, which is setController in onViewCreated; cardId is read once at that
     * moment, and list clicks are routed to navigateUser.
     */
    val controller: CommentsController by lazy {
        CommentsController(
            cardId = viewModel.getCardId(),
            intermediary = viewModel as CommentsIntermediary,
            dynamicResources = dynamicResources,
            resources = resources,
            navigate = ::navigateUser
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Adjust-nothing keeps the window from resizing when the keyboard opens, which leaves
        // keyboard spacing to keyboardUtil.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        // The sheet can only be expanded once the dialog is shown and its views are laid out.
        dialog.setOnShowListener { onShowListenerCalled(dialog) }
        return dialog
    }

    /**
     * Tries to expand the sheet right away; if expandSheet throws, it retries once after 1000 ms
     * on lifecycleScope. The retry is not wrapped in try, and it is skipped when the fragment is
     * no longer attached.
     */
    private fun onShowListenerCalled(dialog: BottomSheetDialog) {
        val sheetContainer = binding.rootLayout

        try {
            dialog.expandSheet(
                metrics = requireActivity().resources.displayMetrics,
                sheetContainer = sheetContainer
            )
        } catch (e: Exception) {
            // Retry once after a short delay if the sheet could not be expanded yet
            lifecycleScope.launch {
                delay(1000)
                // requireActivity would throw once the fragment has left its activity during the
                // delay.
                if (activity != null) {
                    dialog.expandSheet(
                        metrics = requireActivity().resources.displayMetrics,
                        sheetContainer = sheetContainer
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must come before inflation, because setViewModel below is the first read of the lazy
        // viewModel.
        initComponent()

        binding = CommentsBinding.inflate(inflater).apply {
            // A lifecycle owner lets LiveData expressions in the layout update.
            lifecycleOwner = this@CommentsFragment
            setViewModel(this@CommentsFragment.viewModel)
        }
        return binding.root
    }

    /**
     * Hides the keyboard and releases the keyboard helper; current comment state is cleared only
     * for non-anonymous users.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()
        keyboardUtil.dispose()
        if (!viewModel.isAnonymousUser()) viewModel.clearCurrent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before observeViewModel, whose text observer passes displayMentionMatch from
        // this object.
        commentMentionsDisplayer = CommentsMentionsController(this, binding.commentEditText)

        viewModel.setCommentCount(navArgs.numComments)

        // The reply id is passed as a separate target only when it differs from the root; with
        // postId "a" and replyId "a" the second argument is null.
        navArgs.postId?.let { rootId ->
            navArgs.replyId.let {
                viewModel.setNotificationTarget(rootId, if(rootId != it) it else null)
            }
        }

        // The outline is drawn radius pixels below the view's bottom edge and clipped, so only the
        // top corners look rounded; height 800 with radius 16 gives a rect from 0 to 816.
        with(binding.rootLayout) {
            clipToOutline = true
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    val radius = this@CommentsFragment.resources.getDimension(R.dimen.sheet_radius)
                    outline.setRoundRect(0, 0, view.width, (view.height + radius).toInt(), radius)
                }
            }
        }

        // When the keyboard opens, onKeyboardShown runs; when it closes, the view model's input
        // state is reset.
        val window = requireActivity().window
        keyboardUtil = KeyboardPaddingController(
            window = window,
            contentView = binding.root,
            keyboardShown = ::onKeyboardShown,
            keyboardHidden = viewModel::resetInputState
        )

        with(binding.commentsList) {
            // setController installs the controller's adapter, so the adapter read below is the
            // one the observer must watch.
            setController(controller)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // Picks at most one scroll per insertion, in priority order: a saved position,
                // then a pending write, then a notification target.
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    try {
                        var scrolledToGiven = false
                        // Restore a saved scroll position if there is one
                        viewModel.getCommentsState()?.consumePositionOffset()?.let {
                            (layoutManager as? LinearLayoutManager)?.let { manager ->
                                scrolledToGiven = true
                                // Saved offsets are shifted up by scroll_offset; a saved pair (12,
                                // 300) with a 40 px dimension puts row 12 at 260 px.
                                manager.scrollToPositionWithOffset(
                                    it.first,
                                    it.second - resources.getDimensionPixelSize(R.dimen.scroll_offset)
                                )
                            }
                        }
                        if(!scrolledToGiven) {
                            // After the user writes a comment, any running fling is stopped so the
                            // smooth scroll to the new row is not cancelled by it.
                            if (viewModel.consumePendingWrite()) {
                                stopScroll()
                                val scrollTo = positionStart.scrollToIfIts5ItemsLongOrNotATopLevelReply(
                                    itemCount
                                )
                                smoothScrollToPosition(scrollTo)
                            } else if (viewModel.shouldScrollToNotification()) {
                                // The returned position is placed at the top with no offset.
                                viewModel.consumeNotificationIndex()
                                    ?.let { position ->
                                        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
                                    }
                            }
                        }
                    } catch (e: Exception) {
                        // Scroll failures are logged rather than thrown, so the list keeps
                        // updating.
                        timber.log.Timber.e(e)
                    }
                }
            })
        }

        // Restores the data the view model kept from the last update, so a recreated view shows
        // rows before the next emission.
        viewModel.getControllerData()?.let { controller.setData(it) }

        // The end icon stays hidden until getCommentsLiveData emits true. Clicking it posts the
        // comment through onCloseClicked.
        binding.commentInputLayout.setEndIconVisible(false)
        // Posting is routed through onCloseClicked rather than calling the view model directly.
        binding.commentInputLayout.setEndIconOnClickListener { onCloseClicked() }

        binding.commentEditText.configureInput()

        /**
         * Show BanSnackbar, and lock comment actions when ban queue changes
         */
        applyBannedUIRestrictions()

        /**
         * Start a reply to a user's comment when [CommentsViewModel.replyingState] changes
         */
        onReplyingToUser()

        /**
         * Start editing a comment when [CommentsViewModel.editingState] changes
         */
        onEditComment()

        /**
         * Subscribe for specific view model data changes
         */
        observeViewModel()
    }

    /**
     * Picks the position to smooth-scroll to after an insertion. An insertion at the top returns
     * 0. An insertion of five or more items returns the last inserted position, so positionStart
     * 10 with itemCount 6 gives 15. Anything else returns the first inserted position.
     */
    private fun Int.scrollToIfIts5ItemsLongOrNotATopLevelReply(
        spread: Int
    ): Int {
        return if (this == 0) {
           0
        } else if (spread >= 5) {
                this + spread - 1
        } else this
    }

    /**
     * The input stays disabled unless the ban state is Allowed. Tapping the disabled field starts
     * processing, and processingFlow emitting true shows the ban snackbar.
     */
    private fun applyBannedUIRestrictions() {
        ObserverImpl(this, viewModel.getBanController().banState.onEach {
            binding.commentInputLayout.isEnabled = it == AccessStatus.Allowed
        }) {}
        ObserverImpl(this, viewModel.getBanController().processingFlow.onEach {
            if (it) {
                showBanSnackbar()
            }
        }) {}
        binding.commentEditText.setOnDisableClickListener {
            viewModel.getBanController().startProcessing()
        }
    }

    private fun showBanSnackbar() {
        // The snackbar's action ends processing on the ban controller.
        binding.coordinatorLayout.showSnackbar(R.string.ban_message) {
            onActionClick { viewModel.getBanController().stopProcessing() }
        }
    }

    private fun observeViewModel() {
        mentionsShown = false
        // Each text change builds a lookup with the current mentions-shown flag and then clears
        // the flag; onMentionSuggestionsInRegion sets it back to true when suggestions appear, so
        // each lookup sees whether suggestions were showing after the previous one.
        viewModel.getCommentText().observe(viewLifecycleOwner) { comment ->
            val input = CommentInput(
                comment,
                isMentionsShown,
                onMentionProcessed = commentMentionsDisplayer::displayMentionMatch
            )
            viewModel.onMentionsRequested(input, ::onMentionSuggestionsInRegion)
            isMentionsShown = false
        }
        // The event carries a position and a head flag. With rows 4 to 9 visible, a non-head
        // position 7 causes no jump, while 12, or any head position, is scrolled to the top.
        viewModel.getCloseEvent().observe(viewLifecycleOwner) {
            val layoutManager =
                binding.commentsList.layoutManager as LinearLayoutManager
            val scrollTo = it.first
            val isHead = it.second
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val isVisible = firstVisibleItemPosition <= scrollTo && lastVisibleItemPosition >= scrollTo
            if(isHead || !isVisible) {
                binding.commentsList.stopScroll()
                layoutManager.scrollToPositionWithOffset(scrollTo, 0)
            }
        }
        // Once comments have loaded, the input gets focus and the keyboard opens if it is not
        // already open.
        viewModel.hasLoadedComments().observe(viewLifecycleOwner, {
            binding.commentEditText.requestFocus()
            if (!keyboardUtil.isKeyboardShown()) binding.commentEditText.showKeyboard()
        })
        // Data is stored in the view model as well as the controller, so the restore in
        // onViewCreated has it after recreation.
        viewModel.getComments().observe(viewLifecycleOwner) {
            if(viewModel.shouldUpdateController(it)) {
                viewModel.setControllerData(it)
                controller.setData(it)
            }
        }
        // Mentions are redisplayed whether or not the write succeeded; a failure shows an alert
        // with a button that only dismisses it.
        viewModel.getWriteCommentSuccess().observe(viewLifecycleOwner) {
            commentMentionsDisplayer.displayMentions()
            if (!it) {
                AlertDialog.Builder(context)
                    .setMessage(getString(R.string.comment_error))
                    .setNeutralButton(getString(R.string.ok)) { _, _ -> }
                    .create().show()
            }
        }
        viewModel.getCommentsLiveData().observe(viewLifecycleOwner) {
            binding.commentInputLayout.setEndIconVisible(it)
        }
    }

    /**
     * Reassigning the current text makes its observers run again, which repeats the mention
     * lookup. The cursor is then moved to the end before any pending scroll is emitted.
     */
    private fun onKeyboardShown() {
        val text = viewModel.getCommentText().value
        if(text != null) viewModel.getCommentText().value = text
        (binding.commentEditText as EditText).setSelection(binding.commentEditText.text?.length ?: 0)
        viewModel.emitPendingScroll()
    }

    /**
     * Only ExistingSuggestionsInRegion is shown; all other states leave the suggestions untouched.
     * The match region is copied into the UI type.
     */
    private fun onMentionSuggestionsInRegion(suggestionsInRegion: MentionSuggestionsInRegion) {
        if (suggestionsInRegion is MentionSuggestionsInRegion.ExistingSuggestionsInRegion) {
            val region = MatchRegionUI(
                suggestionsInRegion.matchRegion.startPosition,
                suggestionsInRegion.matchRegion.endPosition
            )
            commentMentionsDisplayer.showMentionSuggestions(
                suggestionsInRegion.suggestions.map {
                    MentionSuggestionUI(it.userId, it.username, it.avatar, it.isVerified)
                },
                region
            ) {
                isMentionsShown = true
            }
        }
    }

    /**
     * On UserReplied the input gets focus, its text is set to the replying_to string followed by a
     * space and the username, and the keyboard opens if needed.
     */
    private fun onReplyingToUser() {
        ObserverImpl(this, viewModel.replyingToUser().onEach {
            if (it is ReplyState.UserReplied) {
                binding.commentEditText.requestFocus()
                viewModel.setEditText(
                    "${resources.getString(R.string.replying_to)} ${it.userReplied.username}"
                )
                if (!keyboardUtil.isKeyboardShown()) binding.commentEditText.showKeyboard()
            }
        }) {}
    }

    /**
     * Entering Editing focuses the input, sets it to the comment_editing string and opens the
     * keyboard if needed.
     */
    private fun onEditComment() {
        ObserverImpl(this, viewModel.getEditingState().onEach {
            if (it == EditMode.Editing) {
                binding.commentEditText.requestFocus()
                val text = resources.getString(R.string.comment_editing)
                viewModel.setEditText(text)
                if (!keyboardUtil.isKeyboardShown()) binding.commentEditText.showKeyboard()
            }
        }) {}
    }

    /**
     * Hides the keyboard, then hands the direction and the anonymous-user flag to
     * handleNavigation. The callback runs action events, opens profiles and opens comment reports;
     * other directions are ignored.
     */
    private fun navigateUser(directions: NavDirections) {
        hideKeyboard()
        handleNavigation(directions, viewModel.isAnonymousUser()) { navDirection ->
            when(navDirection) {
                is NavDirections.ActionDirection -> {
                    navDirection.getEvent().invoke()
                }
                is NavDirections.ProfileDirection -> {
                    // A profile opens only for a user who is neither the nav-arg user nor the view
                    // model's user; before leaving, the scroll position is saved and an action is
                    // marked pending.
                    if (navDirection.getUserFirebaseId() != navArgs.currentFirebaseId && navDirection.getUserFirebaseId() != viewModel.getUserId()) {
                        updateScrollStateOf(binding.commentsList, true)
                        findNavController().navigate(
                            Actions.createProfile(uploads = false, amIFollowingThisUser = false, deepLinkUserId = navDirection.getUserFirebaseId())
                        )
                    }
                }
                is NavDirections.ReportCommentDirection -> {
                    // Reporting saves the scroll position without marking an action pending.
                    updateScrollStateOf(binding.commentsList, false)
                    val route = Actions.createReportingComment(
                        postId = navDirection.getPostId(),
                        userId = navArgs.currentFirebaseId,
                        commentId = navDirection.getCommentId(),
                        rootCommentId = navDirection.getRootCommentId(),
                        numReplies = navDirection.getNumReplies(),
                        rect = navDirection.getRect()
                    )
                    findNavController().navigate(route)
                }
                else -> {}
            }
            // The callback reports every direction as handled, including the ignored ones.
            true
        }
    }

    /**
     * Saves the first visible row and its top y into the comments state, which the insertion
     * observer restores. With row 8 at y -120 it stores (8, -120); a row without a view stores
     * offset 0. Only reset also marks an action pending.
     */
    private fun updateScrollStateOf(view: RecyclerView, reset: Boolean) {
        if(reset) {
            viewModel.markActionPending()
        }
        viewModel.getCommentsState()?.let {
            val layoutManager = view.layoutManager as LinearLayoutManager
            layoutManager.findFirstVisibleItemPosition().let { position ->
                it.setPositionOffset(
                    Pair(position, layoutManager.findViewByPosition(position)?.y?.toInt() ?: 0)
                )
            }
        }
    }

    /**
     * Instantiate dagger [CommentsComponent] to inject this [CommentsFragment]
     * with [viewModelFactory] in order to provide a [CommentsViewModel].
     */
    private fun initComponent() {
        // Builds the comments graph from the app-wide components and injects this fragment; a
        // missing source is passed as an empty string.
        CommentsComponent
            .builder()
            .coreComponent(CoreComponentLocator.getCoreComponent(requireActivity().application))
            .commentsModule(CommentsModule(navArgs.postId, navArgs.source ?: ""))
            .networkComponent(NetworkComponentProvider.getNetworkComponent(requireActivity().application))
            .configuration(ConfigurationComponentProvider.getConfigurationComponent(requireContext().applicationContext))
            .userComponent(UserComponentProvider.getUserComponent(requireActivity().application))
            .authComponent(AuthComponentResolver.provideAuthComponent(requireActivity().application))
            .navigationComponent(
                NavigationComponentProvider.create(
                    findNavController(),
                    ActivityHolder(requireActivity())
                )
            )
            .spotlightSessionComponent(SpotlightSessionComponentHolder.getSpotlightSessionComponent(requireActivity().application))
            .build()
            .inject(this)
    }

    /**
     * Read and written by the mention lookup and the suggestion callback.
     */
    var isMentionsShown: Boolean
        get() = mentionsShown
        set(value) {mentionsShown = value}

    /**
     * Sending goes through navigateUser as an action direction, so writeComment runs only if
     * handleNavigation invokes the event.
     */
    private fun onCloseClicked() {
        commentMentionsDisplayer.displayMentions()
        navigateUser(NavDirections.ActionDirection(event = { viewModel.writeComment() }))
    }
}
