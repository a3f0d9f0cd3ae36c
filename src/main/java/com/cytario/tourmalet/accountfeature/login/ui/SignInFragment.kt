/*
 * Runs a sign-in screen where a user signs in with email and password, Facebook or Google, then
 * leaves for a destination taken from the navigation arguments. Dependencies are injected in
 * onAttach before anything reads them, and the view model is created lazily from the injected
 * factory. Input and social results go to the view model through signInWithEmail or
 * signInWithMethod. A single observer of its UI state then enables controls, shows progress,
 * errors or dialogs, or navigates once logged in. The Custom Tabs helper is created in onCreate,
 * bound in onStart and unbound in onStop, and opens the reset-password page.
 */
package com.cytario.tourmalet.accountfeature.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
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
import com.cytario.tourmalet.baseui.ui.views.widget.CustomActivityChromeTabHelper
import com.cytario.tourmalet.navigation.utils.parseDestination
import com.cytario.tourmalet.baseui.extensions.setupToolbar
import app.auth.injection.AuthComponentFactory
import app.auth.injection.AuthComponentResolver
import account.ui.BaseNavigationFragment
import app.browser.ActivityWebLauncher
import clipboard.copyToClipboard
import app.config2.ConfigurationHolder as ConfigurationComponent
import app.binding2.SocialSignInBinding
import extensions.hideKeyboardFromFragment
import extensions.openCustomTab
import injection.SignInComponent as DaggerSignInComponent
import javax.inject.Inject
import localisation.R
import app.auth.model.SignInModel
import app.auth.model.SignInResult
import app.inject.LoginModule
import navargs.SignInNavArgs
import app.navigation2.NavigationDirection
import app.navigation2.NavigationDirection.CloseDirection
import app.navigation2.NavigationDirection.ProfileDirection
import app.ui.navigation.NavigationFactory
import config.remote.RemoteConfigReader
import app.accountfeature.terms.TermsTextElement
import timber.log.Timber
import app.login.createaccount.SignInViewModel
import widgets.showSnackbar

class SignInFragment : BaseNavigationFragment() {

    /**
     * Supplies optional prefilled email and password, the origin passed with every sign-in call,
     * and the destination string parsed after login.
     */
    private val navArgs: SignInNavArgs by navArgs()
    private lateinit var binding: SocialSignInBinding
    /**
     * Created once per fragment instance and shared by the callback registered in
     * registerFacebookCallback and the login request made in bindListeners.
     */
    private val callbackManager = CallbackManager.Factory.create()

    /**
     * Lazy, so the first access must come after onAttach has injected viewModelFactory; onCreate
     * is that first access.
     */
    private val viewModel by viewModels<SignInViewModel> {
        viewModelFactory
    }

    /**
     * Set in onCreate, which the lifecycle runs before onStart and onStop use it.
     */
    private lateinit var chromeHelper: CustomActivityChromeTabHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var remoteConfig: RemoteConfigReader

    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    /**
     * Every direction except CloseDirection first goes through navigateToHome, so it is applied
     * from the root. For example, a ProfileDirection first pops the sign-in screen, plus a menu
     * entry beneath it if there is one, and only then runs super.navigate.
     */
    override fun navigate(direction: NavigationDirection) {
        if (direction !is CloseDirection) { // Except for close direction, all direction should be navigated considering the root as home
            navigateToHome()
        }
        super.navigate(direction)
    }

    /**
     * Pops this screen, then pops once more only if the entry now on top has a label the view
     * model treats as a menu destination, so at most two entries go. With no entry left, the
     * nullable label's toString gives the text "null", which is what isMenuDestination receives.
     */
    override fun navigateToHome() {
        findNavController().popBackStack()
        val destination = findNavController().currentBackStackEntry?.destination?.label.toString()
        if (viewModel.isMenuDestination(destination)) {
            findNavController().popBackStack()
        }
    }

