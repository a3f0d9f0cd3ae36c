/*
 * Shows a bottom-sheet menu of actions for one feed card: hide, report, remove, mute, block, and
 * either more-info or open/edit. onAttach injects the ViewModel factory, and the lazy viewModel
 * resolves only after that. onCreateView reads the hidden and loaded state, starts a load if
 * needed and binds flags into the layout. onViewCreated wires the click handlers, observes the
 * remove and block state flows for the view's lifecycle, and then calls start with the feed id.
 * Results of remove and block come back through those observers, which show a dialog or toast and
 * close the sheet.
 */
package com.cytario.tourmalet.feedfeature.feed.options

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as AppConfigModule
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import app.ui2.showToast
import com.cytario.tourmalet.baseui.extensions.setOnClickAction
import com.cytario.tourmalet.baseui.extensions.showAlertDialog
import com.cytario.tourmalet.coreapp.di.CoreAppModule
import com.cytario.tourmalet.coreapp.navigation.utils.ScreenShotHandler
import com.cytario.tourmalet.coreapp.navigation.utils.ScreenShotUtils
import com.cytario.tourmalet.feed.di.FeedModule
import com.cytario.tourmalet.feedfeature.EmptyStateStringKeys
import com.cytario.tourmalet.feedfeature.FeedIds
import com.cytario.tourmalet.feedfeature.FeedLayoutIds
import com.cytario.tourmalet.feedfeature.databinding.CardOptionsBinding
import com.cytario.tourmalet.feedfeature.di.DaggerFeedFeatureComponent
import com.cytario.tourmalet.feedfeature.feed.options.state.BlockState
import com.cytario.tourmalet.feedfeature.feed.options.state.RemoveState
import com.cytario.tourmalet.navigation.model.NavDirections
import com.cytario.tourmalet.navigation.utils.navigateTo
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach

class CardOptionsFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private val args: CardOptionsArgs by navArgs()

    /**
     * A non-null target user id switches remove and more-info to act on that user's items, hides
     * the remove option and turns mute into a no-op.
     */
    private val hasTargetUser: Boolean by lazy { args.targetUserId != null }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy because the factory is a lateinit set in onAttach; touching viewModel before injection
     * would throw for the uninitialised factory.
     */
    private val viewModel: CardOptionsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CardOptionsViewModel::class.java]
    }

    lateinit var binding: CardOptionsBinding

    /**
     * Keeps the progress dialog from showProgressDialog so handleBlockState can close it; it stays
     * null if no block was started.
     */
    private var dialog: AlertDialog? = null

    /**
     * Items the view model reports as the user's own go to Edit, and all others go to Open, both
     * keyed by the same item id.
     */
    private fun buildNavigationTarget(): NavDirections =
        if (viewModel.isOwnItem(args.itemId)) {
            NavDirections.Edit(productId = args.itemId)
        } else {
            NavDirections.Open(productId = args.itemId)
        }

    private fun showRemoveDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(EmptyStateStringKeys.removeDialogTitle))
            .setMessage(
                getString(
                    if (hasTargetUser) EmptyStateStringKeys.removeUserItemsMessage
                    else EmptyStateStringKeys.removeItemMessage,
                ),
            )
            .setPositiveButton(getString(EmptyStateStringKeys.buttonTitleYes)) { _, _ ->
                if (hasTargetUser) {
                    // The non-null assertion is covered by hasTargetUser, which was derived from
                    // this same argument.
                    viewModel.removeUserItems(args.targetUserId!!, args.itemName)
                } else {
                    viewModel.removeItemForUser(args.itemId)
                }
            }
            .setNegativeButton(getString(EmptyStateStringKeys.buttonTitleNo)) { _, _ -> }
            .create()
            .show()
    }

    private fun onRemoveStateChange(state: RemoveState) {
        // Clearing first means every state except IS_LOADING leaves the spinner off.
        binding.isLoading = false

        when (state) {
            RemoveState.IS_LOADING -> binding.isLoading = true
            RemoveState.SUCCESS -> dismiss()
            RemoveState.FAILED -> AlertDialog.Builder(requireContext())
                .setMessage(getString(EmptyStateStringKeys.removeFailedMessage))
                .setNeutralButton(getString(EmptyStateStringKeys.buttonTitleOk)) { _, _ -> }
                .create()
                .show()
            else -> { /* no-op */ }
        }
    }

    private fun performBlock() {
        // The request is sent before the progress dialog appears, and the outcome arrives through
        // the blockViewState observer.
        viewModel.block(args.feedId)
        showProgressDialog()
    }

    private fun handleBlockState(state: BlockState) {
        when (state) {
            is BlockState.Success -> {
                // The success and failure branches differ only in the toast text: each resets the
                // block state, closes the sheet and then closes the progress dialog if one exists.
                requireContext().showToast(getString(EmptyStateStringKeys.blockedUserSuccessMessage))
                viewModel.clearBlockState()
                dismiss()
                dialog?.dismiss()
            }
            is BlockState.Failure -> {
                requireContext().showToast(getString(EmptyStateStringKeys.blockedUserFailureMessage))
                viewModel.clearBlockState()
                dismiss()
                dialog?.dismiss()
            }
            else -> {}
        }
    }

    private fun showProgressDialog() {
        // No parent is given because the alert dialog hosts the inflated view.
        val customView = layoutInflater.inflate(FeedLayoutIds.dialogProgress, null)

        dialog = showAlertDialog(
            context = requireContext(),
            view = customView,
            cancelable = true,
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A fresh feature component is built on every attach from application-level modules, and
        // its only use here is to inject viewModelFactory.
        DaggerFeedFeatureComponent.builder()
            .context(requireContext())
            .coreAppModule(CoreAppModule.provide(requireActivity().application))
            .authenticationModule(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .appConfigModule(AppConfigModule.getConfigurationComponent(requireContext().applicationContext))
            .feedModule(FeedModule.provide(requireActivity().application))
            .build()
            .inject(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Blocking needs confirmation: performBlock runs only from the positive button.
            FeedIds.optionsItemBlock -> showAlertDialog(
                context = requireContext(),
                message = requireContext().getString(EmptyStateStringKeys.alertMessageBlockUser),
                positiveText = requireContext().getString(EmptyStateStringKeys.buttonTitleYes),
                negativeText = requireContext().getString(EmptyStateStringKeys.buttonTitleNo),
                onPositive = ::performBlock,
            )

            // With a target user, the view model handles more-info and the sheet closes. Without
            // one, navigation goes to Edit or Open, as chosen by buildNavigationTarget.
            FeedIds.optionsItemMoreInfo ->
                if (hasTargetUser) {
                    viewModel.openMoreInfo(args.targetUserId!!, args.itemName)
                    dismiss()
                } else {
                    navigateTo(this, buildNavigationTarget())
                }
            FeedIds.optionsItemReport -> {
                // Report first marks the card hidden. Outside the detail screen it captures the
                // whole screen, which requires the host activity to be a ScreenShotHandler or the
                // cast fails.
                viewModel.markHidden()
                if (!args.isDetail) {
                    ScreenShotUtils.captureFull(activity as ScreenShotHandler)
                }
                findNavController().navigate(
                    CardOptionsFragmentDirections.toReport(
                        args.itemId,
                    ),
                )
            }
            FeedIds.optionsItemHide -> {
                viewModel.markHidden()
                if (!args.isDetail) {
                    // Hide captures only the card's rectangle, and only when one was passed in and
                    // the sheet was not opened from the detail screen.
                    args.rect?.let { rect ->
                        ScreenShotUtils.captureRect(activity as ScreenShotHandler, rect = rect)
                    }
                }
                findNavController().navigate(
                    CardOptionsFragmentDirections.toHide(
                        args.itemId,
                        args.itemName,
                    ),
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val hidden = viewModel.isHidden(args.feedId)
        // Read before loading so the remove option reflects the state at creation time
        val loaded = viewModel.isLoaded
        // Loading is skipped when data is already present, so reopening the sheet does not reload.
        if (!loaded) viewModel.load(args.itemId)

        binding = CardOptionsBinding.inflate(inflater).apply {
            lifecycleOwner = this@CardOptionsFragment
            state = viewModel.state

            // Remove is offered only with no target user and when the item was not yet loaded at
            // creation; for example, loaded = true hides it even if the load later changes.
            showRemove = !hasTargetUser && !loaded
            // The single hidden flag drives the muted, hidden and visible layout states together.
            isMuted = hidden
            isHiddenItem = hidden
            isVisibleItem = !hidden
            isLoading = false

            blockState = viewModel.blockViewState
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.optionsItemHide.setOnClickListener(this)

        // Remove and mute use their own actions; the other options go through onClick, which
        // dispatches on the view id.
        binding.optionsItemRemove.setOnClickAction { showRemoveDialog() }

        binding.optionsItemReport.setOnClickListener(this)
        binding.optionsItemMoreInfo.setOnClickListener(this)
        binding.optionsItemBlock.setOnClickListener(this)

        binding.optionsItemMute.setOnClickAction {
            // With a target user set, tapping mute does nothing.
            if (!hasTargetUser) {
                viewModel.muteUser(args.itemId)
            }
        }

        // The observers are bound to viewLifecycleOwner because their handlers touch binding,
        // which exists only while the view does.
        ObserverImpl(
            viewLifecycleOwner,
            viewModel.removeState
                .onEach { onRemoveStateChange(it) },
        ) {}

        ObserverImpl(
            viewLifecycleOwner,
            viewModel.blockViewState
                .onEach { handleBlockState(it.blockState) },
        ) {}

        // Start is called after both observers are attached.
        viewModel.start(args.feedId)
    }
}
