/*
 * Runs the sign-up screen: the view model revalidates email and password on every edit. The user
 * submits with the button, the Enter key or a Google sign-in round trip. The view model answers
 * through LiveData: uiState drives the loading look, field errors, snackbars and error dialogs,
 * while accountCreatedEvent triggers navigation onward. Injected fields are filled in onAttach,
 * which runs before onViewCreated, so the listeners set up there can use them. The Google flow
 * leaves through startActivityForResult and comes back through onActivityResult, matched by
 * RC_SIGN_IN.
 */
package com.cytario.tourmalet.accountfeature.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.transition.TransitionManager
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.ApiException as ApiResultException
import app.auth.injection.AuthComponentFactory
import app.auth.injection.AuthComponentResolver
import app.browser.ActivityWebLauncher
import clipboard.pushToClipBoard
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import app.config2.ConfigurationHolder
import connectivity.InternetConnectionChecker
import app.binding2.FormBinding
import injection.CreateAccountComponent as AccountFeatureComponent
import javax.inject.Inject
import app.binding.image.hideKeyboardFromFragment
import keyboard.showKeyboardWithRetry
import logging.Logger
import app.auth.model.CreateAccountModel
import navargs.CreateAccountArgs
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.network.config.ComponentProvider
import app.ui.navigation.NavigationFactory
import services.ServiceLocator
import widgets.showSnackbar
import app.accountfeature.terms.TermsTextElement
import app.login.createaccount.CreateAccountViewModel

class CreateAccountFragment : Fragment() {
  /**
   * Supplies Source, which is forwarded with both the email and the Google sign-up requests.
   */
  val navArgs: CreateAccountArgs by navArgs()
  lateinit var binding: FormBinding

  @Inject
  lateinit var viewModel: CreateAccountViewModel

  @Inject
  lateinit var internetConnection: InternetConnectionChecker

