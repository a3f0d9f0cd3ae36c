/*
 * Shows a bottom sheet of profile actions (edit, share, report and block a user), driven by
 * navigation arguments and a view model. onAttach builds the dependency graph and injects the view
 * model factory, which the lazy viewModel needs when it is first read in onViewCreated. The view
 * model's state flow is collected for the view's lifetime, and each emission sets report and block
 * visibility from the login status and handles any block result. Blocking asks for confirmation,
 * then shows a non-cancelable progress dialog kept in alertDialog until a result arrives or the
 * view is destroyed.
 */
package com.cytario.tourmalet.feature.profilefeature.view.profile.ui.profileoptions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import com.cytario.teide.authentication.domain.entity.LoginStatus
import app.config2.ConfigurationHolder as AppConfigModule
import app.browser.ActivityWebLauncher as ActivityHolder
import app.ui.navigation.NavigationFactory as NavigationComponentCreator
import com.cytario.teide.infrastructure.extensions.observeIn
import app.ui2.hide
import app.ui2.show
import app.ui2.showSnackbar
import app.ui2.showToast
import com.cytario.tourmalet.base.di.AppModule
import com.cytario.tourmalet.baseui.extensions.showCustomDialog
import com.cytario.tourmalet.feature.profilefeature.R
import com.cytario.tourmalet.feature.profilefeature.databinding.ProfileOptionsBinding
import com.cytario.tourmalet.feature.profilefeature.di.ProfileComponent
import com.cytario.tourmalet.feature.profilefeature.view.profile.ui.widget.ProfileShareTextFormatter
import com.cytario.tourmalet.feature.profilefeature.view.profile.viewmodel.ProfileOptionsViewModel
import com.cytario.tourmalet.feature.profilefeature.view.profile.viewmodel.state.BlockResult
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach

class ProfileOptionsFragment : BottomSheetDialogFragment() {
    private val args: ProfileOptionsFragmentArgs by navArgs()

    /**
     * Lazy so the factory, a lateinit field filled in onAttach, is read only on first use; reading
     * it before injection would throw.
     */
    private val viewModel: ProfileOptionsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProfileOptionsViewModel::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: ProfileOptionsBinding

