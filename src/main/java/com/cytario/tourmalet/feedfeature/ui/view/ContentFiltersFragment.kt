/*
 * Shows one feed's content filters as a reorderable list in a bottom sheet and saves which filters
 * are selected. onAttach injects dependencies from a component built from the app, auth and config
 * modules, so the injected fields are set before onViewCreated first uses the lazy view model.
 * Every filter list the view model publishes is localized and bound to a fresh adapter. Drag moves
 * update only the adapter; the adapter's callback and onFiltersCommitted both save the selected
 * filter ids through the view model.
 */
package com.cytario.tourmalet.feedfeature.ui.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as AppConfigModule
import com.cytario.tourmalet.base.analytics.CustomEvents
import com.cytario.tourmalet.base.di.AppModule
import com.cytario.tourmalet.base.extensions.translate
import com.cytario.tourmalet.feedfeature.databinding.ContentFiltersBinding
import com.cytario.tourmalet.feedfeature.di.FeedFeatureComponent
import com.cytario.tourmalet.feedfeature.ui.adapters.FiltersAdapter
import com.cytario.tourmalet.feedfeature.ui.listeners.FilterListener
import com.cytario.tourmalet.feedfeature.ui.listeners.ItemMoveCallback
import com.cytario.tourmalet.feedfeature.ui.viewmodel.ContentFiltersViewModel
import com.cytario.tourmalet.lorvira.domain.entity.ContentFilter
import javax.inject.Inject

/** Manages feed filters for a specific feed */
class ContentFiltersFragment : BottomSheetDialogFragment(), FilterListener {

    @Inject lateinit var customEvents: CustomEvents
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Lazy because viewModelFactory is a lateinit filled in onAttach; reading the view model
     * before injection would throw UninitializedPropertyAccessException.
     */
    private val viewModel: ContentFiltersViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ContentFiltersViewModel::class.java]
    }

    private val args: ContentFiltersFragmentArgs by navArgs()
    lateinit var binding: ContentFiltersBinding
    private lateinit var adapter: FiltersAdapter
    /**
     * A single helper is created on the first setupAdapter; its ItemMoveCallback reports drags
     * back to this fragment through the FilterListener methods.
     */
    private val itemTouchHelper by lazy { ItemTouchHelper(ItemMoveCallback(this)) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FeedFeatureComponent.builder()
            .appModule(AppModule.provideApplication(requireActivity().application))
            .authenticationModule(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .appConfigModule(AppConfigModule.getConfigurationComponent(requireContext().applicationContext))
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ContentFiltersBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same feedId from the navigation args is passed again in updateFilters, so setup and
        // saving always target the same feed.
        viewModel.setup(args.feedId)

        // Each emission builds a new adapter from the latest list; one touch helper serves the view.
        viewModel.filters.observe(viewLifecycleOwner) { filters ->
            setupAdapter(filters)
        }
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun setupAdapter(filters: List<ContentFilter>) {
        // Localize
        val localizedFilters: List<ContentFilter> = filters.map {
            // Copies are made, so only the displayed names are translated; ids and selection flags
            // stay unchanged for saving.
            it.copy(displayName = translate(it.displayName, resources, context?.packageName))
        }.toMutableList()
        adapter = FiltersAdapter(localizedFilters, customEvents) { updateFilters(it) }
        binding.recyclerView.adapter = adapter
        // ItemTouchHelper ignores a repeat attach to the RecyclerView it already serves, so later
        // emissions do not stack handlers.
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Returning true accepts the move; the new order exists only in the adapter until
        // onFiltersCommitted saves it.
        adapter.moveItem(fromPosition, toPosition)
        return true
    }

    override fun onFiltersCommitted() {
        updateFilters(adapter.currentFilters())
    }

    // Saves the ids of the selected filters for this feed
    private fun updateFilters(filters: List<ContentFilter>) {
        // Order is kept: filters c (selected), b (unselected), a (selected) save as [c.id, a.id].
        val selectedFilters = filters.filter { it.selected }.map { it.id }
        viewModel.saveFilters(args.feedId, selectedFilters)
    }
}
