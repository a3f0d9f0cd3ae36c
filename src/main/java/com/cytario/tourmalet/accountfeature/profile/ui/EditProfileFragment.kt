/*
 * Hosts a Compose profile-editing screen backed by EditProfileViewModel. The fragment injects its
 * ViewModel factory in onCreate, registers an upload observer in onCreateView, and tells the
 * ViewModel which field to edit in onViewCreated. The screen renders the ViewModel's view state
 * and sends user events straight to the ViewModel. When the ViewModel emits an upload id, the
 * fragment schedules that upload and pops back.
 */
package com.cytario.tourmalet.accountfeature.profile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.di.auth.AuthComponentFactory
import app.auth.injection.AuthComponentResolver
import app.browser.ActivityWebLauncher
import profile.viewmodel.EditProfileEvents as EditProfileCommunication
import app.config2.ConfigurationHolder
import app.ui.editprofile.EditProfileFragmentArgs
import injection.DaggerAccountFeatureComponent
import javax.inject.Inject
import app.profile.nametype.ProfileNameType
import app.ui.navigation.NavigationFactory
import app.profile.edit.EditProfileScreen
import app.theme.DrivetrainTheme
import app.upload3.UploadScheduler
import accountfeature.profile.viewmodel.EditProfileViewModel

class EditProfileFragment : Fragment() {
    /**
     * Set by the Dagger component built in onCreate, so viewModel must not be read before
     * injection runs.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Supplies selectField, the numeric field id that requestProfile maps to a ProfileNameType.
     */
    private val communication by navArgs<EditProfileFragmentArgs>()
    /**
     * Lazy, so the injected factory is used only on first access; ViewModelProvider keyed on this
     * fragment returns the same instance while the fragment's ViewModel store lives.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[EditProfileViewModel::class.java]
    }

    private fun observeUploadId() {
        // Bound to the view lifecycle; each emitted id schedules a background upload, then leaves
        // the screen.
        viewModel.getFeedbackDurationData().observe(viewLifecycleOwner) { uploadId ->
            UploadScheduler.scheduleUpload(
                uploadId,
                requireContext()
            )
            findNavController().navigateUp()
        }
    }

    private fun requestProfile() {
        viewModel.onFieldSelected(ProfileNameType.fromId(communication.selectField))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Combines auth, navigation, web-launch and configuration dependencies into one component
        // before injecting the factory.
        DaggerAccountFeatureComponent.builder().authComponent(
            AuthComponentResolver.provideAuthComponent(requireActivity().application)
        ).navigation(
            NavigationFactory.create(
                findNavController(),
                ActivityWebLauncher(requireActivity())
            )
        ).authentication(
            AuthComponentFactory.createAuthComponent(requireActivity().application)
        ).configuration(
            ConfigurationHolder.getConfigurationComponent(requireContext().applicationContext)
        ).build().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        observeUploadId()
        return ComposeView(requireContext()).apply {
            setContent {
                // Recomposes whenever the ViewModel's state flow emits.
                val state by viewModel.getViewState().collectAsState()
                DrivetrainTheme {
                    EditProfileScreen(
                        viewState = state,
                        viewModelEvents = viewModel as EditProfileCommunication
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the upload observer is already registered.
        requestProfile()
    }
}
