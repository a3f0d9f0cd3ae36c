/*
 * Lets a user request a copy of their data after a yes/no confirmation, and returns to the
 * previous screen once the request succeeds. onCreate builds a Dagger component and injects the
 * view model, so it must run before onViewCreated uses it. Confirming the dialog calls
 * onRequestConfirmed. The view model's requestDataState drives the spinner, a success dialog or an
 * error snackbar. Unlike the deletion screen, the state is used directly with no one-time
 * unwrapping.
 */
package com.cytario.tourmalet.app.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as ConfigurationsModule
import com.cytario.teide.resources.extensions.showSnackBar
import com.cytario.tourmalet.R
import com.cytario.tourmalet.app.databinding.FragmentRequestUserDataBinding
import com.cytario.tourmalet.app.di.DaggerRequestUserDataComponent
import com.cytario.tourmalet.app.domain.usecase.ErrorMessagesUseCase as RequestUserDataUseCase
import com.cytario.tourmalet.app.domain.usecase.RequestUserDataDataSourceUseCase
import com.cytario.tourmalet.app.extensions.app
import app.di5.CoreComponentLocator as BaseDiModule
import com.cytario.tourmalet.baseui.extensions.setupToolbar
import com.cytario.tourmalet.baseui.ui.views.BaseFragment2
import javax.inject.Inject
import timber.log.Timber

class RequestUserDataFragment : BaseFragment2() {

    @Inject
    lateinit var requestUserDataViewModel: RequestUserDataViewModel

    /**
     * Assigned in onCreateView. Because it is lateinit, reading it earlier throws.
     */
    private lateinit var binding: FragmentRequestUserDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The error texts come from resources and are passed in through errorMessages.
            // RequestUserDataDataSourceUseCase is supplied through useCases. app()!! throws if
            // app() returns null.
            DaggerRequestUserDataComponent.builder()
                .appComponent(app()!!.appComponent)
                .errorMessages(
                    RequestUserDataUseCase(
                        resources.getString(R.string.error_generic),
                        resources.getString(R.string.messageNoInternetConnection)
                    )
                )
                .database(BaseDiModule.getCoreComponent(requireActivity().application))
                .authentication(AuthenticationModule.provideAuthComponent(requireActivity().application))
                .configurations(ConfigurationsModule.getConfigurationComponent(requireContext().applicationContext))
                .useCases(RequestUserDataDataSourceUseCase())
                .build()
                .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentRequestUserDataBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view's lifecycle, so the observer goes away with the view.
        requestUserDataViewModel.requestDataState.observe(viewLifecycleOwner, Observer {
            // Every delivered state is applied as is; there is no check that it was already
            // handled.
            val state = it
            // While loading, the send button is invisible and so takes no clicks, which blocks a
            // second request from this button.
            if (state.isLoading) {
                binding.sendRequestBtn.visibility = View.INVISIBLE
                binding.loadingReset.visibility = View.VISIBLE
            } else {
                binding.sendRequestBtn.visibility = View.VISIBLE
                binding.loadingReset.visibility = View.INVISIBLE
            }

            if (state.isSuccess) {
                // Without a context the callback stops here, which also skips any errorMessage in
                // the same state.
                val context = context ?: return@Observer

                Timber.d("ReportingFragment - Successful, onViewCreated")
                AlertDialog.Builder(context)
                    .setTitle(getString(R.string.alertTitleSuccess))
                    .setMessage(getString(R.string.alertMessageDisclosureReceived))
                    .setPositiveButton(getString(R.string.buttonTitleOK)) { _, _ ->
                        activity?.onBackPressed()
                    }.create().show()
            }

            // An error appears as a snackbar on the root constraint layout regardless of the
            // loading or success flags.
            state.errorMessage?.let { errorMessage ->
                showSnackBar(
                    view = binding.requestDataConstraint,
                    message = errorMessage
                )
            }
        })

        setupToolbar(binding.toolbar)

        // The click opens only the confirmation. The request starts when "Yes" calls
        // onRequestConfirmed, and "No" just closes the dialog.
        binding.sendRequestBtn.setOnClickListener {
            activity?.let { currentActivity ->

                Timber.d("ReportingFragment - AlertDialog, onViewCreated")
                AlertDialog.Builder(currentActivity)
                    .setTitle(getString(R.string.settingsRequestDataTitle))
                    .setMessage(getString(R.string.request_data_request_confirmation))
                    .setPositiveButton(getString(R.string.buttonTitleYes)) { _, _ ->
                        requestUserDataViewModel.onRequestConfirmed()
                    }
                    .setNegativeButton(
                        getString(R.string.buttonTitleNo),
                        { _, _ -> }
                    )
                    .create().show()
            }
        }
    }
}
