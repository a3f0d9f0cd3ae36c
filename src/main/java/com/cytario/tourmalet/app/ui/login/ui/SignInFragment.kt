/*
 * Runs the sign-in screen, where a user signs in by email and password, Facebook or Google and is
 * then sent on to a navigation target passed in the fragment's arguments. Dependencies are
 * injected in onAttach, so the view model and Google client exist before any later callback uses
 * them. Text edits and button taps feed credentials into SignInViewModel, and the view model's
 * SignInModel stream drives the whole UI state. Each emission toggles the inputs and loading view,
 * shows field errors and pops up snackbars or dialogs. Social sign-in results come back through
 * onActivityResult, which splits Google results from Facebook ones by request code.
 */
package com.cytario.tourmalet.app.ui.login.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.widget.RxTextView
import authentication.ArkoseLoginFlowCreator as AuthenticationComponentFactory
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import com.cytario.teide.authentication.domain.entity.User
import app.config2.ConfigurationHolder as ConfigurationsModule
import config.remote.RemoteConfigReader as RemoteConfig
import app.browser.ActivityWebLauncher
import app.ui.navigation.NavigationFactory as InfrastructureModule
import com.cytario.teide.resources.extensions.showSnackBar
import com.cytario.tourmalet.R
import com.cytario.tourmalet.app.databinding.FragmentSignInBinding
import com.cytario.tourmalet.app.di.DaggerSignInComponent
import com.cytario.tourmalet.app.extensions.findApp
import com.cytario.tourmalet.app.ui.login.viewmodel.SignInViewModel
import com.cytario.tourmalet.app.ui.login.viewmodel.SignInViewModelModule
import com.cytario.tourmalet.base.analytics.analyticsProperties
import com.cytario.tourmalet.base.utils.facebookLoginPermissions
import com.cytario.tourmalet.baseui.extensions.copyToClipboard
import com.cytario.tourmalet.baseui.extensions.hideKeyboard
import com.cytario.tourmalet.baseui.extensions.openCustomTab
import com.cytario.tourmalet.baseui.ui.views.BaseFragment2
import com.cytario.tourmalet.baseui.ui.views.widget.CustomActivityChromeTabHelper
import com.cytario.tourmalet.coreapp.navigation.ui.NavigationActivity
import com.cytario.tourmalet.navigation.model.NavigationEvent
import com.cytario.tourmalet.navigation.utils.toNavigationEvent
import javax.inject.Inject
import timber.log.Timber

/**
 * Hosts the sign-in screen and holds no sign-in logic of its own: it forwards credentials to the
 * view model and renders each SignInModel it gets back.
 */
class SignInFragment : BaseFragment2() {
    @Inject
    lateinit var signInViewModel: SignInViewModel
    @Inject
    lateinit var googleSignInClient: GoogleSignInClient
    @Inject
    lateinit var remoteConfig: RemoteConfig

