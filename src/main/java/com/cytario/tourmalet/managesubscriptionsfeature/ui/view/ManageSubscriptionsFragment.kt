/*
 * Shows a list of subscriptions and starts a billing purchase when the user picks one. onAttach
 * builds a dependency component and injects the view-model factory and billing client,
 * onCreateView inflates the data-binding layout, and onViewCreated wires the list, toolbar and
 * observers. A selection flows from the controller callback to viewModel.onSubscriptionSelected.
 * The view model answers through LiveData: purchaseEvent opens the purchase dialog, navigateEvent
 * leaves the screen, and errorMessage shows a snackbar.
 */
package com.cytario.tourmalet.managesubscriptionsfeature.ui.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.config2.ConfigurationHolder as AppConfigModule
import app.ui2.showSnackbar
import app.billing4.BillingClientHelper as BillingClient
import com.cytario.tourmalet.base.billing.BillingDialogs
import com.cytario.tourmalet.base.di.AppModule
import com.cytario.tourmalet.baseui.ui.views.BaseFragment
import com.cytario.tourmalet.coreapp.di.CoreAppModule
import com.cytario.tourmalet.managesubscriptionsfeature.R
import com.cytario.tourmalet.managesubscriptionsfeature.databinding.ManageSubscriptionsBinding
import com.cytario.tourmalet.managesubscriptionsfeature.di.ManageSubscriptionsComponentBuilder
import com.cytario.tourmalet.managesubscriptionsfeature.ui.controller.ManageSubscriptionsController
import com.cytario.tourmalet.managesubscriptionsfeature.ui.viewmodel.ManageSubscriptionsViewModel
import com.cytario.tourmalet.baseui.extensions.navigateBack
import com.cytario.tourmalet.baseui.extensions.setupToolbar

/**
 * Manage Subscriptions Fragment
 * Displays the subscriptions and handles the purchase flow
 */
class ManageSubscriptionsFragment : BaseFragment() {

    /**
     * Assigned by component.inject in onAttach; reading it earlier throws because it is lateinit.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var billingClient: BillingClient
    private lateinit var binding: ManageSubscriptionsBinding

    /**
     * Lazy so the factory is read on first use, after onAttach has injected it; the first access
     * here is in onCreateView.
     */
    private val viewModel: ManageSubscriptionsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ManageSubscriptionsViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built in onAttach so injection finishes before onCreateView touches viewModel.
        val component = ManageSubscriptionsComponentBuilder.create()
            .appModule(AppModule.provide(requireActivity().application))
            .coreAppModule(CoreAppModule.provide(requireActivity().application))
            .appConfigModule(AppConfigModule.getConfigurationComponent(requireContext().applicationContext))
            .build()
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.manage_subscriptions,
            container,
            false
        )
        // Ties binding observation to the view lifecycle, so isLoading updates reach the layout
        // and stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.isLoading = viewModel.isLoading
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup EpoxyController
        val controller = buildController()

        // Setup RecyclerView
        binding.recyclerView.setController(controller)
        // Vertical, not reversed: items appear top to bottom in the order passed to setData.
        binding.recyclerView.layoutManager = LinearLayoutManager(
            binding.recyclerView.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        // Draws a divider line between adjacent rows.
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                binding.recyclerView.context,
                DividerItemDecoration.VERTICAL
            )
        )

        // Setup Toolbar
        setupToolbar(binding.toolbar)

        // Observe subscriptions list
        viewModel.subscriptions.observe(viewLifecycleOwner) { subscriptions ->
            controller.setData(subscriptions)
        }

        // Observe navigation event
        viewModel.navigateEvent.observe(viewLifecycleOwner) {
            // Any emission leaves the screen; the emitted value is ignored.
            navigateBack()
        }

        // Observe purchase event to start the purchase flow
        viewModel.purchaseEvent.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled()?.let {
                // Runs only when contentIfNotHandled returns non-null, so a null result opens no
                // dialog; the id it returns is passed as productId, and the location string tags
                // where the purchase started.
                BillingDialogs.showPurchaseDialog(
                    billingClient = billingClient,
                    activity = requireActivity(),
                    productId = it,
                    productSubscriptionLocation = "manage_subscriptions"
                )
            }
        }

        // Observe error messages
        viewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            showErrorMessage(errorMessage)
        }
    }

    /**
     * Build the EpoxyController for the RecyclerView
     */
    private fun buildController(): ManageSubscriptionsController {
        // Each row action is forwarded unchanged to the view model, which decides whether to emit
        // a purchase event.
        return ManageSubscriptionsController(requireContext()) { actionType ->
            viewModel.onSubscriptionSelected(actionType)
        }
    }

    /**
     * Show error message to the user
     */
    private fun showErrorMessage(message: String) {
        binding.root.showSnackbar(resources.getString(R.string.tourmalet_error_code))
    }
}
