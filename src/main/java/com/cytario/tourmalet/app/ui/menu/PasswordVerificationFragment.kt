package com.cytario.tourmalet.app.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding2.PasswordVerificationFragmentBinding
import app.binding.image.hideKeyboardFromFragment

/**
 * Asks the user for their password and hands it to [reauthenticate] when proceeding.
 */
class PasswordVerificationFragment(
  // The default gives the no-argument constructor that the fragment manager rebuilds this with.
  private val reauthenticate: (password: String) -> Unit = {}
) : DialogFragment() {

  /**
   * Set in onCreateView. The click handlers read it, so they must not run before the view exists.
   */
  private lateinit var binding: PasswordVerificationFragmentBinding

  private fun onCancelClicked(
    v: View
  ) {
    hideKeyboardFromFragment()
    dismiss()
  }

  private fun onSubmitClicked(
    v: View
  ) {
    // The password is read and passed on before the dialog is dismissed, while the field still
    // exists.
    reauthenticate(binding.passwordField.text.toString())
    hideKeyboardFromFragment()
    dismiss()
  }

  override fun onCreate(
    savedInstanceState: Bundle?
  ) {
    super.onCreate(savedInstanceState)
    // A copy rebuilt after its activity's recreation has lost the callback its opener gave, so it
    // goes.
    if (savedInstanceState != null) dismiss()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = PasswordVerificationFragmentBinding.inflate(inflater)
    .apply { binding = this }
    .root

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) = super.onViewCreated(view, savedInstanceState)
    .apply {
      // Listeners are attached after super.onViewCreated, once binding has been set in
      // onCreateView.
      binding.cancelButton.setOnClickListener(::onCancelClicked)
      binding.proceedButton.setOnClickListener(::onSubmitClicked)
    }
}