    val navArgs by navArgs<CreateAccountNavArgs>()
    /**
     * The same instance is registered with LoginManager and fed from onActivityResult, so Facebook
     * results only reach the callback if both use this one manager.
     */
    private val callbackManager = CallbackManager.Factory.create()
    /**
     * Marks the Google sign-in activity result; any other request code in onActivityResult is
     * handed to the Facebook callback manager.
     */
    private val signInRequestCode = 1
    private lateinit var binding: FragmentSignInBinding
    private lateinit var chromeHelper: CustomActivityChromeTabHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds the component and injects the fields; findNavController here needs the fragment
        // to be hosted by a navigation host already at attach time. The three strings passed to
        // SignInViewModelModule are the generic, cannot-continue and no-internet messages.
        DaggerSignInComponent.builder()
            .coreComponent(findApp(this)?.coreComponent)
            .signInViewModelModule(
                SignInViewModelModule(
                    getResources().getString(R.string.error_generic),
                    getResources().getString(R.string.errorMessageUnableToContinueAuthenticate),
                    getResources().getString(R.string.messageNoInternetConnection)
                )
            )
            .authenticationModule(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .authenticationComponent(
                AuthenticationComponentFactory.provideBuilder(requireActivity().application)
                    .resultProvider(InfrastructureModule.create(findNavController(), ActivityWebLauncher(requireActivity())))
                    .build()
            )
            .configurationsModule(ConfigurationsModule.getConfigurationComponent(requireContext().applicationContext))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records the analytics event only when either a video id or a category id came in the
        // arguments; with both null or empty nothing is tracked.
        if (!navArgs.videoId.isNullOrEmpty() || !navArgs.categoryId.isNullOrEmpty()) trackInteraction()
        chromeHelper = CustomActivityChromeTabHelper()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, and the binding is reassigned on every view creation.
        binding = FragmentSignInBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Every emission first picks one of three states (loading, signed in, otherwise idle) and
        // then always runs showFieldErrors and handleResult, even while loading.
        signInViewModel.getSignInModel().observe(viewLifecycleOwner, Observer<SignInModel> {
            binding.signInFragmentButton.isEnabled = it.signInButtonEnabled
            // While a request runs, both fields are locked and old errors are cleared, so a user
            // can't edit credentials mid-request.
            if (it.signInLoading) {
                TransitionManager.beginDelayedTransition(binding.signInCoordinator)
                binding.emailSignInEditText.isEnabled = false
                binding.passwordSignInEditText.isEnabled = false
                binding.emailLayout.error = null
                binding.passwordLayout.error = null
                hideKeyboard()
                binding.loadingSigningIn.visibility = View.VISIBLE
                binding.loginActionsContainer.visibility = View.INVISIBLE
            } else if (it.isLoggedIn) {
                enableInputs()
                // A CreateAccount target is replaced by one carrying the signed-in user
                navigate(
                    navArgs.direction.toNavigationEvent()
                        .takeUnless { event -> event is NavigationEvent.CreateAccount }
                        ?: NavigationEvent.CreateAccount(User(it.userId))
                )
                (activity as NavigationActivity).setActiveItem()
            } else {
                // Runs only when the model reports that no account was found, and before the
                // inputs are re-enabled.
                if (it.accountNotFound) googleSignInClient.F()
                TransitionManager.beginDelayedTransition(binding.signInCoordinator)
                enableInputs()
            }
            showFieldErrors(it)
            handleResult(it)
        })
        setupToolbar(binding.toolbar)
        registerFacebookCallback()
        bindListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == signInRequestCode) {
            try {
                val account = GoogleSignIn.getSignedInAccountFromIntent(data)
                    .getResult(ApiException::class.java) ?: throw NullPointerException()
                signInViewModel.signIn(
                    SignInViewModel.CredentialsToSubmit.Google(account),
                    navArgs.origin
                )
            } catch (e: ApiException) {
                Timber.e(e)
                binding.socialSignInButtons.showError(e.localizedMessage)
            } catch (e: NullPointerException) {
                Timber.e(e)
                // For the NullPointerException thrown above, localizedMessage is null, so
                // showError gets null.
                binding.socialSignInButtons.showError(e.localizedMessage)
            }
        } else {
            // Non-Google results go to the Facebook manager, which passes them on to the callback
            // registered in registerFacebookCallback.
            callbackManager.onActivityResult(requestCode, resultCode, data)
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unbind in onStop, so the custom-tabs service stays bound only while the
        // fragment is started.
        chromeHelper.bindCustomTabsService(activity)
    }

    override fun onStop() {
        super.onStop()
        chromeHelper.unbindCustomTabsService(activity)
    }

    override fun navigate(direction: NavigationEvent) {
        // Every target except Back counts as leaving the screen and calls onLeaveScreen first.
        if (direction !is NavigationEvent.Back) onLeaveScreen()
        super.navigate(direction)
    }