  @Inject
  lateinit var googleSignInClient: GoogleSignInClient

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = FormBinding.inflate(inflater)
    return binding.root
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    setupDependencies()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupNavigation()
    setupListeners()
    // Validates the current field values once, before any edit has fired a text watcher.
    submitForm()
    setupTermsHyperlink()

  }

  /**
   * The resource text is read with getText, which keeps its styling spans, and is copied into a
   * SpannableString for the composable. The composable gets the view model's terms navigation as
   * its click handler.
   */
  private fun setupTermsHyperlink() {
    val stringResId: CharSequence = resources.getText(com.cytario.tourmalet.accountfeature.R.string.termsOfUseMessage)
    val termsAndPrivacyString = SpannableString(stringResId)
    binding.composeView.setContent {
      TermsTextElement(termsAndPrivacyString,viewModel::navigateToTerms)
    }
  }

  /**
   * Shows the message with the device ID appended; the positive button copies that ID to the
   * clipboard under the label deviceId, and the negative button only closes the dialog.
   */
  private fun showErrorDialog(mes: String, deviceID: String) {
    AlertDialog.Builder(requireContext())
      .setTitle(getString(com.cytario.tourmalet.accountfeature.R.string.dialog_title_error))
      .setMessage("$mes \n\n ${getString(com.cytario.tourmalet.accountfeature.R.string.dialog_device_id_title)}: $deviceID")
      .setNegativeButton(getString(com.cytario.tourmalet.accountfeature.R.string.dialog_no)) { _, _ -> }
      .setPositiveButton(getString(com.cytario.tourmalet.accountfeature.R.string.dialog_yes)) { _, _ ->
        pushToClipBoard("deviceId", deviceID)
      }
      .create()
      .show()
  }

  /**
   * A null message, such as from an exception that carries none, falls back to the generic error
   * text.
   */
  private fun showMessage(errorMessage: String?) {
    val message: CharSequence = errorMessage ?: resources.getText(com.cytario.tourmalet.accountfeature.R.string.error_generic)
    TransitionManager.beginDelayedTransition(binding.root)
    showSnackbar(binding.root, message)
  }

  /**
   * Locks both inputs and the Google button, clears old field errors and hides the keyboard;
   * INVISIBLE, unlike GONE, keeps the submit button's space in the layout.
   */
  private fun showLoading() {
    TransitionManager.beginDelayedTransition(binding.root)
    binding.progressContainer.requestFocus()
    binding.emailInput.isEnabled = false
    binding.passwordInput.isEnabled = false
    binding.emailLayout.error = null
    binding.passwordLayout.error = null
    hideKeyboardFromFragment()
    binding.progressBar.visibility = View.VISIBLE
    binding.submitButton.visibility = View.INVISIBLE
    binding.loginButton.isEnabled = false
  }

  /**
   * Reverses showLoading, except for focus and the cleared field errors, which stay as they are.
   */
  private fun hideLoading() {
    TransitionManager.beginDelayedTransition(binding.root)
    binding.emailInput.isEnabled = true
    binding.passwordInput.isEnabled = true
    binding.progressBar.visibility = View.INVISIBLE
    binding.submitButton.visibility = View.VISIBLE
    binding.loginButton.isEnabled = true
  }

  private fun setupNavigation() {
    binding.toolbar.setNavigationOnClickListener {
      hideKeyboardFromFragment()
      findNavController().popBackStack()
    }
  }

  private fun setupListeners() {
     binding.emailInput.addTextChangedListener(object: TextWatcher{
      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(text: CharSequence?, start:Int, before:Int, count:Int) {}
      // Each edit revalidates both fields, then clears any stale error shown on this field.
      override fun afterTextChanged(text: Editable?) { submitForm()
        binding.emailLayout.error = null
      }
    })
    binding.passwordInput.addTextChangedListener(object: TextWatcher{
      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(text: CharSequence?, start:Int, before:Int, count:Int) {}
      override fun afterTextChanged(text: Editable?) { submitForm()
        binding.passwordLayout.error = null
      }
    })

    // Key events arrive for both press and release; acting only on ACTION_UP submits once per
    // Enter press and consumes the event.
    binding.passwordInput.setOnKeyListener { _, keyCode, event ->
      if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
        submitSignUp()
        true
      } else false
    }

    binding.submitButton.setOnClickListener {
      submitSignUp()
      hideKeyboardFromFragment()
    }

    // Every state update reapplies the button, loading look, errors and messages in full; any
    // state whose success flag is false signs the Google client out.
    viewModel.uiState.observe(viewLifecycleOwner) { model ->
      binding.submitButton.isEnabled = model.createButtonEnabled
      if (model.isLoading) showLoading() else hideLoading()
      if (!model.success) {
        googleSignInClient.signOut()
      }
      showFieldErrors(model)
      showStateMessages(model)
    }

     viewModel.accountCreatedEvent.observe(viewLifecycleOwner) {
       val accountAction =
         CreateAccountActions.createAction()
       findNavController().navigate(accountAction)
     }

    // This observer also writes submitButton.isEnabled, so whichever of the two LiveData values
    // emits last decides the button state.
    viewModel.isLoading.observe(viewLifecycleOwner){
      binding.submitButton.isEnabled = it
    }

    setupGoogleButton()
  }

  private fun setupGoogleButton(){
    binding.loginButton.setOnClickListener {
      // Checks connectivity before launching the Google intent; when offline, only a snackbar is
      // shown.
      if(!internetConnection.isConnected()){
        showMessage(requireContext().getString(com.cytario.tourmalet.accountfeature.R.string.errorMessageNoInternetConnection))
      } else{
        val signInIntent = googleSignInClient.signInIntent
        // The result returns to onActivityResult, which handles only requests carrying RC_SIGN_IN.
        @Suppress("DEPRECATION")
        startActivityForResult(signInIntent, RC_SIGN_IN)
      }
    }
  }

  /**
   * Sends the raw field text, navArgs.Source and the state of the social checkbox.
   */
  private fun submitSignUp() {
    viewModel.createAccountWithEmail(
      binding.emailInput.text.toString(),
      binding.passwordInput.text.toString(),
      navArgs.Source,
      binding.socialBinding.checkBox.isChecked
    )
  }

  private fun submitForm() {
    viewModel.validateInput(
      binding.emailInput.text.toString(),
      binding.passwordInput.text.toString()
    )
    TransitionManager.beginDelayedTransition(binding.root)
  }

  /**
   * Shows at most one field error per update: an email error wins over a password error, and the
   * keyboard opens on the field that holds it.
   */
  private fun showFieldErrors(model: CreateAccountModel) {
    when {
      !model.emailError.isNullOrEmpty() -> {
        binding.emailLayout.error = model.emailError
        binding.emailInput.showKeyboardWithRetry()
      }

      !model.passwordError.isNullOrEmpty() -> {
        binding.passwordLayout.error = model.passwordError
        binding.passwordInput.showKeyboardWithRetry()
      }
    }
  }

  /**
   * Picks at most one message per update, in this order: no connection, a localised string
   * resource, then the generic error plus the support code; a resource ID of zero or below counts
   * as none.
   */
  private fun showStateMessages(model: CreateAccountModel) {
    when {
      model.connectivityError -> {
        TransitionManager.beginDelayedTransition(binding.root)
        showSnackbar(
          binding.root,
          resources.getString(com.cytario.tourmalet.accountfeature.R.string.errorMessageNoInternetConnection)
        )
      }

      model.localisedErrorStringId > 0 -> {
        TransitionManager.beginDelayedTransition(binding.root)
        val errorMessage = resources.getString(model.localisedErrorStringId)
        showErrorDialog(errorMessage, model.deviceID)
      }
      model.nonSpecificFieldError -> {
        TransitionManager.beginDelayedTransition(binding.root)
        showErrorDialog("${resources.getText(com.cytario.tourmalet.accountfeature.R.string.error_generic)} ${model.customerSupportCode}",model.deviceID)
      }

    }

  }

  @Suppress("DEPRECATION")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // getResult throws ApiException when Google sign-in failed; a null account is turned into a
    // NullPointerException so that it reaches the same log-and-snackbar handling.
    if(requestCode == RC_SIGN_IN){
      try{
        val account: GoogleSignInAccount? = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(
          ApiResultException::class.java
      )
      if(account == null) {
        throw NullPointerException()
      }
        val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(requireContext())
        // If there is no last account or it has no photo, Kotlin's toString on null passes the
        // text "null" as the photo URL.
        viewModel.createAccountWithGoogle(account, lastSignedInAccount?.photoUrl.toString(), navArgs.Source, binding.socialBinding.checkBox.isChecked)
      }catch (e: ApiResultException) {
        Logger.instance.error(e)
        showMessage(e.localizedMessage)
      }catch(e1: NullPointerException){
        Logger.instance.error(e1)
        // A NullPointerException created without a message has a null localizedMessage, so
        // showMessage falls back to the generic error.
        showMessage(e1.localizedMessage)
      }
    }
  }

  /**
   * Builds the feature component from application-wide parts and injects viewModel,
   * internetConnection and googleSignInClient into this fragment.
   */
  private fun setupDependencies() {
    AccountFeatureComponent
      .builder()
      .authComponent(AuthComponentResolver.provideAuthComponent(requireActivity().application))
      .componentProvider(ComponentProvider.createComponent(requireActivity().application))
      .appComponent(
        AuthComponentFactory.buildAuthComponent(requireActivity().application)
        .resultProvider(NavigationFactory.create(findNavController(), ActivityWebLauncher(requireActivity())))
        .build())
      .configuration(ConfigurationHolder.getConfigurationComponent(requireContext().applicationContext))
      .services(ServiceLocator.create(requireActivity().application))
      .build()
      .inject(this)
  }

  companion object {
    // Request code for the Google sign-in activity result
    const val RC_SIGN_IN =1
  }

}
