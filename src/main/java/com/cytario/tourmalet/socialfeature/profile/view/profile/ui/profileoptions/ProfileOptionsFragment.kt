/*
 * Shows a bottom sheet of profile actions (navigate, share, report, block) and picks which items
 * are visible from the login state and from whether the profile belongs to another user. onAttach
 * builds a component that injects viewModelFactory, and that must happen before profileViewModel
 * is first read in onViewCreated. onViewCreated asks the view model to check login, then collects
 * its state flow. Each emission updates the visible options and reacts to the blocking status.
 * Blocking goes from a confirmation dialog to performBlock, then to a non-cancelable dialog that
 * handleBlockResult or onDestroyView dismisses.
 */
package com.cytario.tourmalet.socialfeature.profile.view.profile.ui.profileoptions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.auth.injection.AuthComponentResolver
import app.browser.ActivityWebLauncher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import app.config2.ConfigurationHolder
import app.di5.CoreComponentLocator
import app.ui.binding.SummaryBinding
import app.di16.ProfileOptionsComponents
import app.binding.image.showAlertDialog as showDialog
import kotlinx.coroutines.flow.onEach
import profile3.ProfileUrls
import profile.model.AuthState
import androidx.navigation.fragment.NavHostFragment as FragmentNavigation
import androidx.navigation.NavArgsLazy
import app.profileoptions.ProfileOptionsFragmentArgs
import resources.LayoutIds
import app.ui.models.StringRes
import app.ui.models.ViewIds
import app.ui.navigation.NavigationFactory
import app.profile7.BlockingStatus
import app.ui2.hide
import app.ui2.show
import app.ui2.showSnackbar
import app.ui2.showToast
import profileoptions.ProfileOptionsViewModel as ProfileViewModel

