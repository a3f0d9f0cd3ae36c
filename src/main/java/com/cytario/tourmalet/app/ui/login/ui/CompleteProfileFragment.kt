/*
 * Shows a profile-completion screen where the user sets a photo, names and a username and submits
 * them. Dependencies are injected in onCreateView, after which the lazily built
 * CompleteProfileViewModel supplies every value the data binding displays, while keyboard
 * visibility and the picked image URI are written back into that view model. Submitting calls
 * updateProfile; on success it may start an upload for the returned id and then moves on through
 * continueToNextScreen, and on failure it shows a snackbar. Back navigates up during onboarding
 * and otherwise moves on just like a successful submit.
 */
package com.cytario.tourmalet.app.ui.login.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jakewharton.rxbinding2.widget.RxTextView
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as ConfigurationsModule
import com.cytario.teide.authentication.domain.exceptions.SSOUsernameException
import com.cytario.teide.authentication.domain.usecase.CreateAccountUseCase.CreateAccountResult
import com.cytario.teide.resources.extensions.showSnackBar
import com.cytario.tourmalet.R
import com.cytario.tourmalet.app.databinding.CompleteProfileFragmentBinding
import com.cytario.tourmalet.app.di.DaggerProfileComponent
import com.cytario.tourmalet.app.extensions.app
import com.cytario.tourmalet.app.ui.login.viewmodel.CompleteProfileViewModel
import com.cytario.tourmalet.base.extensions.observe
import com.cytario.tourmalet.baseui.extensions.hideKeyboard
import com.cytario.tourmalet.baseui.ui.views.BaseFragment2
import com.cytario.tourmalet.navigation.utils.BackHandler
import com.cytario.tourmalet.navigation.utils.toDirections
import com.cytario.tourmalet.upload.UploadManager
import javax.inject.Inject
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

class CompleteProfileFragment : BaseFragment2(), BackHandler {

    lateinit var binding: CompleteProfileFragmentBinding
    val navArgs by navArgs<CompleteProfileFragmentArgs>()

    private var keyboardUnregistrar: Unregistrar? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built on first access, so the injection in onCreateView has to run before anything reads it,
     * otherwise viewModelFactory is still uninitialized.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(
            CompleteProfileViewModel::class.java
        )
    }

    /**
     * Read once per fragment instance, so a flag change only shows on a newly created fragment.
     */
    private val bioEnabled: Boolean by lazy {
        featureFlags().isEnabled("isProfileBioEnabled")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The Dagger component is rebuilt on every onCreateView and fills viewModelFactory before
        // the binding setup below touches viewModel.
        DaggerProfileComponent.builder().appComponent(app()!!.appComponent)
            .authenticationModule(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .configurationsModule(ConfigurationsModule.getConfigurationComponent(requireContext().applicationContext))
            .build().inject(this)
        // Create data binding
        val profileBinding = CompleteProfileFragmentBinding.inflate(inflater)
        // Setting a lifecycle owner lets the layout observe the view model's values and refresh
        // itself when they change.
        profileBinding.lifecycleOwner = this
        profileBinding.isOnboarding = navArgs.isOnboarding
        profileBinding.photo = viewModel.photo
        profileBinding.loading = viewModel.loading
        profileBinding.isEnabled = viewModel.enabled
        profileBinding.isBioEnabled = bioEnabled
        profileBinding.email = viewModel.email
        profileBinding.firstName = viewModel.firstName
        profileBinding.lastName = viewModel.lastName
        profileBinding.username = viewModel.username
        profileBinding.errorMessage = viewModel.error
        profileBinding.isKeyboardVisible = viewModel.keyboardVisible
        binding = profileBinding
        return profileBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up toolbar
        setupToolbar(binding.toolbar) { handleBack() }

        // Feeds keyboard visibility into the view model, which the layout reads as
        // isKeyboardVisible; the returned handle is released in onDestroyView.
        keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(activity) { viewModel.keyboardVisible.value = it }
        binding.backButton.setOnClickListener { handleBack() }
        binding.pickImageButton.setOnClickListener { openImagePicker() }
        // The lambda returns true, so every editor action on the username field is handled and
        // submits the profile, just like the submit button.
        RxTextView.editorActionEvents(binding.usernameInput) { submitProfile(); true }.subscribe()
        binding.submitButton.setOnClickListener { submitProfile() }
    }

    override fun onDestroyView() {
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        super.onDestroyView()
    }

    private fun submitProfile() {
        hideKeyboard()
        // The flag passed to updateProfile is true only when the hosting activity's intent carries
        // the ONBOARDED_KEY extra.
        observe(viewModel.updateProfile((activity?.intent?.takeIf { it.hasExtra(ONBOARDED_KEY) }) != null)) {
            when (it) {
                is CreateAccountResult.Success -> {
                    // -1 means there is nothing to upload
                    if (it.id != -1L) {
                        // A null id falls back to 0, which is not -1, so an upload is still
                        // started for it.
                        UploadManager.startUpload(it.id ?: 0L, requireContext())
                    }
                    continueToNextScreen()
                }
                is CreateAccountResult.Failure -> {
                    // A username rejected with SSOUsernameException gets its own message; every
                    // other failure shows the generic error.
                    val errorMessage = when (it.error) {
                        is SSOUsernameException -> resources.getText(R.string.usernameSpecialCharacter)
                        else -> resources.getText(R.string.error_generic)
                    }
                    binding.root.showSnackBar(errorMessage)
                }
            }
        }
    }

    private fun openImagePicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
        startActivityForResult(
            intent, PICK_IMAGE_REQUEST
        )
    }

    private fun continueToNextScreen() {
        prepareNavigation()
        // With a blank nextRoute, prepareNavigation still runs but no navigation happens.
        if (!navArgs.nextRoute.isBlank()) {
            navigate(toDirections(navArgs.nextRoute))
        }
    }

    override fun handleBack() {
        hideKeyboard()
        // During onboarding back returns to the previous destination; otherwise it skips ahead
        // without saving anything.
        if (navArgs.isOnboarding) {
            findNavController().navigateUp()
        } else {
            continueToNextScreen()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result from the picker started in openImagePicker is used; the URI
        // string goes into photo, which the layout shows.
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_IMAGE_REQUEST)
            viewModel.photo.value = data?.data.toString()
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val ONBOARDED_KEY = "ONBOARDED_KEY"
        private const val PICK_IMAGE_REQUEST = 10
    }
}
