/*
 * Shows a bottom sheet of actions for one feed post, or for one comment when a root comment id is
 * passed. It offers edit, report, block, remove and mute. onAttach injects the view model factory;
 * onCreateView sets the binding flags from user checks; onViewCreated wires the clicks and starts
 * collecting two flows. Remove progress comes back through the action state flow, and block
 * results through the options state flow, which closes the sheet.
 */
package com.cytario.tourmalet.socialfeature.feed.options

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import options.CardOptionsFragmentArgs
import options.CardOptionsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cytario.teide.infrastructure.extensions.observeIn
import com.cytario.tourmalet.navigation.utils.navigateWithDeepLink
import app.cardoptions.BlockingStatus
import app.cardoptions.LoadingState2 as RemoveState
import app.ui.binding.ItemCardBinding
import app.di16.FeedSubComponentResolver
import app.navigation2.NavigationDirection
import extensions.setOnClickAction
import app.binding.image.showAlertDialog
import kotlinx.coroutines.flow.onEach
import socialfeed.R
import app.ui2.showToast
import javax.inject.Inject

class CardOptionsFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private val args by navArgs<CardOptionsFragmentArgs>()

    // True when the options were opened for a comment rather than a post
    private val hasOffender by lazy { args.rootCommentId != null }

    /**
     * Progress dialog shown after a block is confirmed. It stays null until then, and
     * handleBlockResult dismisses it once the block resolves.
     */
    private var dialog: AlertDialog? = null

    /**
     * Filled in by injection in onAttach. The lazy viewModel reads it first in onCreateView, so
     * injection must come before that or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CardOptionsViewModel::class.java)
    }
    lateinit var binding: ItemCardBinding
    /**
     * Both edit directions carry the same postId; the view model's check on that post decides
     * which editor opens.
     */
    private fun getNavDirection(): NavigationDirection = if(viewModel.isDaldeVoPost(args.postId)) {
        NavigationDirection.EditDaldeVoDirection(
            args.postId
        )
    } else {
        NavigationDirection.EditDescriptionDirection(
            args.postId
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val isCurrentUser = viewModel.isCurrentUser(args.userId)
        val isAnonymousUser = viewModel.isAnonymousUser()
        // The mute state is loaded only for signed-in users, and before getMutedState is read into
        // checked below.
        if (!isAnonymousUser) viewModel.loadMuteState(args.postId)

        binding = ItemCardBinding.inflate(inflater).apply {
            lifecycleOwner = this@CardOptionsFragment
            checked = viewModel.getMutedState()
            // Example: a signed-in user viewing their own post gets selected, enabled and loading
            // true and expanded false. For a comment, selected is always false.
            selected = !hasOffender && !isAnonymousUser
            enabled = isCurrentUser
            loading = isCurrentUser
            expanded = !isCurrentUser
            // Starts hidden; onRemoveStateChange turns it on only while a removal is loading.
            visible = false
            item = viewModel.getOptionsStateFlow()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            countView.setOnClickListener(this@CardOptionsFragment)
            // Despite its name, showBlockDialog asks to remove the post or comment; blocking goes
            // through the block item in onClick.
            titleView.setOnClickAction { showBlockDialog() }
            valueView.setOnClickListener(this@CardOptionsFragment)
            subtitleView.setOnClickListener(this@CardOptionsFragment)
            labelView.setOnClickListener(this@CardOptionsFragment)
            // For a comment the tap does nothing, because mute applies only to posts.
            cardLayout.setOnClickAction {
                if (!hasOffender)
                    viewModel.togglePostMute(args.postId)
            }
        }

        // Both flows are tied to viewLifecycleOwner, so collection stops when the sheet's view is
        // destroyed.
        viewModel
            .getActionStateFlow()
            .onEach(::onRemoveStateChange)
            .observeIn(viewLifecycleOwner)
        viewModel
            .getOptionsStateFlow()
            .onEach { handleBlockResult(it.blockingStatus) }
            .observeIn(viewLifecycleOwner)

        // Runs after both collectors are attached, so the state it produces reaches
        // handleBlockResult.
        viewModel.updateOptionsForUser(args.userId)
    }

    override fun onClick(v: View?) {
        // The four views given this listener land here by id. Any id other than the three below is
        // ignored.
        when (v?.id) {
            R.id.optionsItemEdit -> {
                if (hasOffender) {
                    // hasOffender is true only when rootCommentId is non-null, so the !! holds
                    // here.
                    viewModel.reportComment(rootCommentId = args.rootCommentId!!, commentId = args.commentId)
                    dismiss()
                } else {
                    navigateWithDeepLink(getNavDirection())
                }
            }
            R.id.optionsItemReport -> {
                viewModel.closeOptions()
                // offenderFirebaseId is not passed, so the report screen receives it as a null
                // entry in the bundle.
                val direction = CardOptionsDirections.actionReportPost(
                    postId = args.postId,
                    commentId = args.commentId
                )
                findNavController().navigate(direction)
            }
            R.id.optionsItemBlock -> {
                requireContext().showAlertDialog(
                    title = getString(R.string.alertMessageBlockUser),
                    positiveBtnText = getString(R.string.buttonTitleYes),
                    negativeBtnText = getString(R.string.buttonTitleNo),
                    onPositive = { performBlock() },
                )
            }
            else -> Unit
        }
    }

    /**
     * The progress dialog opened here stays up until handleBlockResult sees a resolved status.
     */
    private fun performBlock() {
        viewModel.blockUser(userId = args.userId)
        showCustomDialog()
    }

    private fun onRemoveStateChange(state: RemoveState) {
        // Resetting the flag first means every state except IS_LOADING leaves the indicator
        // hidden.
        binding.visible = false
        when (state) {
            RemoveState.IS_LOADING -> binding.visible = true
            RemoveState.SUCCESS -> dismiss()
            RemoveState.FAILED ->
                AlertDialog
                    .Builder(requireContext())
                    .setMessage(getString(R.string.alertMessageRemoveFailed))
                    .setNeutralButton(getString(R.string.buttonTitleOk)) { _, _ -> }
                    .create()
                    .show()
            else -> Unit
        }
    }

    private fun handleBlockResult(status: BlockingStatus) {
        // Blocked and Unknown take the same exit apart from the toast text. NotBlockedStatus
        // leaves the sheet open.
        when (status) {
            BlockingStatus.BlockedStatus -> {
                requireContext().showToast(getString(R.string.blockedUserSuccessMessage))
                viewModel.dismissOptions()
                dismiss()
                dialog?.dismiss()
            }
            BlockingStatus.UnknownStatus -> {
                requireContext().showToast(getString(R.string.blockedUserFailureMessage))
                viewModel.dismissOptions()
                dismiss()
                dialog?.dismiss()
            }
            BlockingStatus.NotBlockedStatus -> Unit
        }
    }

    private fun showBlockDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.alertTitleRemove))
            .setMessage(getString(if(hasOffender) R.string.alertMessageRemoveComment else R.string.alertMessageRemovePost))
            .setPositiveButton(getString(R.string.buttonTitleYes)) { _, _ ->
                if(hasOffender) {
                    // The outcome of either removal comes back through the action state flow to
                    // onRemoveStateChange.
                    viewModel.deleteComment(args.rootCommentId!!, args.commentId)
                } else {
                    viewModel.removePost(args.postId)
                }
            }
            .setNegativeButton(getString(R.string.buttonTitleNo)) { _, _ -> }
            .create()
            .show()
    }

    private fun showCustomDialog() {
        val dialogTextLayout = layoutInflater.inflate(R.layout.dialog_text, null)
        dialog = requireContext().showAlertDialog(view = dialogTextLayout, cancelable = true)
    }

    /**
     * Injection follows super.onAttach, so requireActivity is available here, and it happens
     * before onCreateView reads the factory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        FeedSubComponentResolver
            .getFeedSubComponent(requireActivity().application)
            .inject(this)
    }
}
