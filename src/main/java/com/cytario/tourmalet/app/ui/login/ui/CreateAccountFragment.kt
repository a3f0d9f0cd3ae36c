/*
 * Runs the account-creation screen. Email and password fields, a marketing opt-in checkbox and
 * Google or Facebook sign-in all become AccountRequest variants passed to
 * CreateAccountViewModel.submit together with the navigation source. Dependencies are injected in
 * onAttach, so the view model exists before onViewCreated wires listeners and observers to it. The
 * view model's viewState then drives the loading overlay, field errors, snackbars and error
 * dialogs, and its navigation LiveData leaves the screen once an account is created. Google
 * results come back through onActivityResult under a fixed request code, and other results go to
 * the Facebook CallbackManager; each submit path first writes the checkbox to preferences.
 */
package com.cytario.tourmalet.app.ui.login.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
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
import com.jakewharton.rxbinding2.widget.RxTextView
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.configuration.ConfigModule
import app.ui.navigation.NavigationFactory as CoreAppInfrastructureModule
import app.preferences.KeyValueStore as Preferences
import com.cytario.teide.resources.extensions.showSnackBar
import com.cytario.tourmalet.R
import com.cytario.tourmalet.app.databinding.FragmentCreateAccountBinding
import com.cytario.tourmalet.app.di.DaggerCreateAccountComponent
import com.cytario.tourmalet.app.extensions.requireActivityApp
import com.cytario.tourmalet.app.ui.login.TermsLinksProvider
import com.cytario.tourmalet.app.ui.login.viewmodel.CreateAccountViewModel
import com.cytario.tourmalet.app.ui.login.viewmodel.request.AccountRequest
import com.cytario.tourmalet.app.ui.login.viewmodel.state.CreateAccountViewState
import com.cytario.tourmalet.base.di.BaseModule
import com.cytario.tourmalet.base.utils.FacebookPermissions
import com.cytario.tourmalet.baseui.extensions.copyToClipboard
import com.cytario.tourmalet.baseui.extensions.hideKeyboard
import com.cytario.tourmalet.baseui.ui.views.BaseFragment2
import com.cytario.tourmalet.coreapp.navigation.ui.NavigationActivity
import com.cytario.tourmalet.coreapp.navigation.utils.ContextNavigator
import javax.inject.Inject
import timber.log.Timber

class CreateAccountFragment : BaseFragment2() {

    /**
     * Set by injectDependencies during onAttach; reading any of these injected fields earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    @Inject
    lateinit var createAccountViewModel: CreateAccountViewModel

    @Inject
    lateinit var preference: Preferences

    /**
     * Assigned in onCreateView and read by every listener, observer and callback below, so none of
     * them may run before the view is inflated.
     */
    lateinit var binding: FragmentCreateAccountBinding
    /**
     * source goes with every submit call, and redirect is forwarded to the account-created
     * navigation action.
     */
    val navArgs: CreateAccountNavArgs by navArgs()

    /**
     * Matched in onActivityResult; a result with any other request code is handed to
     * callbackManager instead.
     */
    private val googleSignInRequestCode = 1

    /**
     * The same instance is registered with LoginManager in registerFacebookCallback and fed
     * results in onActivityResult, which is how Facebook outcomes reach the callback.
     */
    private val callbackManager = CallbackManager.Factory.create()

