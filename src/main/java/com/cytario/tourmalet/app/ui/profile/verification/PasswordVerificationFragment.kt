package com.cytario.tourmalet.app.ui.profile.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding2.PasswordVerificationFragmentBinding
import com.cytario.tourmalet.baseui.extensions.hideKeyboard as dismissKeyboard

/**
 * Confirm passes the password as typed, which may be empty, and either button dismisses the
 * dialog.
 */
class PasswordVerificationFragment(
    // The default gives the no-argument constructor that the fragment manager rebuilds this with.
    val reauthenticate: (password: String) -> Unit = {}
) : DialogFragment() {

    lateinit var binding: PasswordVerificationFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy rebuilt after its activity's recreation has lost the callback its opener gave, so
        // it goes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PasswordVerificationFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelButton.setOnClickListener {
            dismissKeyboard()
            dismiss()
        }
        // The callback runs before dismiss, while the view and its text still exist.
        binding.proceedButton.setOnClickListener {
            reauthenticate(binding.passwordField.text.toString())
            dismissKeyboard()
            dismiss()
        }
    }
}
