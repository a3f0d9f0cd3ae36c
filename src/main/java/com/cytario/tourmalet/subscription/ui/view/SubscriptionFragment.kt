/*
 * Runs the subscription purchase screen. Dependencies are injected in onAttach, a screen-view
 * event is sent in onCreate, and the layout is bound to SubscriptionViewModel in onCreateView.
 * onViewCreated connects an Epoxy controller to the list and then observes the view model: once
 * billing is ready it requests a purchase for the navigation args' product and plan ids, and a
 * successful request launches the billing client's purchase flow. The billing client reports the
 * start of a transaction back to the view model, whose subscriptionState then drives the screen:
 * Completed stores a flag and leaves, while Cancelled hides the saving indicator. Links open in a
 * custom tab whose service is bound only between onStart and onStop.
 */
package com.cytario.tourmalet.subscription.ui.view

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navArgs
import com.cytario.analytics.constants.AnalyticsCategory
import com.cytario.analytics.constants.AnalyticsSource
import com.cytario.analytics.events.AnalyticsEvent
import com.cytario.analytics.events.AnalyticsTracker
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as AppConfigModule
import config.remote.RemoteConfigReader as RemoteConfig
import com.cytario.teide.infrastructure.extensions.observeIn
import app.preferences.KeyValueStore as AppPreferences
import app.configuration.ConfigModule as PersistenceModule
import visibility.setVisible
import app.ui2.showSnackbar
import com.cytario.tourmalet.base.billing.BillingClient
import com.cytario.tourmalet.base.di.AppModule
import com.cytario.tourmalet.baseui.extensions.navigateBack
import com.cytario.tourmalet.baseui.extensions.openInCustomTab
import com.cytario.tourmalet.baseui.ui.views.widget.CustomActivityChromeTabHelper
import com.cytario.tourmalet.subscription.R
import com.cytario.tourmalet.subscription.databinding.SubscriptionFragmentBinding
import com.cytario.tourmalet.subscription.di.SubscriptionComponent
import com.cytario.tourmalet.subscription.extensions.highlight
import com.cytario.tourmalet.subscription.telemetry.SubscriptionTelemetry
import com.cytario.tourmalet.subscription.ui.epoxy.controllers.SubscriptionController
import com.cytario.tourmalet.subscription.viewmodel.SubscriptionViewModel
import com.cytario.tourmalet.subscription.viewmodel.state.TransactionStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Subscription purchase fragment.
 *
 * @property viewModelFactory [ViewModelProvider.Factory]
 * @property billingClient [BillingClient]
 */
class SubscriptionFragment : Fragment() {