    /**
     * Stays null if construction in onViewCreated throws, so onDestroyView skips it.
     */
    private var termsLinksProvider: TermsLinksProvider? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting here rather than in onCreate means the view model and client exist before
        // onCreateView and onViewCreated use them.
        injectDependencies()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCreateAccountBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar)
        setupListeners()
        registerFacebookCallback()

        // Failures building the terms provider or observing terms are only logged, so the rest of
        // the form keeps working without terms text.
        try {
            termsLinksProvider = TermsLinksProvider(this)
                .also { lifecycle.a(it) }

            observeTerms()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onDestroyView() {
        termsLinksProvider
            ?.let { lifecycle.c(it) }
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            googleSignInRequestCode -> {
                try {
                    // getResult throws ApiException for a failed sign-in, and the non-null
                    // assertion turns a null account into a NullPointerException; both are caught
                    // below and shown through notifySignInFailed.
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    val account = task.getResult(ApiException::class.java)!!

                    // When there is no previous account, the safe call yields null and toString
                    // turns it into the text "null" passed to AccountRequest.Google.
                    val previousAccount = GoogleSignIn.getLastSignedInAccount(context)

                    saveMarketingOptIn(binding.marketingEmailsContainer.marketingEmailsCheckbox.isChecked)

                    createAccountViewModel.submit(
                        AccountRequest.Google(account, previousAccount?.s0().toString()),
                        navArgs.source
                    )
                } catch (e: ApiException) {
                    Timber.e(e)
                    binding.signInOptions.notifySignInFailed(e.localizedMessage)
                } catch (e: NullPointerException) {
                    Timber.e(e)
                    binding.signInOptions.notifySignInFailed(e.localizedMessage)
                }
            }
            else -> {
                // Every non-Google request code is forwarded to the Facebook callbackManager first
                // and then to the default handling.
                callbackManager.onActivityResult(requestCode, resultCode, data)
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun registerFacebookCallback() {
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                // Any exception from saving the opt-in or submitting is reported as a sign-in
                // failure instead of escaping the Facebook callback.
                override fun onSuccess(loginResult: LoginResult?) {
                    try {
                        saveMarketingOptIn(binding.marketingEmailsContainer.marketingEmailsCheckbox.isChecked)

                        createAccountViewModel.submit(
                            AccountRequest.Facebook(loginResult),
                            navArgs.source
                        )
                    } catch (e: Exception) {
                        binding.signInOptions.notifySignInFailed(e.localizedMessage)
                    }
                }

                // A cancelled Facebook login leaves the form unchanged and shows nothing.
                override fun onCancel() {
                }

                // exception is nullable, so notifySignInFailed may receive a null message.
                override fun onError(exception: FacebookException?) {
                    binding.signInOptions.notifySignInFailed(exception?.localizedMessage)
                }
            })
    }

    private fun setupListeners() {
        binding.also {

            // RxBinding's textChanges emits the current text on subscribe and on each edit; each
            // emission pushes both fields, so the view model always holds the current email and
            // password pair, and it clears this field's error.
            RxTextView.textChanges(it.emailEditText)
                .subscribe({ _ ->
                    createAccountViewModel.updateCredentials(
                        binding.emailEditText.text.toString(),
                        binding.passwordEditText.text.toString())

                    TransitionManager.beginDelayedTransition(binding.rootView)
                    binding.createAccountEmailLayout.error = null
                }, Timber.Forest::e)

            RxTextView.textChanges(it.passwordEditText)
                .subscribe({ _ ->
                    createAccountViewModel.updateCredentials(
                        binding.emailEditText.text.toString(),
                        binding.passwordEditText.text.toString()
                    )

                    TransitionManager.beginDelayedTransition(binding.rootView)
                    binding.passwordLayout.error = null
                }, Timber.Forest::e)

            RxTextView.a(it.passwordEditText)
                .subscribe({ _ ->
                    saveMarketingOptIn(binding.marketingEmailsContainer.marketingEmailsCheckbox.isChecked)
                    submitForm()
                }, Timber.Forest::e)

            // The opt-in is saved before submitForm builds the Email request, and the keyboard is
            // hidden afterwards.
            it.createAccountButton.setOnClickListener { _ ->
                saveMarketingOptIn(binding.marketingEmailsContainer.marketingEmailsCheckbox.isChecked)
                submitForm()
                hideKeyboard()
            }

            it.backButton.setOnClickListener { _ ->
                findNavController().A()
            }

            // Runs on each state emission, including the latest value redelivered to a new view
            // lifecycle, so dialogs and snackbars from that state appear again.
            createAccountViewModel.viewState.observe(viewLifecycleOwner) { state ->
                binding.createAccountButton.isEnabled = state.submitEnabled

                when (state.loading) {
                    true -> showLoadingState()
                    else -> hideLoadingState()
                }

                if (!state.keepGoogleSignIn) {
                    googleSignInClient.F()
                }

                // Field errors are applied before the status message on the same state.
                showFieldErrors(state)
                showStatusMessage(state)
            }

            // Any emission navigates, then casts the host activity to NavigationActivity, which
            // throws ClassCastException under a different host.
            createAccountViewModel.navigation.observe(viewLifecycleOwner) {
                val action = CreateAccountFragmentDirections.actionAccountCreated(
                    false,
                    navArgs.redirect
                )

                findNavController().navigate(action)
                (activity as NavigationActivity).onSignedIn()
            }

            createAccountViewModel.enabled.observe(viewLifecycleOwner) { enabled ->
                binding.createAccountButton.isEnabled = enabled
            }

            // The login result comes back through onActivityResult to callbackManager and then to
            // the callback from registerFacebookCallback.
            it.signInOptions.setFacebookSignInListener { _, _ ->
                val permissions = FacebookPermissions.read()
                LoginManager.getInstance()
                    .j(this, permissions)
            }

            it.signInOptions.setGoogleSignInListener { _, _ ->
                val signInIntent = googleSignInClient.signInIntent
                // The result returns to onActivityResult under googleSignInRequestCode.
                startActivityForResult(signInIntent, googleSignInRequestCode)
            }

            it.signInOptions.signInFailed
                .observe(viewLifecycleOwner) { message ->
                    TransitionManager.beginDelayedTransition(binding.rootView)
                    // A null failure message falls back to the generic error text.
                    binding.rootView.showSnackBar(
                        message ?: resources.getText(R.string.error_generic)
                    )
                }
        }
    }

    /**
     * The message becomes M, a blank line, the deviceId label, a colon and the id; for M "Timeout"
     * and id "x9" the body ends "…: x9", and the copy button puts the id on the clipboard under
     * the label "deviceId".
     */
    private fun showErrorDialog(message: String, deviceId: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.alertTitleError))
            .setMessage(message + " \n\n " + getString(R.string.deviceId) + ": " + deviceId)
            .l(getString(R.string.buttonTitleOK), DialogInterface.OnClickListener { _, _ ->
            })
            .j(getString(R.string.copyId), DialogInterface.OnClickListener { _, _ ->
                copyToClipboard("deviceId", deviceId)
            })
            .create()
            .show()
    }

    private fun showLoadingState() {
        TransitionManager.beginDelayedTransition(binding.rootView)

        binding.also {
            // Focus moves to focusHolder before the fields are disabled and the keyboard hidden.
            it.focusHolder.requestFocus()
            it.emailEditText.isEnabled = false
            it.passwordEditText.isEnabled = false
            it.createAccountEmailLayout.error = null
            it.passwordLayout.error = null

            hideKeyboard()

            it.loading.visibility = View.VISIBLE
            // INVISIBLE keeps the button's layout space, so the spinner swaps in without shifting
            // the form.
            it.createAccountButton.visibility = View.INVISIBLE

            // Social buttons are disabled too, so no second sign-in can start while loading.
            it.signInOptions.binding.googleSignInButton.isEnabled = false
            it.signInOptions.binding.facebookLoginButton.isEnabled = false
        }
    }

    /**
     * Errors and focus are not restored here; showFieldErrors sets them later in the same state
     * observer.
     */
    private fun hideLoadingState() {
        TransitionManager.beginDelayedTransition(binding.rootView)

        binding.also {
            it.emailEditText.isEnabled = true
            it.passwordEditText.isEnabled = true

            it.loading.visibility = View.INVISIBLE
            it.createAccountButton.visibility = View.VISIBLE

            it.signInOptions.binding.googleSignInButton.isEnabled = true
            it.signInOptions.binding.facebookLoginButton.isEnabled = true
        }
    }

    private fun showFieldErrors(state: CreateAccountViewState) {

        val email = state.emailError
        val password = state.passwordError

        // Only the first non-empty error is shown and focused: with both set, the email error wins
        // and the password layout is left unchanged.
        when {
            email.isNullOrEmpty().not() -> {
                binding.createAccountEmailLayout.error = state.emailError
                focusAndShowKeyboard(binding.emailEditText)
            }

            password.isNullOrEmpty().not() -> {
                binding.passwordLayout.error = state.passwordError
                focusAndShowKeyboard(binding.passwordEditText)
            }
        }
    }

    private fun showStatusMessage(state: CreateAccountViewState) {
        // Only one message shows per state, in the order no connection, localised error id, then
        // unexpected error.
        when {
            state.noInternetConnection -> {
                TransitionManager.beginDelayedTransition(binding.rootView)
                binding.rootView.showSnackBar(resources.getString(R.string.messageNoInternetConnection))
            }

            // An id of zero or below means no localised error.
            state.localisedErrorStringId > 0 -> {
                TransitionManager.beginDelayedTransition(binding.rootView)

                val message = resources.getString(state.localisedErrorStringId)
                showErrorDialog(message, state.deviceId)
            }

            state.unexpectedError -> {
                TransitionManager.beginDelayedTransition(binding.rootView)

                // unexpected cases
                val title =
                    "${resources.getText(R.string.error_generic)} " + "${state.errorMessage}"

                showErrorDialog(title, state.deviceId)
            }
        }
    }

    private fun submitForm() {
        val email = binding.emailEditText.text.toString()
        val password = binding.passwordEditText.text.toString()
        // Only the email request carries the checkbox value; the Google and Facebook paths pass it
        // only through saveMarketingOptIn.
        val marketingEmails = binding.marketingEmailsContainer.marketingEmailsCheckbox.isChecked

        createAccountViewModel.submit(
            AccountRequest.Email(
                email, password, marketingEmails
            ),
            navArgs.source
        )
    }

    private fun saveMarketingOptIn(isChecked: Boolean) {
        // Written under the key "agreedMarketing", overwriting the previous value on every submit.
        preference.putBoolean("agreedMarketing", isChecked)
    }

    private fun focusAndShowKeyboard(text: EditText) {
        // With no attached activity the field still takes focus, but no keyboard is requested.
        text.requestFocus()
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            ?.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun injectDependencies() {
        // Builds a fresh component on each attach; requireActivityApp returning null throws
        // through the non-null assertion.
        DaggerCreateAccountComponent.builder()
            .appComponent(requireActivityApp()!!.appComponent)
            .authenticationModule(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .baseModule(BaseModule.create(requireActivity().application))
            .infrastructureModule(CoreAppInfrastructureModule.create(findNavController(), ContextNavigator(requireContext())))
            .configModule(ConfigModule.create(requireContext().applicationContext))
            .build()
            .inject(this)
    }

    private fun observeTerms() {
        // The observer is registered before loadTerms so the loaded terms reach it, and it is tied
        // to the view lifecycle, so observeTerms must run after the view exists.
        createAccountViewModel.terms.observe(viewLifecycleOwner) { terms ->
            Timber.a("Got terms data: $terms")
            binding.termsTextView.also {
                it.text = termsLinksProvider?.buildTermsText(terms)
                // LinkMovementMethod makes the link spans produced by buildTermsText respond to
                // taps.
                it.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        createAccountViewModel.loadTerms()
    }
}
