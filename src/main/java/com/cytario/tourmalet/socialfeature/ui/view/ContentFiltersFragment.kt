/*
 * A bottom sheet that lists a user's content filters, lets the user toggle them and drag them into
 * a new order, and saves the selected filter ids through a view model. onAttach runs the Dagger
 * injection before the lazily created view model is first used in onViewCreated. onViewCreated
 * asks for the filters of the navigation argument's firebaseUserId and rebuilds the list on every
 * LiveData emission. A toggle callback or the end of a drag sends the selected ids, in list order,
 * back to the view model.
 */
package com.cytario.tourmalet.socialfeature.ui.view

import ui.binding.SettingsAdapter
import analytics.CustomEvents
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import app.auth.injection.AuthComponentResolver
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.config2.ConfigurationHolder
import app.di5.CoreComponentLocator
import app.ui.binding.AppBarListBinding
import app.di16.ContentFiltersComponent as DaggerContentFiltersComponent
import app.filters2.ContentFilter
import javax.inject.Inject
import app.inject.social.ContentFiltersFragmentArgs
import app.ui.reorder.ReorderListener
import app.ui.reorder.ReorderTouchCallback
import app.country.resolveResourceString
import feed.viewmodel.ContentFiltersViewModel

class ContentFiltersFragment : BottomSheetDialogFragment(), ReorderListener {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var customEvents: CustomEvents
    lateinit var binding: AppBarListBinding
    private lateinit var adapter: SettingsAdapter
    private var touchHelper: ItemTouchHelper? = null
    /**
     * Despite its name, this holds the navigation arguments, which supply firebaseUserId.
     */
    private val filterViewModel: ContentFiltersFragmentArgs by navArgs<ContentFiltersFragmentArgs>()

    /**
     * The view model is lazy because viewModelFactory is only injected in onAttach, and reading it
     * earlier would throw.
     */
    private val viewModel: ContentFiltersViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[ContentFiltersViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds the component from the core, auth and configuration components plus this context,
        // then fills the @Inject fields.
        DaggerContentFiltersComponent.newBuilder()
            .coreComponent(
                CoreComponentLocator.getCoreComponent(
                    requireActivity().application
                )
            )
            .authComponent(
                AuthComponentResolver.provideAuthComponent(
                    requireActivity().application
                )
            )
            .appComponent(
                ConfigurationHolder.getConfigurationComponent(
                    requireContext().applicationContext
                )
            )
            .context(
                requireContext()
            )
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AppBarListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fetch comes before the observe, and any value emitted later is still delivered once
        // the observer is registered.
        viewModel.fetchContentFilters(filterViewModel.firebaseUserId)
        viewModel.contentFilters.observe(viewLifecycleOwner) { filters ->
            bindFilters(filters)
        }
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    private fun bindFilters(filters: List<ContentFilter>) {
        // Each display name is replaced by its resolved resource string. The context packageName
        // is null if the fragment is not attached.
        val contentFilters = filters.map {
            it.copy(
                displayName = it.displayName.resolveResourceString(
                    resources,
                    context?.packageName
                )
            )
        }.toMutableList()
        // A fresh adapter is created on each emission, so any reorder not yet saved is replaced by
        // the emitted order.
        adapter = SettingsAdapter(contentFilters, customEvents) {
            applySelectedFilters(it)
        }
        binding.recyclerView.adapter = adapter
        // One ItemTouchHelper is reused across emissions, and attaching it again to the same
        // RecyclerView does nothing.
        val helper = touchHelper
            ?: ItemTouchHelper(ReorderTouchCallback(this@ContentFiltersFragment)).also { touchHelper = it }
        helper.attachToRecyclerView(binding.recyclerView)
    }

    private fun applySelectedFilters(filters: List<ContentFilter>) {
        // For filters [A selected, B not, C selected], this sends [A.id, C.id].
        val filterIds = filters.filter { it.selected }.map { it.id }
        viewModel.updateUserContentFilters(filterViewModel.firebaseUserId, filterIds)
    }

    override fun onDragEnd() {
        // Relies on adapter being set, which holds because drags only start after bindFilters has
        // attached the helper.
        applySelectedFilters(adapter.list)
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int): Boolean {
        // This changes only the adapter's order; saving waits for onDragEnd.
        adapter.moveItem(fromPosition, toPosition)
        return true
    }
}
