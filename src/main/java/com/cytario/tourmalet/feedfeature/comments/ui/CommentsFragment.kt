/*
 * Shows a post's comment thread as a bottom sheet and wires the list, the input box and mention
 * suggestions to CommentsViewModel. Dependencies are injected in onCreateView before any lazy view
 * model or controller access, and onViewCreated then builds the keyboard watcher, list and
 * observers in the order they rely on. View model flows and LiveData drive focus, scrolling, ban
 * restrictions and list updates, while user actions such as opening a profile, a reply sheet or
 * closing all go through navigateUser. Scroll position is saved before leaving and restored when
 * the list next receives inserted items.
 */
package com.cytario.tourmalet.feedfeature.comments.ui

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as AppConfigModule
import app.browser.ActivityWebLauncher as ActivityHolder
import app.ui.navigation.NavigationFactory as NavigationComponentCreator
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import app.di.auth.AuthComponentFactory as PublicProfileModule
import com.cytario.teide.resources.extensions.applyInputBehavior
import com.cytario.teide.resources.extensions.setSnackbarAction
import app.ui2.showSnackbarRes as showSnackbar
import app.context.ResourceProvider as DynamicResources
import com.cytario.tourmalet.base.di.AppModule
import com.cytario.tourmalet.base.utils.LoadState
import com.cytario.tourmalet.baseui.extensions.hideKeyboard
import com.cytario.tourmalet.baseui.extensions.showKeyboard
import com.cytario.tourmalet.coreapp.di.CoreAppModule
import com.cytario.tourmalet.coreapp.navigation.utils.SheetHost
import com.cytario.tourmalet.feed.di.FeedModule
import com.cytario.tourmalet.feedfeature.EmptyStateStringKeys
import com.cytario.tourmalet.feedfeature.FeedDimenKeys
import com.cytario.tourmalet.feedfeature.comments.extensions.applyDimensions
import com.cytario.tourmalet.feedfeature.comments.ui.epoxy.controller.CommentsController
import com.cytario.tourmalet.feedfeature.comments.ui.widget.KeyboardUtil
import com.cytario.tourmalet.feedfeature.comments.ui.widget.displayer.CommentMentionsDisplayer
import com.cytario.tourmalet.feedfeature.comments.viewmodel.CommentsViewModel
import com.cytario.tourmalet.feedfeature.comments.viewmodel.state.CommentEditState
import com.cytario.tourmalet.feedfeature.comments.viewmodel.state.ReplyState
import com.cytario.tourmalet.feedfeature.databinding.CommentsBinding
import com.cytario.tourmalet.feedfeature.di.FeedfeatureComponent
import com.cytario.tourmalet.feedfeature.di.modules.CommentsModule
import com.cytario.tourmalet.mentions.di.MentionsModule
import com.cytario.tourmalet.baseui.social.mentions.ui.model.MentionsRequest
import com.cytario.tourmalet.navigation.model.NavDirections
import com.cytario.tourmalet.navigation.utils.handleNavigation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class CommentsFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onViewCreated; the editing, replying, focus and onDestroy paths call it, so they
     * must not run before the view exists.
     */
    private lateinit var keyboardUtil: KeyboardUtil

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var dynamicResources: DynamicResources

    private val navArgs: CommentsNavArgs by navArgs()

    lateinit var binding: CommentsBinding

    /**
     * Scoped to this fragment through ViewModelProvider(this); the lazy block reads
     * viewModelFactory, so the first access must come after injectDependencies.
     */
    private val commentsViewModel: CommentsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CommentsViewModel::class.java]
    }

    /**
     * Built on first use with the thread id from the view model; navigateUser is passed as a
     * reference so list items route their navigation through this fragment.
     */
    val commentsController by lazy {
        CommentsController(
            commentsId = commentsViewModel.threadId(),
            commentsViewModel = commentsViewModel,
            dynamicStrings = dynamicResources,
            resources = resources,
            navigateUser = ::navigateUser
        )
    }

    private lateinit var commentMentionsDisplayer: CommentMentionsDisplayer

    /**
     * ADJUST_NOTHING keeps the window from resizing when the keyboard opens, which leaves keyboard
     * reactions to KeyboardUtil. Sizing waits for the show listener because binding only exists
     * after onCreateView.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        dialog.setOnShowListener { applySheetDimensions(dialog) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Must run first: the binding below reads commentsViewModel, whose lazy initializer needs
        // the injected factory.
        injectDependencies()

        binding = CommentsBinding.inflate(inflater).apply {
            lifecycleOwner = this@CommentsFragment
            viewModel = commentsViewModel
        }

        return binding.root
    }

    private fun injectDependencies() {
        // The comments module is keyed by the feed and post ids from the navigation arguments, so
        // each opened sheet gets a graph for its own post.
        FeedfeatureComponent.builder()
            .appModule(AppModule.create(requireActivity().application))
            .coreAppModule(CoreAppModule.create(requireActivity().application))
            .commentsModule(CommentsModule(navArgs.feedId, navArgs.postId))
            .authenticationModule(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .appConfigModule(AppConfigModule.getConfigurationComponent(requireContext().applicationContext))
            .publicProfileModule(PublicProfileModule.createAuthComponent(requireActivity().application))
            .mentionsModule(MentionsModule().create(requireActivity().application))
            .navigationModule(
                NavigationComponentCreator.create(
                    controller = findNavController(),
                    intentLauncher = ActivityHolder(activity = requireActivity())
                )
            )
            .feedModule(FeedModule.create(requireActivity().application))
            .build()
            .inject(to = this)
    }

    /**
     * Input is enabled only while the disabled flow emits false. Every true from the banned flow
     * shows the ban snackbar again, and taps on the disabled field are reported back to the ban
     * status.
     */
    private fun applyBannedUIRestrictions() {

        val disabledFlow = commentsViewModel.banStatus()
            .disabledFlow()
            .onEach { binding.commentInputLayout.isEnabled = !it }
        // The side effect lives in onEach, so the observer's own block is empty.
        ObserverImpl(this, disabledFlow) {}

        val bannedFlow = commentsViewModel.banStatus()
            .bannedFlow()
            .onEach { isBanned -> if (isBanned) displayBanSnackbar() }
        ObserverImpl(this, bannedFlow) {}

        binding.commentText.setOnDisableClickListener {
            commentsViewModel.banStatus().onDisableClick()
        }
    }

    private fun displayBanSnackbar() {
        binding.displayBanAnchor.showSnackbar(EmptyStateStringKeys.userBannedMessage) {
            setSnackbarAction {
                commentsViewModel.banStatus().onSnackbarAction()
            }
        }
    }

    /**
     * On entering Editing, the input is focused and a status message is set. The keyboard is
     * opened only if it is not already up, so a repeated emission does not toggle it.
     */
    private fun observeEditing() {

        val editingFlow = commentsViewModel.editingFlow()
            .onEach { editState ->
                if (editState == CommentEditState.Editing) {

                    binding.commentText.requestFocus()
                    commentsViewModel.setStatusMessage(resources.getString(EmptyStateStringKeys.commentEditing))

                    if (!keyboardUtil.isShown()) {
                        binding.commentText.showKeyboard()
                    }
                }
            }
        ObserverImpl(this, editingFlow) {}
    }

    /**
     * Same steps as editing, but the status text joins the replyingTo string and the target's
     * username with a space.
     */
    private fun observeReplyingToUser() {
        val replyingFlow = commentsViewModel.replyingFlow()
            .onEach { replyState ->
                if (replyState is ReplyState.ReplyingTo) {

                    binding.commentText.requestFocus()
                    commentsViewModel.setStatusMessage(
                        "${resources.getString(EmptyStateStringKeys.replyingTo)} ${replyState.target.username}"
                    )

                    if (!keyboardUtil.isShown()) {
                        binding.commentText.showKeyboard()
                    }
                 }
            }
        ObserverImpl(this, replyingFlow) {}
     }

    private fun observeViewModel() {
        // Captured by the observer below. A picked suggestion sets it, so the next text emission
        // is reported as picked; it is reset after each request so only that one emission carries
        // the flag.
        var mentionSuggestionPicked = false

        commentsViewModel.commentText().observe(viewLifecycleOwner) { comment ->
            commentsViewModel.requestMentions(
                request = MentionsRequest(
                    textToMention = comment,
                    mentionSuggestionPicked = mentionSuggestionPicked,
                    mentionsProcessed = commentMentionsDisplayer::mentionProcessed,
                    showMentions = { suggestion ->
                        commentMentionsDisplayer.showSuggestions(suggestion) {
                            mentionSuggestionPicked = true
                        }
                    }
                )
            )
            mentionSuggestionPicked = false
        }

        commentsViewModel.scrollPosition().observe(viewLifecycleOwner) { position ->
            scrollToPositionIfNeeded(position)
        }

        commentsViewModel.focusRequest().observe(viewLifecycleOwner) { request ->
            focusCommentInput(request)
        }

        commentsViewModel.loadState().observe(viewLifecycleOwner) { loadState ->
            updateComments(loadState)
        }

        commentsViewModel.mentionError().observe(viewLifecycleOwner) { mentionError ->
            showMentionError(mentionError)
        }

        commentsViewModel.endIconVisible().observe(viewLifecycleOwner) { visible ->
            updateEndIconVisible(visible)
        }
    }

    /**
     * Scrolls when the pair's Boolean is true, or when the index lies outside the visible range.
     * Example: with items 3 to 8 visible, (10, false) scrolls and (5, false) does nothing. The
     * jump always puts the item at the top with offset 0.
     */
    private fun scrollToPositionIfNeeded(position: Pair<Int, Boolean>) {
        val manager = binding.commentsList.layoutManager as LinearLayoutManager
        val (index, smoothScroll) = position
        val shouldScroll = smoothScroll || (index < manager.findFirstVisibleItemPosition() || index > manager.findLastVisibleItemPosition())

        if (shouldScroll) {
            binding.commentsList.stopScroll() // Estetään mahdolliset keskeneräiset scrollit ensin
            manager.scrollToPositionWithOffset(index, 0)
        }
    }

    /**
     * Focus is requested every time; the keyboard is opened only when KeyboardUtil reports it
     * hidden.
     */
    private fun focusCommentInput(request: Boolean) {
        binding.commentText.requestFocus()
        if (!keyboardUtil.isShown()) binding.commentText.showKeyboard()
    }

    /**
     * The view model decides whether the state is accepted; it records the update before the
     * controller rebuilds the list from the same state.
     */
    private fun updateComments(loadState: LoadState) {
        if (commentsViewModel.canUpdate(loadState)) {
            commentsViewModel.applyUpdate(loadState)
            commentsController.setData(loadState)
        }
    }

    /**
     * Open suggestions are cleared on every emission, and the dialog appears only for true.
     */
    private fun showMentionError(showError: Boolean) {
        commentMentionsDisplayer.clear()
        if (showError) {
            AlertDialog.Builder(context)
                .setMessage(getString(EmptyStateStringKeys.mentionsError))
                .setNeutralButton(getString(EmptyStateStringKeys.ok)) { _, _ -> }
                .create()
                .show()
        }
    }

    private fun updateEndIconVisible(visible: Boolean) {
        binding.commentInputLayout.isEndIconVisible = visible
    }

    /**
     * The keyboard is hidden before any direction is handled. handleNavigation receives the view
     * model's navigation state, and the lambda returns true after each direction is handled.
     */
    private fun navigateUser(
        navDirection: NavDirections
    ) {
        hideKeyboard()

        handleNavigation(navDirection, commentsViewModel.navigationState()) { direction ->

            when (direction) {

                is NavDirections.NavigationCallbackRequest -> direction.callback.invoke()

                is NavDirections.ShowCommentSheet -> {

                    // The dialog's decor view serves as the sheet, and its bounds come from the
                    // on-screen rectangle of sheetItems.
                    val sheet = dialog?.window?.decorView

                    // Update sheet (dialog) bounds
                    (activity as? SheetHost)?.updateSheetBounds(
                        sheet,
                        Rect().also(binding.sheetItems::getGlobalVisibleRect)
                    )
                    (activity as? SheetHost)?.showSheet(sheet, direction.anchorId)

                    // The position is kept without clearing earlier restore data, so the list can
                    // return to it when this sheet is shown again.
                    saveScrollState(binding.commentsList, false)

                    findNavController().navigate(
                        CommentsNavigation.sheet(
                            postId = direction.postId,
                            feedId = navArgs.feedId,
                            commentId = direction.commentId,
                            commentText = direction.extras,
                            userId = direction.userId,
                            anchorId = direction.anchorId,
                            sheetMode = true
                        )
                    )
                }

                is NavDirections.OpenUserComments ->
                    if (direction.userId != navArgs.userId &&
                        direction.userId != commentsViewModel.currentUserId()
                    ) {
                        // Laitetaan näkymän tila muistiin
                        saveScrollState(
                            recyclerView = binding.commentsList,
                            clear = true
                        )
                        findNavController().navigate(CommentsNavigation.openComments(userId = direction.userId))
                    }
            }
            true
        }
    }

    /**
     * Runs from the end icon. Suggestions are cleared first, then cancelAction is routed as a
     * callback request through navigateUser, so the keyboard is hidden as with any other
     * navigation.
     */
    private fun onCloseRequested() {
        commentMentionsDisplayer.clear()
        navigateUser(
            NavDirections.NavigationCallbackRequest {
                commentsViewModel.cancelAction()
            }
        )
    }

    private fun onKeyboardShown() {

        // Setting the current value again makes LiveData notify its observers, so the mention
        // request in observeViewModel runs again for the existing text.
        commentsViewModel.commentText().value?.let {
            commentsViewModel.commentText().value = it
        }
        // Puts the cursor at the end of the text, or at 0 when the text is null, before the view
        // model is told the cursor moved.
        binding.commentText.setSelection(
            binding.commentText.text?.length ?: 0
        )
        commentsViewModel.onCursorMoved()
    }

    /**
     * If sizing throws, it is retried once after one second, and only while the fragment is still
     * attached to an activity. lifecycleScope drops the retry if the fragment is destroyed first.
     */
    private fun applySheetDimensions(dialog: BottomSheetDialog) {
        val sheetContainer = binding.sheetItems
        try {
            val displayMetrics = requireActivity().resources.displayMetrics
            dialog.applyDimensions(displayMetrics, sheetContainer)
        } catch (e: Exception) {
            lifecycleScope.launch {
                delay(1000)
                activity?.let { act ->
                    val displayMetrics = act.resources.displayMetrics
                    dialog.applyDimensions(displayMetrics, sheetContainer)
                }
            }
        }
    }

    /**
     * The view model is released only when isLoaded reports false.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()
        keyboardUtil.unregister()
        if (!commentsViewModel.isLoaded())
            commentsViewModel.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created before observeViewModel, whose mention requests call into it.
        commentMentionsDisplayer = CommentMentionsDisplayer(this, binding.commentText)

        // initialize runs before restoreState so the restored comment and text are applied on top
        // of the initial state.
        commentsViewModel.initialize(navArgs.initialState)

        // When the initial text equals the comment id, null is passed as the text instead.
        navArgs.initialCommentId?.let { commentId ->
            commentsViewModel.restoreState(commentId = commentId, commentText = navArgs.initialText.let { text ->
                if (text == commentId) null else text
            })
        }

        // Sheetille clipToOutline
        binding.sheetItems.apply {
            clipToOutline = true
            outlineProvider = object : ViewOutlineProvider() {

                // The rectangle is extended below the view by one radius, so the bottom corners
                // fall outside the view and only the top corners look rounded. Example: height 400
                // and radius 16 give a rect bottom of 416.
                override fun getOutline(view2: View, outline: Outline) {
                    val radius = this@CommentsFragment.resources.getDimension(FeedDimenKeys.sheetCornerRadius)
                    outline.setRoundRect(0, 0, view2.width, (view2.height + radius).toInt(), radius)
                }
            }
        }

        // On keyboard show, the text is re-emitted and the cursor moved to the end; on hide, the
        // view model drops its reply or edit state.
        keyboardUtil = KeyboardUtil(
            input = requireActivity().window,
            contentView = binding.root,
            keyboardListener = ::onKeyboardShown,
            onKeyboardHide = commentsViewModel::clearReplyEditToComment
        )

        // The adapter exists only after setController, so the data observer is registered after
        // it.
        binding.commentsList.apply {
            setController(commentsController)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // Handles scrolling each time items are inserted. A saved position wins, then
                // scroll-to-bottom, then a pending position, in that order. Any exception is only
                // logged so the list keeps working.
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    try {
                        // Tarkistetaan aluksi, onko kyseessä paluutilan palautus
                        val preservedPosition = commentsViewModel.scrollState()?.get()
                        val preservedManager = this@apply.layoutManager as? LinearLayoutManager

                        // Päätetään, kuinka käsitellään scrollaus
                        when {
                            // Tilanne 1: on säilytetty sijainti
                            preservedPosition != null && preservedManager != null -> {
                                val (position, offset) = preservedPosition
                                // Lasketaan offset myös korjattuna
                                val adjustedOffset = offset - this@apply.resources.getDimensionPixelSize(FeedDimenKeys.commentsScrollOffset)
                                preservedManager.scrollToPositionWithOffset(position, adjustedOffset)
                            }

                            // Tilanne 2: scrollataan laskettuun kohtaan
                            commentsViewModel.shouldScrollToBottom() -> {
                                stopScroll()

                                // Uses the inserted range to choose the target; see
                                // computeScrollPosition.
                                val targetPosition = computeScrollPosition(positionStart, itemCount)
                                this@apply.scrollToPosition(targetPosition)
                            }

                            // Tilanne 3: odottava scrollauskohta
                            commentsViewModel.hasPendingScrollOffset() -> {
                                commentsViewModel.pendingScrollPosition()?.toInt()?.let { scrollPos ->
                                    // Asetetaan scrollaus tavallisella positiolla, ei mukauta offsetia
                                    val manager = this@apply.layoutManager as? LinearLayoutManager
                                    manager?.scrollToPositionWithOffset(scrollPos, 0)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            })
        }

        // Set after the data observer is registered, so these inserts go through the scroll
        // handling above.
        commentsViewModel.initialLoadState()
            ?.let { state -> commentsController.setData(state) }

        // Hidden until endIconVisible emits; clicking it runs onCloseRequested.
        binding.commentInputLayout.isEndIconVisible = false
        binding.commentInputLayout.setEndIconOnClickListener { onCloseRequested() }

        binding.commentText.applyInputBehavior()
        // Ban handling and the observers come last because they touch the keyboard watcher, the
        // mention displayer and the controller set up above.
        applyBannedUIRestrictions()

        observeReplyingToUser()
        observeEditing()
        observeViewModel()
    }

    /**
     * Examples: (0, 3) gives 0; (10, 6) gives 15, the last inserted item; (10, 2) gives -1.
     */
    private fun computeScrollPosition(positionStart: Int, itemCount: Int): Int {
        // Jos lisätty kohde on erityisesti '0'
        if (positionStart == 0) return 0

        // Jos lisättyjä kohteita on 5 tai enemmän
        return if (itemCount >= 5) {
            // Viimeinen lisätty kohde
            positionStart + itemCount - 1
        } else {
            -1 // Ei muutosta
        }
    }

    /**
     * When clear is true, restore data is cleared before the current position is saved. Nothing is
     * saved when scrollState returns null.
     */
    private fun saveScrollState(recyclerView: RecyclerView, clear: Boolean) {

        if (clear) commentsViewModel.clearScrollRestore()

        commentsViewModel.scrollState()?.let { preservedScrollState ->
            val manager = recyclerView.layoutManager as LinearLayoutManager

            val position = manager.findFirstVisibleItemPosition()
            // This is the first visible view's y offset, which is negative when the item is partly
            // scrolled off the top; a missing view gives 0.
            val offset = manager.findViewByPosition(position)?.y?.toInt() ?: 0

            preservedScrollState.save(position to offset)
        }
    }
}