    private fun registerFacebookCallback() {
        LoginManager.getInstance().registerCallback(callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    signInViewModel.signIn(
                        SignInViewModel.CredentialsToSubmit.Facebook(loginResult),
                        navArgs.origin
                    )
                }

                // A cancelled Facebook login leaves the screen as it is, with no error shown.
                override fun onCancel() {}

                override fun onError(error: FacebookException?) {
                    // The message is null when the error itself is null.
                    binding.socialSignInButtons.showError(error?.localizedMessage)
                }
            })
    }

    private fun showFieldErrors(signInModel: SignInModel) {
        // Only the first matching branch runs: with both an email and a password error, only the
        // email error is set on this pass. Errors are not cleared here; loading and text edits
        // clear them.
        when {
            !signInModel.emailError.isNullOrEmpty() -> binding.emailLayout.error = signInModel.emailError
            !signInModel.passwordError.isNullOrEmpty() -> binding.passwordLayout.error = signInModel.passwordError
        }
    }

    private fun handleResult(signInModel: SignInModel) {
        // Returns with nothing shown once the fragment is detached.
        val context = context ?: return
        // The cases are checked in order, so at most one message is shown per emission: a
        // connectivity error wins over a non-specific error, which wins over a localized string
        // id. An id of 0, the model's default, means there is no error.
        if (signInModel.connectivityError) {
            TransitionManager.beginDelayedTransition(binding.signInCoordinator)
            hideKeyboard()
            // The duration 3000 is in milliseconds. Retry calls submitCredentials, which reads the
            // fields again instead of reusing the values from the failed attempt.
            Snackbar.make(
                binding.signInCoordinator,
                context.resources.getString(R.string.messageNoInternetConnection),
                3000
            )
                .setAction(R.string.retry) { submitCredentials() }
                .f0(ContextCompat.d(context, R.color.upload_green))
                .Q()
        } else if (signInModel.nonSpecificFieldError) {
            // Nothing is shown if the flag is set but the text is null.
            signInModel.snackBarErrorText?.let { showErrorDialog(it, signInModel.deviceId) }
        } else if (signInModel.localisedErrorStringId != 0) {
            showErrorDialog(
                resources.getString(signInModel.localisedErrorStringId),
                signInModel.deviceId
            )
        }
    }

    private fun showErrorDialog(dialogMessage: String, deviceId: String) {
        TransitionManager.beginDelayedTransition(binding.signInCoordinator)
        hideKeyboard()
        // The body appends the device id after a blank line, for example "Wrong password \n\n
        // <deviceId label>: abc123". The second button copies that id under the clipboard label
        // "deviceId".
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.alertTitleError))
            .setMessage(dialogMessage + " \n\n " + getString(R.string.deviceId) + ": " + deviceId)
            .l(getString(R.string.buttonTitleOK), DismissClickListener)
            .j(getString(R.string.copyId), { _, _ ->
                copyToClipboard("deviceId", deviceId)
            })
            .create()
            .show()
    }

    private fun bindListeners() {
        // Whenever this stream emits, both fields are read again and the pair is sent to the view
        // model, so validation always sees the current email and password together.
        RxTextView.c(binding.emailSignInEditText)
            .subscribe(
                {
                    signInViewModel.updateCredentials(
                        binding.emailSignInEditText.text.toString(),
                        binding.passwordSignInEditText.text.toString()
                    )
                    TransitionManager.beginDelayedTransition(binding.signInCoordinator)
                    // Clears only the error of the field that changed; the other field keeps its
                    // error.
                    binding.emailLayout.error = null
                },
                { Timber.e(it) }
            )
        RxTextView.c(binding.passwordSignInEditText)
            .subscribe(
                {
                    signInViewModel.updateCredentials(
                        binding.emailSignInEditText.text.toString(),
                        binding.passwordSignInEditText.text.toString()
                    )
                    TransitionManager.beginDelayedTransition(binding.signInCoordinator)
                    binding.passwordLayout.error = null
                },
                { Timber.e(it) }
            )
        binding.signInFragmentButton.setOnClickListener { submitCredentials() }
        // Passes the same origin and direction on, so sign-up leads to the target this screen was
        // given.
        binding.createAccountButton.setOnClickListener {
            findNavController().navigate(
                CreateAccountFragmentDirections.actionCreateAccount(
                    navArgs.origin,
                    navArgs.direction
                )
            )
        }
        binding.forgotPasswordButton.setOnClickListener { openResetPasswordUrl() }
        binding.socialSignInButtons.setFacebookSignInListener { _, _ ->
            LoginManager.getInstance().j(this, facebookLoginPermissions)
        }
        binding.socialSignInButtons.setGoogleSignInListener { _, _ ->
            startActivityForResult(googleSignInClient.signInIntent, signInRequestCode)
        }
        // Observed with the view's lifecycle, so nothing arrives after the view is destroyed. A
        // null message falls back to the generic error text.
        binding.socialSignInButtons.signInFailed.observe(
            viewLifecycleOwner,
            Observer { message ->
                TransitionManager.beginDelayedTransition(binding.signInCoordinator)
                binding.signInCoordinator.showSnackBar(
                    message ?: getResources().getText(R.string.error_generic)
                )
            }
        )
    }

    private fun submitCredentials() {
        val email = binding.emailSignInEditText.text.toString()
        val password = binding.passwordSignInEditText.text.toString()
        signInViewModel.signIn(
            SignInViewModel.CredentialsToSubmit.Email(
                email, password
            ),
            navArgs.origin
        )
    }

    /**
     * If the helper has no custom-tabs session yet, for example before the service has connected,
     * nothing opens.
     */
    private fun openChromeTab(content: String) {
        val session = chromeHelper.customActivityChromeTabSession
        if(session != null) {
            openCustomTab(content, session)
        }
    }

    private fun openResetPasswordUrl() {
        // The URL comes from the remote-config key "resetPasswordUrl".
        openChromeTab(remoteConfig.getString("resetPasswordUrl"))
    }

    private fun trackInteraction() {
        analyticsTracker.track(
            "user_interaction",
            analyticsProperties {
                // Null ids are sent as empty strings.
                setFilmId(navArgs.videoId ?: "")
                setCategoryId(navArgs.categoryId ?: "")
                setElementId("film_login_button")
                setElementType("button")
                setAction("SELECTED")
            }
        )
    }

    /**
     * Undoes the locked loading state: the fields are editable again and the action buttons
     * replace the progress view.
     */
    private fun enableInputs() {
        binding.emailSignInEditText.isEnabled = true
        binding.passwordSignInEditText.isEnabled = true
        binding.loadingSigningIn.visibility = View.INVISIBLE
        binding.loginActionsContainer.visibility = View.VISIBLE
    }

    /**
     * Shared handler with an empty body, so its button adds no action of its own.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {}
    }

    /**
     * The UI state that the view model emits. The defaults mean idle: not loading, button enabled,
     * no errors, a string id of 0 meaning no localized error, and empty device and user ids.
     */
    data class SignInModel(
        val signInLoading: Boolean = false,
        val signInButtonEnabled: Boolean = true,
        val emailError: String? = null,
        val passwordError: String? = null,
        val nonSpecificFieldError: Boolean = false,
        val connectivityError: Boolean = false,
        val isLoggedIn: Boolean = false,
        val hasAgreed: Boolean = false,
        val snackBarErrorText: String? = null,
        val ssoID: Int = -1,
        val accountNotFound: Boolean = false,
        val localisedErrorStringId: Int = 0,
        val deviceId: String = "",
        val userId: String = ""
    )
}
