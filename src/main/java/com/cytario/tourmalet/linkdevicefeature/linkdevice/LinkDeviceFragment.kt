/*
 * Runs the device-linking screen, where the user types a code and sees a dialog with the outcome.
 * onCreateView first injects the view model factory through Dagger and then inflates a data-bound
 * layout wired to the view model. onViewCreated sets up the toolbar and turns each linking result
 * into a success flag and a message string for the dialog. Each onResume focuses the code field,
 * opens the keyboard and makes the keyboard action press the submit button. From the dialog, the
 * user either leaves after a success or clears the code to try again.
 */
package com.cytario.tourmalet.linkdevicefeature.linkdevice

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.auth.injection.AuthComponentResolver
import androidx.navigation.fragment.NavHostFragment
import app.config2.ConfigurationHolder
import databinding.LinkDeviceBinding
import com.cytario.tourmalet.baseui.extensions.hideKeyboard
import com.cytario.tourmalet.baseui.extensions.navigateBack
import app.binding.image.showThisEditTextKeyboard as showKeyboard
import javax.inject.Inject
import linkdevice2.DaggerLinkDeviceComponent
import linking.LinkingResult
import linkdeviceresources.R
import linkdevice.ui.LinkDeviceViewModel
import app.di8.AppComponentFactory
import app.country.setSpanSafely

class LinkDeviceFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The viewModels factory lambda reads viewModelFactory on first access, so that access must
     * come after the injection in onCreateView.
     */
    private val viewModel: LinkDeviceViewModel by viewModels { viewModelFactory }
    /**
     * Set in onCreateView; onViewCreated and onResume both use it, so they depend on that order.
     */
    lateinit var binding: LinkDeviceBinding

    private fun setupToolbar(toolbar: Toolbar) {
        toolbar.setNavigationOnClickListener {
            // The keyboard is hidden before navigating up, so it does not stay open over the
            // previous screen.
            hideKeyboard()
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    /**
     * The pair holds the success flag and a string resource for the message. For example, (false,
     * R.string.error_expired) gives the error icon, the error title and the expired text.
     */
    private fun showDialog(status: Pair<Boolean, Int>) {
        val (success, msg) = status
        AlertDialog.Builder(requireContext())
            .setIcon(if (success) R.drawable.ic_success else R.drawable.ic_error)
            .setTitle(
                SpannableString(getString(if (success) R.string.link_success_title else R.string.link_error_title))
                    .apply { setSpanSafely(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            )
            .setMessage(getString(msg))
            // On success leave the screen, otherwise reset the entered code for a retry
            .setPositiveButton(getString(R.string.ok)) { _, _ -> if (success) navigateBack() else viewModel.clearCode() }
            .create()
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection runs before the binding is inflated because the binding reads the view model,
        // which needs the factory.
        DaggerLinkDeviceComponent.builder()
            .setContext(requireContext())
            .setUserComponent(AuthComponentResolver.provideAuthComponent(requireActivity().application))
            .setAppComponent(ConfigurationHolder.getConfigurationComponent(requireContext()))
            .setPlayerComponent(AppComponentFactory.buildComponent(requireActivity().application))
            .build()
            .inject(this)
        binding = LinkDeviceBinding.inflate(inflater).apply {
            // A lifecycle owner is needed for LiveData expressions in the layout to update the
            // views.
            lifecycleOwner = this@LinkDeviceFragment
            viewModel = this@LinkDeviceFragment.viewModel
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so focus and keyboard come back after returning to this
        // screen, and the editor listener is set again each time.
        binding.codeInput.apply {
            requestFocus()
            showKeyboard()
            // Any editor action triggers submit, and the listener returns performClick's result to
            // report whether the action was handled.
            setOnEditorActionListener { _, _, _ ->
                binding.submit.performClick()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar)
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed
        // and is not registered twice.
        viewModel.getResult().observe(viewLifecycleOwner) { res ->
            showDialog(
                if (res.valid) true to R.string.link_success
                else false to when (res.error) {
                    LinkingResult.LinkingError.InvalidCodeError -> R.string.error_invalid_code
                    LinkingResult.LinkingError.AlreadyApprovedError -> R.string.error_already_approved
                    LinkingResult.LinkingError.ExpiredError -> R.string.error_expired
                    // An invalid result with a null error gets the same generic message as
                    // unauthorized and unknown errors. The when is an expression with no else
                    // branch, so a new error case will not compile until it is mapped here.
                    LinkingResult.LinkingError.UnauthorizedError, LinkingResult.LinkingError.UnknownError, null -> R.string.error_unknown
                }
            )
        }
    }
}
