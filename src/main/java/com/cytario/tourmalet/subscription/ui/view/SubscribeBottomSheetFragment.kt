/*
 * Shows subscription cards in a bottom sheet dialog that opens expanded at a fixed share of the
 * screen height. onAttach injects the view model factory, and the lazily created
 * SubscribeViewModel needs that factory, so injection must run before any view model access.
 * onCreateView inflates the binding, and onViewCreated feeds the view model's card list into an
 * Epoxy controller. Card actions come back through navigateTo, which turns purchase destinations
 * into navigation built from card data and this fragment's arguments.
 */
package com.cytario.tourmalet.subscription.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as AppConfigModule
import app.configuration.ConfigModule as PersistenceModule
import com.cytario.tourmalet.app.ui.menu.MenuNavigator
import com.cytario.tourmalet.base.di.AppModule
import com.cytario.tourmalet.navigation.model.NavDirections
import com.cytario.tourmalet.navigation.utils.observeNavigation
import com.cytario.tourmalet.subscription.SubscriptionLayouts
import com.cytario.tourmalet.subscription.databinding.SubscribeBottomSheetFragmentBinding
import com.cytario.tourmalet.subscription.di.SubscriptionComponent
import com.cytario.tourmalet.subscription.ui.epoxy.controllers.SubscriptionCardsController
import com.cytario.tourmalet.subscription.viewmodel.SubscribeViewModel
import javax.inject.Inject

internal class SubscribeBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Supplies planId, offerId and source, which are forwarded unchanged on every purchase
     * navigation.
     */
    val navArgs: SubscribeBottomSheetFragmentArgs by navArgs()

    /**
     * Created on first use with the injected factory, so reading it before onAttach has run would
     * hit the uninitialized lateinit factory.
     */
    private val viewModel: SubscribeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SubscribeViewModel::class.java)
    }

    private lateinit var binding: SubscribeBottomSheetFragmentBinding

    @Suppress("LateinitUsage")
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        return BottomSheetDialog(requireContext(), theme).apply {
            // The binding is read only once the dialog shows, which happens after onCreateView has
            // assigned it.
            setOnShowListener {
                val sheetContainer = binding.sheetContainer
                val bottomSheetBehavior = BottomSheetBehavior.from(sheetContainer)

                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior.isFitToContents = true

                val displayMetrics = DisplayMetrics()
                requireActivity().windowManager?.defaultDisplay?.getMetrics(displayMetrics)

                // Sheet takes up most of the screen height
                sheetContainer.layoutParams.height = (displayMetrics.heightPixels * 0.84f).toInt()
                // requestLayout applies the new height; on a display 2000 pixels tall, the sheet
                // becomes 1680 pixels high.
                sheetContainer.requestLayout()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds the dependency graph from application-level modules and fills viewModelFactory
        // before onCreateView first touches the view model.
        SubscriptionComponent.builder()
            .appModule(AppModule.provide(requireActivity().application))
            .appConfigModule(AppConfigModule.getConfigurationComponent(requireContext().applicationContext))
            .authenticationModule(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .persistenceModule(PersistenceModule.create(requireActivity().application))
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, SubscriptionLayouts.subscribeBottomSheet, container, false)
        // Lets lifecycle-aware values bound in the layout update on their own.
        binding.lifecycleOwner = this
        binding.isLoading = viewModel.isLoading
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Receives navigateTo as its callback for NavDirections that come from the cards.
        val controller = SubscriptionCardsController(
            requireContext(),
            ::navigateTo
        )
        binding.cardList.adapter = controller.adapter
        // Observed with the view's lifecycle, so each new card list reaches the controller only
        // while the view exists.
        viewModel.cards.observe(viewLifecycleOwner, controller::setData)
    }

    private fun navigateTo(subscriptionNavDirection: NavDirections) {
        // The action returns true for every destination, but only a Purchase destination leads to
        // a navigation call; other destinations cause no navigation here.
        observeNavigation(
            fragment = this,
            source = subscriptionNavDirection,
            subject = viewModel.navigationEvents,
            action = { destination ->
                if (destination is NavDirections.Purchase) {
                    // Product id and entitlement source come from the chosen destination, while
                    // plan, offer and source come from this fragment's arguments.
                    findNavController().navigate(
                        MenuNavigator.toDirections(
                            productId = destination.productId,
                            planId = navArgs.planId,
                            entitlementSource = destination.source,
                            offerId = navArgs.offerId,
                            source = navArgs.source
                        )
                    )
                }
                true
            }
        )
    }

    companion object
}