    /**
     * The factory is read only when the view model is first created, which happens in onCreateView
     * after onAttach has filled viewModelFactory. Reading viewModel before onAttach would hit an
     * uninitialized lateinit.
     */
    private val viewModel: SubscriptionViewModel by viewModels {
        viewModelFactory
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var billingClient: BillingClient

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var remoteConfig: RemoteConfig

    /**
     * Assigned in onCreateView. Every helper that reads it must run only after the view exists.
     */
    private lateinit var binding: SubscriptionFragmentBinding

    /**
     * Created on first use. onStart binds its service, onStop unbinds it, and openUrl passes its
     * session.
     */
    private val chromeTabHelper: CustomActivityChromeTabHelper by lazy {
        CustomActivityChromeTabHelper()
    }

    /**
     * Supplies productId and planId for the purchase request, and origin, itemId and itemName for
     * analytics and the billing flow.
     */
    private val args: SubscriptionFragmentArgs by navArgs()

    /**
     * Hides the saving indicator, stores the completed purchase and leaves the screen.
     */
    private fun onSubscriptionTransactionDone() {
        binding.subscriptionSaving.setVisible(false)
        // Storing the flag and navigating back run in a coroutine in the fragment's
        // lifecycleScope, so this work is tied to the fragment's lifecycle.
        lifecycleScope.launch {
            markPurchaseComplete()
            navigateBack()
        }
    }

    /**
     * Hides the saving indicator.
     */
    private fun hideSaving() {
        binding.subscriptionSaving.setVisible(false)
    }

    /**
     * Opens the given url in a custom tab.
     */
    private fun openUrl(url: String) {
        openInCustomTab(url, chromeTabHelper.session)
    }

    /**
     * Stores that a purchase has been completed.
     */
    private fun markPurchaseComplete() {
        // This fragment only ever writes true under this key.
        appPreferences.putBoolean("purchaseComplete", true)
    }

    /**
     * Sends the analytics event for this screen.
     */
    private fun trackScreenView() {
        // A null itemId or itemName is sent as an empty string, so no property value is null.
        // origin is passed unchanged.
        AnalyticsTracker.track(
            AnalyticsEvent(
                event = SubscriptionTelemetry,
                category = AnalyticsCategory.SUBSCRIPTION,
                source = AnalyticsSource.SUBSCRIPTION,
                properties = mapOf(
                    "item_id" to (args.itemId ?: ""),
                    "item_name" to (args.itemName ?: ""),
                    "origin" to args.origin,
                ),
            )
        )
    }

    /**
     * Navigates back when the toolbar navigation icon is clicked.
     */
    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }
    }

    /**
     * Shows a dialog that leaves the screen when confirmed.
     */
    private fun showExitDialog() {
        // Only a positive button is set, so dismissing the dialog keeps the user on the screen.
        // Confirming hands off to the activity's back handling.
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.subscription_stop_buying))
            .setMessage(getString(R.string.subscription_leave_warning))
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                activity?.onBackPressed()
            }
            .create()
            .show()
    }

    /**
     * Builds the about text with its restriction label shown in red.
     */
    private fun buildHighlightedText(): SpannableString {
        val description = SpannableString(resources.getString(R.string.subscription_abouttext))
        val descriptionHighlighted = resources.getString(R.string.subscriptionRestrictionImportantLabel)
        // The result of highlight is not used; description itself is returned, with the
        // restriction label passed for red marking.
        description.highlight(descriptionHighlighted, Color.RED)
        return description
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component is built from application-level modules and injects this fragment's
        // fields. This must happen before onCreateView reads viewModelFactory through viewModel.
        val application = requireActivity().application
        SubscriptionComponent
            .builder()
            .appModule(AppModule.provide(application))
            .appConfigModule(AppConfigModule.getConfigurationComponent(requireContext().applicationContext))
            .authenticationModule(AuthenticationModule.provideAuthComponent(application))
            .persistenceModule(PersistenceModule.create(application))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs again whenever the fragment is recreated, for example after a configuration change,
        // so one visit can send more than one event.
        trackScreenView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SubscriptionFragmentBinding.inflate(inflater).apply {
            // Giving the binding the view lifecycle owner lets the layout observe the view model's
            // LiveData and update when values change.
            lifecycleOwner = viewLifecycleOwner
            isBillingReady = this@SubscriptionFragment.viewModel.isBillingReady
            isLoading = this@SubscriptionFragment.viewModel.isLoading
            selectedDuration = this@SubscriptionFragment.viewModel.selectedDuration
            shouldDisplay = this@SubscriptionFragment.viewModel.shouldDisplay
            isBillingReady = this@SubscriptionFragment.viewModel.isBillingReady
            subscriptionAbouttext = buildHighlightedText()
        }

        this.binding = binding

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        chromeTabHelper.bindCustomTabService(activity)
    }

    override fun onStop() {
        super.onStop()
        chromeTabHelper.unbindCustomTabService(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        // The controller calls back into the view model to acknowledge the best-value item and to
        // change duration. Selecting a pass calls openUrl.
        val controller = SubscriptionController(
            context = context,
            remoteConfig = remoteConfig,
            recordBestValueAcknowledged = viewModel::userAcknowledged,
            selectDuration = viewModel::durationChanged,
            selectPass = ::openUrl
        )
        binding.epoxyRecyclerView.setAdapter(controller.adapter)
        binding.viewModel = viewModel

        // Only true values show the dialog; false is ignored.
        viewModel.exitDialogRequested.observe(viewLifecycleOwner) { shouldShow ->
            if (shouldShow) showExitDialog()
        }

        viewModel.subscriptionModels.observe(viewLifecycleOwner) { controller.setData(it) }

        // Each true emission requests a purchase with the args' product and plan ids. The request
        // can repeat if readiness turns true again or the view is recreated.
        viewModel.isBillingReady.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.requestPurchase(args.productId, args.planId)
            }
        }

        // purchaseRequest carries a Result. On success its value goes to the billing client
        // together with the activity and the args' origin, item id and item name.
        viewModel.purchaseRequest.observe(viewLifecycleOwner) { purchase ->
            purchase.onSuccess {
                billingClient.launchPurchaseFlow(
                    requireActivity(),
                    it,
                    args.origin,
                    args.itemId,
                    args.itemName
                )
            }.onFailure {
                // A failed request only shows a snackbar, and no purchase flow is launched.
                binding.root.showSnackbar(resources.getString(R.string.subscriptionAcknowledgmentError))
            }
        }

        viewModel.purchaseError.observe(viewLifecycleOwner) {
            // A null error is formatted into the message as an empty string.
            binding.root.showSnackbar(resources.getString(R.string.subscription_purchase_error, it ?: ""))
        }

        // The view model is told when the billing client starts a transaction, which feeds the
        // subscriptionState handled below.
        billingClient.setTransactionStartedListener(viewModel::onSubscriptionTransactionStarted)

        viewModel.subscriptionState
            .onEach { subscriptionState ->
                when (subscriptionState.transactionStatus) {
                    TransactionStatus.Completed -> onSubscriptionTransactionDone()
                    TransactionStatus.Cancelled -> hideSaving()
                }
            }
            .observeIn(viewLifecycleOwner)

        binding.footerAppLink.setOnClickListener {
            // The URL is read from remote config on each click, not when the view is created.
            openUrl(remoteConfig.getString("passInformationURL"))
        }

        setupToolbar()
    }
}
