/*
 * Shows a bottom sheet of profile actions: editing the profile and sharing a profile link.
 * onAttach builds ProfileComponent and injects the remote config reader and the ViewModel factory.
 * The lazy viewModel and isProfileSharingEnabled depend on those injected fields, so they must not
 * be read before onAttach. onCreateView passes isCurrentUser and the remote sharing flag into the
 * layout binding, and onViewCreated attaches the click listeners. The share path formats
 * args.route, reports the formatted link to the viewModel, opens a system chooser and dismisses
 * the sheet.
 */
package com.cytario.tourmalet.feature.profilefeature.profile.ui.profileoptions

import android.content.ActivityNotFoundException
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
import app.config2.ConfigurationHolder as ConfigurationsModule
import config.remote.RemoteConfigReader as RemoteConfig
import com.cytario.teide.resources.extensions.showSnackBar
import com.cytario.tourmalet.coreapp.di.CoreAppModule
import com.cytario.tourmalet.feature.profilefeature.R
import com.cytario.tourmalet.feature.profilefeature.databinding.ViewProfileOptionsBinding
import com.cytario.tourmalet.feature.profilefeature.profile.di.ProfileComponent
import com.cytario.tourmalet.feature.profilefeature.profile.utils.ShareLinkFormatter
import javax.inject.Inject

/**
 *   Hosts options on which end users can take actions for themselves or for other users within the
 *   app
 */
class ProfileOptionsFragment : BottomSheetDialogFragment() {

    /**
     * This is filled in by onAttach; because it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var remoteConfigReader: RemoteConfig

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: ViewProfileOptionsBinding

    private val args: ProfileOptionsFragmentArgs by navArgs()

    /**
     * This is lazy, so the factory is first read on use, after onAttach has injected it; the
     * ViewModel is scoped to this fragment.
     */
    private val viewModel: ProfileOptionsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProfileOptionsViewModel::class.java)
    }

    /**
     * The flag is read once on first access in onCreateView and cached for the life of this
     * fragment instance, so later remote config changes do not reach it.
     */
    private val isProfileSharingEnabled by lazy {
        remoteConfigReader.getBoolean(IS_PROFILE_SHARING_ENABLED)
    }

    /**
     *   Injects dependencies into object
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ProfileComponent.builder()
                .coreAppComponent(CoreAppModule.getComponent(requireActivity().application))
                .configurationsComponent(ConfigurationsModule.getConfigurationComponent(requireContext().applicationContext))
                .authenticationComponent(AuthenticationModule.provideAuthComponent(requireActivity().application))
                .build()
                .inject(this)
    }

    /**
     *   Inflates layout and sets the current instance of this object as the view's lifecycle owner
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ViewProfileOptionsBinding.inflate(inflater).apply {
            // Data binding needs a lifecycle owner to observe LiveData used in its expressions.
            lifecycleOwner = this@ProfileOptionsFragment
            isCurrentUser = args.isCurrentUser
            // The remote sharing flag is bound into the layout as isEnabled.
            isEnabled = isProfileSharingEnabled
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btnEdit.setOnClickListener {
                // Opens profile settings with isFromOnboarding set to false.
                findNavController().navigate(ProfileSettingsFragmentDirections
                        .actionToProfileSettings(isFromOnboarding = false, userId = ""))
            }
            btnShareProfile.setOnClickListener {
                shareText(args.route)
                // The sheet is dismissed after shareText returns, whether the chooser opened or
                // the snackbar was shown.
                dismiss()
            }
        }
    }

    private fun shareText(path: String) {
        Intent(Intent.ACTION_SEND).apply {
            type = PLAIN_TEXT_PREFIX
            putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.share_via))
            // The formatted link is reported to the viewModel before the chooser starts, so it is
            // recorded even if the user cancels or no app can handle it.
            ShareLinkFormatter.format(path).also {
                putExtra(Intent.EXTRA_TEXT, it)
                viewModel.onProfileShared(it)
            }
        }.also { intent ->
            try {
                // The chooser lets the user pick a target app; if no activity matches,
                // ActivityNotFoundException is caught below and a snackbar is shown instead.
                startActivity(Intent.createChooser(intent, resources.getString(R.string.choose_app)))
            } catch (e: ActivityNotFoundException) {
                binding.rootView.showSnackBar(resources.getString(R.string.alertMessageComingSoon1))
            }
        }
    }

    companion object {

        /**
         * This is the MIME type set on the share intent.
         */
        private const val PLAIN_TEXT_PREFIX = "text/plain"

        /**
         * This is the remote config key read by isProfileSharingEnabled.
         */
        private const val IS_PROFILE_SHARING_ENABLED = "isProfileSharingEnabled"
    }
}