    /**
     * The progress dialog shown while a block request runs, or null when none is shown; it is
     * dismissed on a block result and in onDestroyView.
     */
    private var alertDialog: androidx.appcompat.app.AlertDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must finish before anything reads viewModel, since injection is what sets
        // viewModelFactory.
        ProfileComponent
            .builder()
            .authenticationModule(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .appConfigModule(AppConfigModule.getConfigurationComponent(requireContext().applicationContext))
            .navigation(NavigationComponentCreator.create(findNavController(), ActivityHolder(requireActivity())))
            .appModule(AppModule.provide(requireActivity().application))
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout receives the login flag from the navigation arguments, not from the view
        // model's login status.
        binding = ProfileOptionsBinding.inflate(inflater).apply {
            isLoggedIn = args.isLoggedIn
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the first read of viewModel, so the view model is created here.
        viewModel.loadProfile()
        with(binding) {
            // Wire button click handlers
            optionsEditProfile.setOnClickListener {
                findNavController().navigate(R.id.editProfile)
            }
            optionsShare.setOnClickListener {
                shareProfile(args.shareText)
                // The sheet closes as soon as the share chooser is requested.
                dismiss()
            }
            optionsReportUser.setOnClickListener {
                // With no userId argument, tapping report does nothing.
                args.userId?.let {
                    viewModel.reportUser(it)
                }
            }
        }
        // Collection is tied to the view lifecycle, so it stops in onDestroyView. Every emission
        // runs both handlers, even if only one field changed.
        viewModel.state.onEach {
            updateLoginUi(it.loginStatus)
            handleBlockResult(it.result)
        }.observeIn(viewLifecycleOwner)
        }

        private fun updateLoginUi(status: LoginStatus) {
            // Any other status leaves report and block visibility as it was.
            when (status) {
                LoginStatus.LOGGED_IN -> updateReportAndBlockVisibility()
                LoginStatus.NOT_LOGGED -> hideReportAndBlock()
                else -> {}
            }
        }

        /**
         * Even when the status is LOGGED_IN, the isLoggedIn argument decides visibility. The block
         * listener is set again on each LOGGED_IN emission, and each time it replaces the previous
         * one.
         */
        private fun updateReportAndBlockVisibility() {
            with(binding) {
            // Report and block are only offered when the navigation argument allows it
            if (args.isLoggedIn) {
                optionsReportUser.show(false)
                optionsItemBlock.show(false)
            } else {
                optionsReportUser.hide(false)
                optionsItemBlock.hide(false)
            }
                optionsItemBlock.setOnClickListener {
                    onBlockClicked()
                }
            }
        }

        private fun hideReportAndBlock() {
            with(binding) {
                optionsReportUser.hide(false)
                optionsItemBlock.hide(false)
            }
        }

    private fun onBlockClicked() {
        requireContext().showCustomDialog(
            message = requireContext().getString(R.string.alertMessageBlockUser),
            positiveBtn = requireContext().getString(R.string.buttonTitleYes),
            negativeBtn = requireContext().getString(R.string.buttonTitleNo),
            positiveClickListener = {
                performBlock()
            }
        )
    }

    /**
     * With no userId, confirming the dialog neither blocks nor shows progress.
     */
    private fun performBlock() {
        args.userId?.let {
            viewModel.blockUser(it)
            showProgressSheet()
        }
    }

    /**
     * Both Blocked and Failed show a toast, clear the result, close the sheet and close the
     * progress dialog. Only Blocked also resets the view model state. Idle does nothing.
     */
    private fun handleBlockResult(result: BlockResult) {
        when (result) {
            BlockResult.Blocked -> {
                requireContext().showToast(getString(R.string.blockedUserSuccessMessage))
                viewModel.clearBlockResult()
                this@ProfileOptionsFragment.dismiss()
                alertDialog?.dismiss()
                viewModel.resetState()
            }

            BlockResult.Failed -> {
                requireContext().showToast(getString(R.string.blockedUserFailureMessage))
                viewModel.clearBlockResult()
                this@ProfileOptionsFragment.dismiss()
                alertDialog?.dismiss()
            }

            BlockResult.Idle -> Unit
        }
    }

    private fun shareProfile(url: String) {
        // The subject comes from a string resource, and the body is the formatted url. The share
        // is tracked before the chooser opens, so it is recorded even if launching fails.
        val intent = Intent(android.content.Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(
            android.content.Intent.EXTRA_SUBJECT,
            resources.getString(R.string.shareSubject)
        )
        val shareBody = ProfileShareTextFormatter.format(url)
        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody)
        viewModel.trackShare(shareBody)

        try {
            startActivity(
                android.content.Intent.createChooser(
                    intent,
                    resources.getString(R.string.shareChooserTitle)
                )
            )
        } catch (e: android.content.ActivityNotFoundException) {
            // Shown when no activity can handle the chooser intent, so a missing share target does
            // not crash the screen.
            binding.rootView.showSnackbar(resources.getString(R.string.alertMessageComingSoon1))
        }
    }

    private fun showProgressSheet() {
        val customView: View =
            layoutInflater.inflate(R.layout.blockProgress, null)
        // isCancel false keeps the user from dismissing the dialog, so it stays up until
        // handleBlockResult or onDestroyView closes it.
        alertDialog = requireContext().showCustomDialog(
            customView = customView,
            isCancel = false
        )
    }

    override fun onDestroyView() {
        // The dialog is dismissed and the reference cleared before the view goes away, so no open
        // dialog outlives the fragment's view.
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroyView()
    }
}
