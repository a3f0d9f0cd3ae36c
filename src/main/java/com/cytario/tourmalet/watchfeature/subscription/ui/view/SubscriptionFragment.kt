/*
 * Shows a subscription plan list and drives the purchase flow for the plans it shows. Injected
 * dependencies are set in onAttach before the view model is first read. The view model's LiveData
 * and flows feed the binding, the list controller, snackbars and an exit dialog. A restore result
 * carrying a token starts the billing flow, and a finished transaction is written to preferences.
 * A Custom Tabs service is bound while the fragment is started so links open in a Chrome tab.
 */
package com.cytario.tourmalet.watchfeature.subscription.ui.view

import app.ui.events.Button2
import app.ui.events.Selected
import subscription.PlusSubscribeButton as SubscribeButton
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
import androidx.navigation.fragment.navArgs
import app.billing4.BillingClientHelper
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import com.cytario.tourmalet.baseui.ui.views.widget.CustomActivityChromeTabHelper
import com.cytario.tourmalet.watchfeature.subscription.ui.epoxy.controllers.SubscriptionController
import app.binding.ListScreenBinding
import watch.feature.WatchFeatureProvider
import app.binding.image.hideKeyboardFromFragment
import fragmentext.openUrlInChromeTab
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import app.subscription2.SubscriptionFragmentArgs
import app.preferences.KeyValueStore
import config.remote.RemoteConfigReader
import spannable.setColor
import ui.subscription.SubscriptionState
import app.analytics4.UserInteractionEvent
import app.analytics4.log
import visibility.setVisible as show
import app.ui2.showSnackbar
import subscription.viewmodel.SubscriptionViewModel
import watchui.R

class SubscriptionFragment : Fragment() {

    /**
     * Set in onCreateView before the view is returned, so onViewCreated and every later handler
     * can read it.
     */
    private lateinit var binding: ListScreenBinding
    private val args: SubscriptionFragmentArgs by navArgs()
    private val chromeTabHelper: CustomActivityChromeTabHelper by lazy {
        CustomActivityChromeTabHelper()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory exists only after inject(this) in onAttach, so the view model must not be read
     * any earlier.
     */
    private val viewModel: SubscriptionViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var billingClient: BillingClientHelper

    @Inject
    lateinit var appPreferences: KeyValueStore

    @Inject
    lateinit var remoteConfig: RemoteConfigReader

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens before onCreate and onCreateView, both of which read injected fields
        // or the view model.
        WatchFeatureProvider
            .createFeature(
                application = requireActivity().application,
                fragmentManager = childFragmentManager,
                containerId = R.id.fragmentContainerView
            )
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, before any view exists, so a fragment recreated after a
        // configuration change logs the event again.
        logPurchaseEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ListScreenBinding.inflate(inflater).apply {
            // The view lifecycle owner lets the binding's LiveData stop updating when the view is
            // destroyed, while the fragment itself may live on.
            lifecycleOwner = viewLifecycleOwner
            setLoadingState(viewModel.observeServiceAvailable())
            setEnabledState(viewModel.observeRestorable())
            setEmptyState(viewModel.observeSelectable())
            setErrorState(viewModel.observeSelected())
            setLoadingState(viewModel.observeServiceAvailable())
            setText(buildTitleText())
        }.also {
            binding = it
        }.root
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unbind in onStop, so the service is held only between start and stop.
        chromeTabHelper.bindCustomTabsService(activity)
    }