class ProfileOptionsFragment : BottomSheetDialogFragment() {
    /**
     * Reads the fragment's navigation arguments lazily on first access. If the arguments are
     * missing, it throws IllegalStateException instead of falling back to defaults.
     */
    private val optionsViewModel by NavArgsLazy(ProfileOptionsFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    /**
     * Created on first access, so viewModelFactory must already be injected by onAttach. The
     * provider scopes the instance to this fragment.
     */
    private val profileViewModel by lazy { ViewModelProvider(this, viewModelFactory)[ProfileViewModel::class.java] }

    /**
     * Holds the non-cancelable dialog shown while a block request runs, so that later code can
     * dismiss it.
     */
    private var dialog: AlertDialog? = null

    lateinit var binding: SummaryBinding
    /**
     * Assigned by the inject call in onAttach.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ProfileOptionsComponents.newBuilder()
            .authComponent(AuthComponentResolver.provideAuthComponent(requireActivity().application))
            .appComponent(ConfigurationHolder.getConfigurationComponent(requireContext().applicationContext))
            .resultProvider(NavigationFactory.create(FragmentNavigation.findNavController(this), ActivityWebLauncher(requireActivity())))
            .coreComponent(CoreComponentLocator.getCoreComponent(requireActivity().application))
            .context(requireContext()).build().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = SummaryBinding.inflate(inflater)
        binding.setLoading(optionsViewModel.itsAnotherUsersProfile)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the state flow is observed below. The login state it produces reaches the
        // view through that collection.
        profileViewModel.checkLoginState()

        binding.valueView.setOnClickListener(::onNavigationClick)
        binding.labelView.setOnClickListener(::onShareClick)
        binding.optionsReportUser.setOnClickListener(::onReportClick)

        val stateFlow = profileViewModel.state.onEach {
            handleLoginState(it.isUserLogged)
            handleBlockResult(it.blockingStatus)
        }
        // All the work happens in the onEach side effects above, so the collector body is empty.
        ObserverImpl(viewLifecycleOwner, stateFlow) {}
    }

    private fun showLoggedInOptions() {
        // Report and block are shown only for another user's profile. On the user's own profile,
        // both stay hidden even when logged in.
        if (optionsViewModel.itsAnotherUsersProfile) {
            binding.optionsReportUser.show(false)
            binding.optionsItemBlock.show(false)
        } else {
            binding.optionsReportUser.hide(false)
            binding.optionsItemBlock.hide(false)
        }
        // Reassigned on every logged-in emission, which replaces the previous listener.
        binding.optionsItemBlock.setOnClickListener(::showBlockConfirmation)
    }

    private fun showLoggedOutOptions() {
        binding.optionsReportUser.hide(false)
        binding.optionsItemBlock.hide(false)
    }

    private fun performBlock() {
        // When userId is null, nothing happens: no request is sent and no dialog appears.
        optionsViewModel.userId?.run {
            profileViewModel.blockUser(this)
            // The dialog stays up until the block result arrives through the state flow and
            // handleBlockResult dismisses it.
            showCustomDialog()
        }
    }

    private fun handleBlockResult(status: BlockingStatus) {
        when (status) {
            BlockingStatus.Blocked -> {
                requireContext().showToast(
                    getString(StringRes.blockedUserSuccessMessage)
                )
                // Resetting to NotBlocked before dismissing means the next emission takes the
                // empty branch, so the toast and navigation do not repeat.
                profileViewModel.setNotBlocked()
                dismiss()
                dialog?.dismiss()
                profileViewModel.navigateHome()
            }
            // Unknown is treated as a failed block. It shows the failure message and closes the
            // sheet without navigating.
            BlockingStatus.Unknown -> {
                requireContext().showToast(
                    getString(StringRes.blockedUserFailureMessage)
                )
                profileViewModel.setNotBlocked()
                dismiss()
                dialog?.dismiss()
            }
            BlockingStatus.NotBlocked -> {}
        }
    }

    /**
     * Any other AuthState leaves the option visibility as it is.
     */
    private fun handleLoginState(status: AuthState) = when (status) {
        AuthState.LOGGED_IN -> showLoggedInOptions()
        AuthState.NOT_LOGGED -> showLoggedOutOptions()
        else -> {}
    }

    private fun onNavigationClick(view: View) {
        FragmentNavigation.findNavController(this).navigate(ViewIds.profileAction)
    }

    private fun onShareClick(view: View) {
        // The username is what ProfileUrls turns into the shared link.
        shareProfile(optionsViewModel.username)
        dismiss()
    }

    private fun onReportClick(view: View) {
        optionsViewModel.userId?.let {
            profileViewModel.navigateToReporting(it)
        }
    }

    private fun shareProfile(profileUrl: String) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, resources.getString(StringRes.shareSubject))
            val url = ProfileUrls.buildProfileUrl(profileUrl)
            putExtra(Intent.EXTRA_TEXT, url)
            // The share is logged as soon as the intent is built, before the user picks a target
            // or even if no app can handle it.
            profileViewModel.logShareLink(url)
        }
        try {
            startActivity(Intent.createChooser(shareIntent, resources.getString(StringRes.shareChooserTitle)))
        } catch (e: ActivityNotFoundException) {
            binding.rootView.showSnackbar(resources.getString(StringRes.alertMessageComingSoon1))
        }
    }

    private fun showBlockConfirmation(view: View) {
        requireContext().showDialog(
            title = requireContext().getString(StringRes.alertMessageBlockUser),
            positiveBtnText = requireContext().getString(StringRes.buttonTitleYes),
            negativeBtnText = requireContext().getString(StringRes.buttonTitleNo),
            onPositive = ::performBlock
        )
    }

    private fun showCustomDialog() {
        // Inflated without a parent because the dialog supplies the container.
        val layoutInflater = layoutInflater.inflate(LayoutIds.customDialog, null)
        dialog = requireContext().showDialog(view = layoutInflater, cancelable = false)
    }

    override fun onDestroyView() {
        // Dismisses the block dialog when the view goes away, so its window does not outlive the
        // fragment's view. Clearing the field drops the reference.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }
}
