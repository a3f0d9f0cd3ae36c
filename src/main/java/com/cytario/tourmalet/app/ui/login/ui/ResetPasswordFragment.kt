/*
 * Shows a reset-password screen: the user enters an email and submits it to
 * ResetPasswordViewModel, whose state drives the field error, the button's enabled state, the
 * loading indicator and the email-sent dialog. The Dagger component is built in onCreateView with
 * a ResetPasswordUseCase holding localized error messages, and this injection must finish before
 * onViewCreated reads the injected view model. Typing and submits flow from the text field into
 * the view model through RxTextView, and an optional "email" argument prefills the field.
 */
package com.cytario.tourmalet.app.ui.login.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import com.jakewharton.rxbinding2.widget.RxTextView
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as ConfigurationsModule
import com.cytario.tourmalet.R
import com.cytario.tourmalet.app.databinding.FragmentResetPasswordBinding
import com.cytario.tourmalet.app.di.DaggerResetPasswordComponent
import com.cytario.tourmalet.app.domain.usecase.EmailValidator
import com.cytario.tourmalet.app.domain.usecase.ResetPasswordUseCase
import com.cytario.tourmalet.app.extensions.app
import com.cytario.tourmalet.app.ui.login.viewmodel.ResetPasswordViewModel
import app.di5.CoreComponentLocator as BaseModule
import com.cytario.tourmalet.baseui.ui.views.BaseFragment2
import com.cytario.tourmalet.navigation.utils.showInfoDialog
import javax.inject.Inject
import timber.log.Timber

class ResetPasswordFragment : BaseFragment2() {

    @Inject
    lateinit var resetPasswordViewModel: ResetPasswordViewModel
    lateinit var binding: FragmentResetPasswordBinding

    /**
     * Argument key read in onViewCreated to prefill the email field.
     */
    private val emailKey = "email"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The use case gets its error texts from resources here, so the messages it reports follow
        // the device language.
        DaggerResetPasswordComponent.builder().appComponent(app()!!.appComponent)
            .authenticationModule(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .configurationsModule(ConfigurationsModule.getConfigurationComponent(requireContext().applicationContext))
            .baseModule(BaseModule.getCoreComponent(requireActivity().application))
            .resetPasswordUseCase(
                ResetPasswordUseCase(
                    errorMessage = resources.getString(R.string.error_generic),
                    noInternetErrorMessage = resources.getString(R.string.messageNoInternetConnection),
                    emailEmptyError = resources.getString(R.string.password_reset_email_empty)
                )
            )
            .emailValidator(EmailValidator())
            .build().inject(this)
        binding = FragmentResetPasswordBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each state emission redraws the whole form, and the observer is tied to the view
        // lifecycle so it stops when the view is destroyed.
        resetPasswordViewModel.resetState().observe(viewLifecycleOwner, { state ->
            TransitionManager.beginDelayedTransition(binding.resetPasswordLayout)
            if (state.isEmailSent) {
                val inputManager: InputMethodManager? =
                    (getActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE)) as? InputMethodManager
                // The keyboard is hidden before the sent dialog appears.
                inputManager?.hideSoftInputFromWindow(binding.resetPasswordText.windowToken, 0)
                // Confirming the dialog leaves the screen, so the form is not shown again after a
                // successful send.
                showInfoDialog(
                    R.string.alertTitleEmailSent,
                    confirmButtonTitleId = R.string.reset_password_snack_close,
                    onConfirm = { findNavController().navigateUp() }
                )
            }
            // The state's error is always applied. A null error clears any earlier message on the
            // field.
            binding.resetPasswordTextLayout.error = state.error
            binding.resetPasswordButton.isEnabled = state.isButtonEnabled
            if (state.isLoading) {
                // The button becomes INVISIBLE rather than GONE so it keeps its space while the
                // loader takes its place, and the layout does not jump.
                binding.resetPasswordButton.visibility = View.INVISIBLE
                binding.loadingReset.visibility = View.VISIBLE
            } else {
                binding.resetPasswordButton.visibility = View.VISIBLE
                binding.loadingReset.visibility = View.INVISIBLE
            }
        })
        // Every text change is pushed to the view model; any stream error is only logged.
        RxTextView.textChanges(binding.resetPasswordText).subscribe({ email ->
            resetPasswordViewModel.setEmail(email?.toString())
        }, Timber::e)
        // The keyboard action submits the field's current text, the same as the reset button.
        RxTextView.editorActionEvents(binding.resetPasswordText).subscribe({
            resetPasswordViewModel.submitEmail(binding.resetPasswordText.text.toString())
        }, Timber::e)
        // Prefill happens after the text subscription, so the passed email also reaches setEmail
        // through the text change stream.
        if (!arguments?.getString(emailKey).isNullOrBlank()) binding.resetPasswordText.setText(
            arguments?.getString(emailKey)
        )
        // Focus and an implicit keyboard request let the user type at once; the request is skipped
        // if the input service cannot be obtained.
        binding.resetPasswordText.requestFocus()
        val inputManager: InputMethodManager? =
            (getActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE)) as? InputMethodManager
        inputManager?.showSoftInput(
            binding.resetPasswordText,
            InputMethodManager.SHOW_IMPLICIT
        )
        binding.resetPasswordButton.setOnClickListener {
            resetPasswordViewModel.submitEmail(binding.resetPasswordText.text.toString())
        }
    }
}
