/*
 * Lets a user ask for their account to be deleted, with a confirmation dialog first, and then logs
 * them out. onCreate builds a Dagger component and injects the view model, so it must run before
 * onViewCreated reads the view model. The send button opens a confirmation dialog whose positive
 * button calls onDeleteConfirmed. The view model then publishes states on deleteAccountState, and
 * the observer turns them into a spinner, a success dialog or a snackbar. Confirming the success
 * dialog calls onDeleteSuccess, prepares the logout on the host NavigationActivity and navigates
 * along actionLogout.
 */
package com.cytario.tourmalet.app.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as ConfigurationsModule
import com.cytario.teide.resources.extensions.showSnackBar
import com.cytario.tourmalet.R
import com.cytario.tourmalet.app.databinding.FragmentDeleteAccountBinding
import com.cytario.tourmalet.app.di.DaggerDeleteAccountComponent
import com.cytario.tourmalet.app.domain.usecase.AccountUseCase
import com.cytario.tourmalet.app.domain.usecase.ErrorMessagesUseCase
import com.cytario.tourmalet.app.extensions.app
import app.di5.CoreComponentLocator as BaseDiModule
import com.cytario.tourmalet.baseui.extensions.setupToolbar
import com.cytario.tourmalet.baseui.ui.views.BaseFragment2
import com.cytario.tourmalet.app.ui.navigation.NavigationActivity
import javax.inject.Inject
import timber.log.Timber

class DeleteAccountFragment : BaseFragment2() {

    @Inject
    lateinit var deleteAccountViewModel: DeleteAccountViewModel

    /**
     * Assigned in onCreateView. Because it is lateinit, any read before that throws.
     */
    lateinit var binding: FragmentDeleteAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The generic and no-internet texts are resolved from resources here and passed in
            // through errorMessages. app()!! throws if app() returns null.
            DaggerDeleteAccountComponent.builder()
                .appComponent(app()!!.appComponent)
                .errorMessages(
                    ErrorMessagesUseCase(
                        resources.getString(R.string.error_generic),
                        resources.getString(R.string.messageNoInternetConnection),
                    )
                )
                .database(BaseDiModule.getCoreComponent(requireActivity().application))
                .authentication(AuthenticationModule.provideAuthComponent(requireActivity().application))
                .dataSources(AccountUseCase())
                .configurations(ConfigurationsModule.getConfigurationComponent(requireContext().applicationContext))
                .build()
                .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container, so the layout is not attached to a parent here. The root
        // becomes the fragment's view.
        binding = FragmentDeleteAccountBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed even though the fragment stays alive.
        deleteAccountViewModel.deleteAccountState.observe(viewLifecycleOwner, Observer {
            // When contentIfNotHandled returns null, the callback ends without changing any view.
            val state = it.contentIfNotHandled() ?: return@Observer
            // While loading, the send button is made invisible and the spinner shown; an invisible
            // button takes no clicks, so the request cannot be sent twice from here.
            if (state.isLoading) {
                binding.sendDeleteRequestBtn.visibility = View.INVISIBLE
                binding.loadingReset.visibility = View.VISIBLE
            } else {
                binding.sendDeleteRequestBtn.visibility = View.VISIBLE
                binding.loadingReset.visibility = View.INVISIBLE
            }

            if (state.isSuccess) {
                // If there is no context, the whole callback returns here, so an errorMessage in
                // the same state is not shown either.
                val context = context ?: return@Observer

                Timber.d("DeleteAccountFragment - Successful onViewCreated")
                AlertDialog.Builder(context)
                    .setTitle(getString(R.string.alertTitleSuccess))
                    .setMessage(getString(R.string.alertMessageAccountSuccessfullyMarkedForDeletion))
                    .setPositiveButton(getString(R.string.buttonTitleOK)) { _, _ ->
                        deleteAccountViewModel.onDeleteSuccess()
                        (activity as NavigationActivity).prepareLogout()
                        // The cast requires the host to be NavigationActivity; any other host
                        // throws ClassCastException before this navigation runs.
                        findNavController().navigate(R.id.actionLogout)
                    }.create().show()
            }

            // A non-null errorMessage is shown as a snackbar on the root constraint layout,
            // independent of the loading and success flags.
            state.errorMessage?.let { errorMessage ->
                showSnackBar(
                    view = binding.deleteAccountConstraint,
                    message = errorMessage
                )
            }
        })

        setupToolbar(binding.toolbar)

        // The click only asks for confirmation. Nothing reaches the view model until the positive
        // button is pressed.
        binding.sendDeleteRequestBtn.setOnClickListener {
            activity?.let { currentActivity ->

                Timber.d("DeleteAccountFragment - AlertDialog onViewCreated")
                // The negative button's empty listener just lets the dialog close with no further
                // action.
                AlertDialog.Builder(currentActivity)
                    .setTitle(getString(R.string.alertTitleAccountDeletion))
                    .setMessage(getString(R.string.alertMessageAccountDeletion))
                    .setPositiveButton(getString(R.string.buttonTitleConfirmAccountDeletion)) { _, _ ->
                        deleteAccountViewModel.onDeleteConfirmed()
                    }
                    .setNegativeButton(
                        getString(R.string.buttonTitleCancel),
                        { _, _ -> }
                    )
                    .create().show()
            }
        }
    }
}