    /**
     * Runs before onCreate, which touches viewModel and so needs viewModelFactory. LoginModule
     * gets three localised error strings. The navigation component gets a NavigationFactory built
     * on this fragment's nav controller and a web launcher tied to the activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerSignInComponent.builder()
                .loginModule(
                        LoginModule(
                                resources.getString(R.string.error_generic),
                                resources.getString(R.string.unableToContinueAuthenticate),
                                resources.getString(R.string.errorMessageNoInternetConnection)
                        )
                )
                .authComponent(AuthComponentResolver.provideAuthComponent(requireActivity().application))
                .navigationComponent(
                        AuthComponentFactory.buildAuthComponent(requireActivity().application)
                                .resultProvider(
                                        NavigationFactory.create(findNavController(), ActivityWebLauncher(requireActivity()))
                                )
                                .build()
                )
                .configurationComponent(
                        ConfigurationComponent.getConfigurationComponent(requireContext().applicationContext)
                )
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val email = navArgs.email
        val password = navArgs.password
        if (!email.isNullOrEmpty() || !password.isNullOrEmpty()) {
            viewModel.signInWithEmail(email.orEmpty(), password.orEmpty())
        }
        chromeHelper = CustomActivityChromeTabHelper()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SocialSignInBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        chromeHelper.bindCustomTabsService(activity)
    }

    override fun onStop() {
        super.onStop()
        chromeHelper.unbindCustomTabsService(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Chooses one of three branches. Loading disables the inputs, clears field errors, hides
        // the keyboard and swaps the social buttons for the progress bar. Logged in resets the
        // form and navigates. Otherwise the form is reset. Field errors and result dialogs are
        // applied after every state, whichever branch ran.
        viewModel.getUiState().observe(viewLifecycleOwner) {
            binding.registerButton.isEnabled = it.signInButtonEnabled
            if (it.signInLoading) {
                TransitionManager.beginDelayedTransition(binding.coordinatorLayout)
                binding.emailInput.isEnabled = false
                binding.passwordInput.isEnabled = false
                binding.emailLayout.error = null
                binding.passwordLayout.error = null
                hideKeyboardFromFragment(this)
                binding.progressBar.visibility = View.VISIBLE
                binding.socialContainer.visibility = View.INVISIBLE
            } else if (it.isLoggedIn) {
                resetFormState()
                // Keeps the parsed direction unless takeUnless yields null, as it does for a
                // ProfileDirection; that case is replaced with a ProfileDirection for the
                // signed-in user's id.
                val direction = navArgs.destination.parseDestination()
                        .takeUnless { direction -> direction is ProfileDirection }
                        ?: ProfileDirection(it.userId)
                navigate(direction)
            } else {
                // Signs the Google client out only when the state reports no member account.
                if (it.accountNotFound) { // If there is no member account
                    googleSignInClient.signOut()
                }
                TransitionManager.beginDelayedTransition(binding.coordinatorLayout)
                resetFormState()
            }
            showFieldErrorMessages(it)
            showSignInResult(it)
        }
        // updateCredentialsState runs after the listeners are bound, so the view model starts from
        // the fields' current text.
        setupToolbar(binding.toolbar)
        registerFacebookCallback()
        bindListeners()
        updateCredentialsState()
        setupTermsText()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only the request code used by the Google listener. A null account is turned into
        // a NullPointerException so it takes the same path as an ApiException: logged, then shown
        // on the social sign-in view.
        if (requestCode == RC_SIGN_IN) {
            try {
                val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                        ?: throw NullPointerException()
                viewModel.signInWithMethod(
                        SignInResult.GoogleSignInResult(
                                account
                        ),
                        navArgs.origin
                )
            } catch (e: ApiException) {
                Timber.e(e)
                binding.socialSignInOption.showError(e.localizedMessage)
            } catch (e: NullPointerException) {
                Timber.e(e)
                binding.socialSignInOption.showError(e.localizedMessage)
            }
        }
    }

    private fun setupTermsText() {
        // The composable receives the resource text as a SpannableString and
        // viewModel::navigateToTerms as its callback.
        val termsStyle = SpannableString(resources.getText(R.string.policyTextAndroid))
        binding.composeView.setContent {
            TermsTextElement(
                    termsStyle,
                    viewModel::navigateToTerms
            )
        }
    }

    /**
     * Reverses the loading branch's disabled inputs and progress swap; field errors are not
     * touched here.
     */
    private fun resetFormState() {
        binding.emailInput.isEnabled = true
        binding.passwordInput.isEnabled = true
        binding.progressBar.visibility = View.INVISIBLE
        binding.socialContainer.visibility = View.VISIBLE
    }

