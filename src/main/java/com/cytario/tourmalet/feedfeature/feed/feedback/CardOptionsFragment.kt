/*
 * Shows a bottom sheet of actions for a feed thread or, when a postId argument is present, for a
 * single post inside it. onAttach builds the feed component and injects the remote config reader
 * and view model factory, which must happen before onCreateView first touches the lazily created
 * view model. onCreateView starts a one-time post load and sets the binding flags from remote
 * config keys and editability. onViewCreated wires the clicks and observes the view model's
 * result: it shows a spinner while loading, an alert on failure, and dismisses the sheet on any
 * other result. onClick dispatches by view id to reporting, editing or a delete confirmation.
 */
package com.cytario.tourmalet.feedfeature.feed.feedback

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cytario.feedfeature.R
import com.cytario.feedfeature.databinding.ViewCardOptionsBinding
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as ConfigurationsModule
import config.remote.RemoteConfigReader as RemoteConfig
import com.cytario.tourmalet.base.utils.Resource
import com.cytario.tourmalet.coreapp.di.CoreAppModule
import com.cytario.tourmalet.coreapp.navigation.utils.ScreenShotHandler
import com.cytario.tourmalet.feedfeature.feed.di.FeedComponent
import com.cytario.tourmalet.navigation.model.NavigationEvent
import com.cytario.tourmalet.navigation.utils.navigateTo
import javax.inject.Inject

/**
 * The fragment to show a list of options for the feed thread post including the edit, hide and flag.
 */
class CardOptionsFragment : BottomSheetDialogFragment(), View.OnClickListener {

    @Inject
    lateinit var remoteConfigReader: RemoteConfig

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: ViewCardOptionsBinding

    private val args: CardOptionsArgs by navArgs()

    /**
     * Edit mode means a specific post is targeted, and it selects the comment-specific config
     * keys, delete messages and view model calls below.
     */
    private val isEditMode: Boolean by lazy { args.postId != null }

    /**
     * Lazy creation defers use of the lateinit factory until after onAttach has injected it; an
     * earlier access would throw UninitializedPropertyAccessException.
     */
    private val viewModel: CardOptionsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CardOptionsViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FeedComponent.builder()
            .coreAppModule(CoreAppModule.provide(requireActivity().application))
            .authenticationModule(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .configurationsModule(
                ConfigurationsModule.getConfigurationComponent(requireContext().applicationContext)
            )
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val isEditable = viewModel.isPostEditable(args.canEdit)
        // hasLoaded is read before loadPost runs, so newPost reflects whether this is the first
        // creation; a view model retained across recreation skips the reload.
        val hasLoaded = viewModel.hasLoaded
        if (!hasLoaded) {
            viewModel.loadPost(args.threadId)
        }
        binding = ViewCardOptionsBinding.inflate(inflater).apply {
            lifecycleOwner = this@CardOptionsFragment
            state = viewModel.reportState
            // True only in thread mode on the first load.
            newPost = !isEditMode && !hasLoaded
            // Each action needs both its remote flag and isEditable; for example, edit mode with
            // isVisibleThreadedCommentsEdit true but a non-editable post gives editEnabled false.
            editEnabled = remoteConfigReader.getBoolean(
                if (isEditMode) {
                    "isVisibleThreadedCommentsEdit"
                } else {
                    "enableEditPost"
                }
            ) && isEditable
            deleteEnabled = remoteConfigReader.getBoolean(
                if (isEditMode) {
                    "isVisibleThreadedCommentsDelete"
                } else {
                    "enableRemovePost"
                }
            ) && isEditable
            readOnly = !isEditable
            // Starts hidden, and the result observer switches it on.
            loading = false
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.edit.setOnClickListener(this)
        binding.hide.setOnClickListener(this)
        binding.flag.setOnClickListener(this)
        binding.reportSpam.setOnClickListener(this)
        binding.cancel.setOnClickListener {
            dismiss()
        }
        viewModel.result.observe(viewLifecycleOwner) {
            // Reset on every emission so that only the Loading state leaves the spinner visible.
            binding.loading = false
            when (it) {
                is Resource.Loading -> {
                    binding.loading = true
                }
                is Resource.RequestStatusFailure -> {
                    // On failure the sheet stays open and only an alert is shown.
                    AlertDialog.Builder(context).setMessage(getString(R.string.request_failed_message))
                        .setNeutralButton(getString(R.string.ok), NoOpNeutralListener)
                        .create()
                        .show()
                }
                else -> {
                    dismiss()
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.option_report_screen -> {
                viewModel.onOptionSelected()
                // The cast requires the host activity to implement ScreenShotHandler, or it throws
                // ClassCastException.
                if (!args.shouldSkipScreenshot) {
                    (activity as ScreenShotHandler).captureFullScreen()
                }
                findNavController()
                    .navigate(
                        CardOptionsFragmentDirections.toConfirm(
                            args.threadId
                        )
                    )
            }
            R.id.option_edit -> {
                if (isEditMode) {
                    // postId is non-null here because isEditMode checked it.
                    viewModel.hidePost(args.postId!!, args.ownerId)
                    dismiss()
                } else {
                    navigateTo(this, buildNavigationTarget())
                }
            }
            R.id.option_delete -> {
                // Branches are tested in order, so thread mode wins regardless of commentCount;
                // for example, a post with commentCount 4 gets the replies message formatted with
                // "4".
                val message = when {
                    !isEditMode -> getString(R.string.delete_post_message)
                    args.commentCount == 0 -> getString(R.string.delete_comment_message)
                    args.commentCount == 1 -> getString(R.string.delete_comment_one_reply_message)
                    else -> getString(R.string.delete_comment_replies_message, args.commentCount.toString())
                }
                AlertDialog.Builder(context).setTitle(getString(R.string.delete_title))
                    .setMessage(message)
                    .setPositiveButton(
                        getString(R.string.delete_confirm)
                    ) { _, _ ->
                        if (isEditMode) {
                            // Edit mode deletes the single post with its owner id, while thread
                            // mode hides the whole thread.
                            viewModel.deletePost(args.postId!!, args.ownerId)
                        } else {
                            viewModel.hideThread(args.threadId)
                        }
                    }
                    .setNegativeButton(
                        getString(R.string.cancel),
                        NoOpClickListener
                    )
                    .create()
                    .show()
            }
            R.id.option_report_card -> {
                viewModel.onOptionSelected()
                if (!args.shouldSkipScreenshot) {
                    // With no screenBounds nothing is captured, but navigation to the confirmation
                    // still happens.
                    args.screenBounds?.let {
                        (activity as ScreenShotHandler).captureRegion(screenBounds = it)
                    }
                }
                findNavController()
                    .navigate(
                        CardOptionsFragmentDirections.toConfirm(
                            args.threadId
                        )
                    )
            }
        }
    }

    /**
     * An own thread goes to the edit screen, and any other thread goes to the report screen.
     */
    private fun buildNavigationTarget(): NavigationEvent {
        return if (viewModel.isOwnPost(args.threadId)) {
            NavigationEvent.EditPost(args.threadId)
        } else {
            NavigationEvent.ReportPost(args.threadId)
        }
    }

    /**
     * Shared stateless listeners; the AlertDialog button already dismisses the dialog, so nothing
     * else is needed.
     */
    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {}
    }

    private object NoOpNeutralListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {}
    }
}
