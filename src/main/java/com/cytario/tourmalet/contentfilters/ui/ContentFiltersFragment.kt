/*
 * Shows a bottom sheet listing the content filters for the order in the navigation arguments, lets
 * the user drag them into a new order, and saves the ids of the selected ones. onAttach injects
 * the factory and tracker, onCreateView inflates the binding, and onActivityCreated asks the view
 * model to load filters and observes the result. Each emitted list is localized and placed in a
 * fresh adapter, with drag support attached. Drag moves come back through onItemMoved, and
 * onApplyFilters saves the selection in the adapter's current order.
 */
package com.cytario.tourmalet.contentfilters.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as ConfigurationsModule
import com.cytario.tourmalet.base.analytics.AnalyticsTracker
import com.cytario.tourmalet.base.extensions.toLocalizedString
import com.cytario.tourmalet.contentfilters.ContentFilterLayoutIds
import com.cytario.tourmalet.contentfilters.databinding.ContentFiltersBinding
import com.cytario.tourmalet.contentfilters.di.ContentFiltersComponent
import com.cytario.tourmalet.contentfilters.utils.FilterDragCallback
import com.cytario.tourmalet.contentfilters.utils.FilterReorderListener
import com.cytario.tourmalet.contentfilters.utils.FiltersAdapter
import com.cytario.tourmalet.coreapp.di.CoreAppModule
import com.cytario.tourmalet.lorvira.domain.entity.ContentFilter
import javax.inject.Inject

class ContentFiltersFragment : BottomSheetDialogFragment(), FilterReorderListener {

    /**
     * Set by the injection in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var customEvents: AnalyticsTracker

    lateinit var binding: ContentFiltersBinding
    private lateinit var adapter: FiltersAdapter
    /**
     * Built once, so every emission re-attaches the same helper, and ItemTouchHelper ignores a
     * repeat attach to the same RecyclerView.
     */
    private val touchHelper by lazy { ItemTouchHelper(FilterDragCallback(this)) }
    private val args: ContentFiltersFragmentArgs by navArgs()

    /**
     * Lazy, so the injected factory is only read on first use, after onAttach has run.
     */
    private val viewModel: ContentFiltersViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ContentFiltersViewModel::class.java]
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.loadFilters(args.orderId)
        // Each emission replaces the adapter, so the list shown always matches the latest data.
        viewModel.filters.observe(viewLifecycleOwner) { filters ->
            // Display names are resolved against the app's string resources
            adapter = FiltersAdapter(
                filters.map {
                    // copy leaves the view model's entities unchanged; context is null once
                    // detached, so the package name may be null.
                    it.copy(
                            displayName = it.displayName.toLocalizedString(resources, context?.packageName))
                }.toMutableList(),  customEvents, ::saveSelectedFilters)
            binding.filtersList.adapter = adapter
            touchHelper.attachToRecyclerView(binding.filtersList)
        }

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun saveSelectedFilters(list: List<ContentFilter>) {
        // For filters [a selected, b, c selected] this saves [a.id, c.id] in list order.
        viewModel.saveFilters(args.orderId, list.filter { it.selected }.map { it.id})
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach, so requireActivity and requireContext are valid here.
        ContentFiltersComponent.builder()
            .coreAppModule(CoreAppModule.create(requireActivity().application))
            .authenticationModule(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .configurationsModule(ConfigurationsModule.getConfigurationComponent(requireContext().applicationContext))
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            ContentFilterLayoutIds.contentFilters,
            container,
            false
        )
        binding.fragment = this
        // Whether the layout shows as a dialog comes from the navigation arguments.
        binding.isDialog = args.isDialog

        return binding.root
    }

    /**
     * Reorders the adapter's list and always reports the move as accepted.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int): Boolean {
        adapter.moveItem(fromPosition, toPosition)
        return true
    }

    override fun onApplyFilters() {
        // adapter.filters holds the dragged order, so the saved ids follow the order on screen.
        saveSelectedFilters(adapter.filters)
    }
}