    private fun registerFacebookCallback() {
        // On success the Facebook result and origin go to the view model. A cancel does nothing.
        // An error is shown on the social sign-in view without reaching the view model.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                viewModel.signInWithMethod(
                        SignInResult.FacebookSignInResult(
                                loginResult
                        ),
                        navArgs.origin
                )
            }

            override fun onCancel() {}
            override fun onError(exception: FacebookException) {
                binding.socialSignInOption.showError(exception.localizedMessage)
            }
        })
    }

    private fun bindListeners() {
        // Each edit resends both fields through updateCredentialsState and clears only this
        // field's error; the password field works the same way.
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateCredentialsState()
                binding.emailLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateCredentialsState()
                binding.passwordLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // registerButton submits the typed credentials, signInButton opens account creation and
        // passes origin and destination on, and titleView opens the reset-password page.
        binding.registerButton.setOnClickListener { submitCredentials() }
        binding.signInButton.setOnClickListener {
            findNavController().navigate(CreateAccountNavigation.createAction(navArgs.origin, navArgs.destination))
        }
        binding.titleView.setOnClickListener { openResetPassword() }
        // Requests the read permissions listed in PERMISSIONS.
        binding.socialSignInOption.setFacebookSignInListener { _, _ ->
            LoginManager.getInstance().logInWithReadPermissions(this, callbackManager, PERMISSIONS)
        }
        binding.socialSignInOption.setGoogleSignInListener { _, _ ->
            val signInIntent = googleSignInClient.signInIntent
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }
        // Failures reported by the social sign-in view appear as a snackbar, with the generic
        // error text when the message is null.
        binding.socialSignInOption.getSignInFailed().observe(viewLifecycleOwner) { errorMessage ->
            TransitionManager.beginDelayedTransition(binding.coordinatorLayout)
            showSnackbar(
                    binding.coordinatorLayout,
                    errorMessage ?: resources.getText(R.string.error_generic)
            )
        }
    }

    /**
     * Sends the current text of both fields on every call, both at setup and after every edit.
     */
    private fun updateCredentialsState() {
        viewModel.signInWithEmail(
                binding.emailInput.text.toString(),
                binding.passwordInput.text.toString()
        )
        TransitionManager.beginDelayedTransition(binding.coordinatorLayout)
    }

    /**
     * Reads the URL from remote config under KEY_RESET_PASSWORD_URL and opens it in a Custom Tab
     * on the helper's session.
     */
    private fun openResetPassword() {
        openUrl(remoteConfig.getString(KEY_RESET_PASSWORD_URL))
    }

    private fun openUrl(url: String) {
        openCustomTab(this, url, chromeHelper.session)
    }

    /**
     * Sets at most one field error per state. An email error wins, and a password error is shown
     * only when the email error is null or empty. Errors set earlier are not cleared here.
     */
    private fun showFieldErrorMessages(uiState: SignInModel) {
        if (!uiState.emailError.isNullOrEmpty()) {
            binding.emailLayout.error = uiState.emailError
        } else if (!uiState.passwordError.isNullOrEmpty()) {
            binding.passwordLayout.error = uiState.passwordError
        }
    }

    /**
     * A non-specific field error shows snackBarErrorText, if present. Otherwise a non-zero
     * localisedErrorStringId is resolved to text, and zero means no error. Each dialog also shows
     * the device id.
     */
    private fun showSignInResult(uiState: SignInModel) {
        if (uiState.nonSpecificFieldError) {
            uiState.snackBarErrorText?.let {
                showErrorDialog(it, uiState.deviceId)
            }
        } else if (uiState.localisedErrorStringId != 0) {
            val errorMessage = resources.getString(uiState.localisedErrorStringId)
            showErrorDialog(errorMessage, uiState.deviceId)
        }
    }

    /**
     * Reads both fields at tap time and sends them as email credentials with the origin.
     */
    private fun submitCredentials() {
        val email = binding.emailInput.text.toString()
        val password = binding.passwordInput.text.toString()
        viewModel.signInWithMethod(
                SignInResult.EmailCredentials(email, password), navArgs.origin
        )
    }

    /**
     * The message is the error text, blank lines, then the device id label and value. Close only
     * dismisses, and copy puts deviceId on the clipboard under the label "deviceId". Only
     * cancelling the dialog, not the buttons, calls viewModel.dismissError.
     */
    private fun showErrorDialog(errorMessage: String, deviceId: String) {
        TransitionManager.beginDelayedTransition(binding.coordinatorLayout)
        hideKeyboardFromFragment(this)
        val alertDialog = AlertDialog.Builder(requireContext()).apply {
            setTitle(getString(R.string.title_erro))
            setMessage(errorMessage + " \n\n " + getString(R.string.id_dispositivo) + ": $deviceId")
            setPositiveButton(getString(R.string.close)) { _, _ -> }
            setNegativeButton(getString(R.string.copy)) { _, _ -> copyToClipboard(this@SignInFragment, "deviceId", deviceId) }
            setOnCancelListener { viewModel.dismissError() }
        }.create()
        alertDialog.show()
    }

    /**
     * RC_SIGN_IN pairs the Google request with its result, and PERMISSIONS are the Facebook read
     * permissions requested.
     */
    companion object {
        private val PERMISSIONS = listOf("public_profile", "email")
        private const val RC_SIGN_IN = 1
        private const val KEY_RESET_PASSWORD_URL = "resetPasswordUrl"
    }
}