    override fun onStop() {
        super.onStop()
        chromeTabHelper.unbindCustomTabsService(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller reports acknowledgment toggles and plan choices straight to the view
        // model, and its link taps go through openUrl.
        val controller = SubscriptionController(
            requireContext(),
            remoteConfig,
            viewModel::setAcknowledgment,
            viewModel::selectPlan,
            { url -> openUrl(url) }
        )
        binding.recyclerView.adapter = controller.adapter
        binding.setItem(viewModel)
        viewModel.observeRestored().observe(viewLifecycleOwner) {
            // Only a true value opens the dialog, and false is ignored.
            if (it) showExitDialog()
        }
        viewModel.observePackages().observe(viewLifecycleOwner) { data ->
            controller.setData(data)
        }
        // Packages are requested each time service availability emits true, never while it is
        // false; only those of the product alias asked for.
        viewModel.observeServiceAvailable().observe(viewLifecycleOwner) {
            if (it) viewModel.fetchPackages(
                args.pricePlan,
                args.productAliasName
            )
        }
        viewModel.observeRestoreResult().observe(viewLifecycleOwner) { result ->
            result.fold(
                onSuccess = { token ->
                    billingClient.launchSubscriptionFlow(
                        requireActivity(),
                        token,
                        args.productAliasName.orEmpty(),
                        args.videoId,
                        args.videoTitle
                    )
                },
                onFailure = {
                    binding.root.showSnackbar(
                        resources.getString(
                            R.string.subscriptionAcknowledgmentError
                        )
                    )
                }
            )
        }
        viewModel.observeErrorMessage().observe(viewLifecycleOwner) {
            // A null message is formatted as an empty string, so a snackbar still appears.
            binding.root.showSnackbar(
                resources.getString(
                    R.string.subscriptionErrorMessage,
                    it ?: ""
                )
            )
        }
        // Lets the billing helper report a started transaction back to the view model, which can
        // then move the pending state.
        billingClient.setOnStartedListener(viewModel::onSubscriptionTransactionStarted)
        // Reacts to transaction state changes while the fragment is observed
        ObserverImpl(viewLifecycleOwner, viewModel.getPendingState().onEach {
            // Done and Saving both hide the group, but only Done also records the purchase. Any
            // other state leaves the UI unchanged.
            when (it.uiState) {
                SubscriptionState.DoneState -> onSubscriptionTransactionDone()
                SubscriptionState.SavingState -> hideSubscriptionSaving()
                else -> Unit
            }
        }) { }
        binding.primaryButton.setOnClickListener {
            // The link comes from the remote config key passInformationURL each time the button is
            // tapped.
            openUrl(
                remoteConfig.getString("passInformationURL")
            )
        }
        setupToolbar()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            // The keyboard is hidden first so it does not stay open over the previous screen.
            hideKeyboardFromFragment()
            activity?.onBackPressed()
        }
    }

    private fun showExitDialog() {
        // The positive button leaves the screen the same way the toolbar does.
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.subscriptionDialogTitle))
            .setMessage(getString(R.string.subscriptionDialogMessage))
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                activity?.onBackPressed()
            }.create().show()
    }

    private fun buildTitleText(): SpannableString {
        return SpannableString(
            resources.getString(R.string.subscriptionRestrictionText)
        ).apply {
            // The important label string from resources is passed to setColor with red, so that
            // part of the restriction text stands out.
            setColor(
                resources.getString(R.string.subscriptionRestrictionImportantLabel),
                Color.RED
            )
        }
    }

    private fun onSubscriptionTransactionDone() {
        binding.group.show(false)
        // The preference write and keyboard hiding wait until the fragment is started, so a Done
        // state received in the background applies only on return.
        lifecycleScope.launchWhenStarted {
            markPurchaseComplete()
            hideKeyboardFromFragment()
        }
    }

    private fun hideSubscriptionSaving() {
        binding.group.show(false)
    }

    private fun openUrl(url: String?) {
        // Uses the session of the Custom Tabs service bound in onStart.
        openUrlInChromeTab(url, chromeTabHelper.session)
    }

    private fun markPurchaseComplete() {
        // Stored under the key purchaseComplete as true and never reset here.
        appPreferences.putBoolean("purchaseComplete", true)
    }

    private fun logPurchaseEvent() {
        // A null video id or title becomes an empty string, so every parameter has a non-null
        // value.
        val params =
            mapOf(
                "item_id" to (args.videoId ?: ""),
                "item_name" to (args.videoTitle ?: ""),
                "origin" to args.productAliasName.orEmpty()
            )
        log(
            UserInteractionEvent(
                SubscribeButton,
                Button2,
                Selected,
                params
            )
        )
    }
}
