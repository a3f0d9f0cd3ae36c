/*
 * Shows the bookmark list in a RecyclerView whose controller is fed from the view model, and shows
 * a message when a bookmark operation fails. onCreateView must run first, because it injects the
 * view model factory and inflates the binding. onActivityCreated relies on both when it wires up
 * the controller and starts observing. The controller gets navigateUser as a callback, so taps on
 * items use the same routing. Detail directions go to the navigation controller and default ones
 * to the base class.
 */
package com.cytario.tourmalet.bookmarksfeature.bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as ConfigurationsModule
import com.cytario.tourmalet.base.extensions.observe
import com.cytario.tourmalet.base.extensions.observeEvent
import com.cytario.tourmalet.base.utils.RequestStatus
import com.cytario.tourmalet.basefeedui.extensions.addSpacingDecoration
import com.cytario.tourmalet.baseui.extensions.showMessage
import com.cytario.tourmalet.baseui.ui.view.widget.RefreshablePage
import com.cytario.tourmalet.baseui.ui.views.BaseFragment
import com.cytario.tourmalet.bookmarksfeature.R
import com.cytario.tourmalet.bookmarksfeature.databinding.FragmentBookmarksBinding
import com.cytario.tourmalet.bookmarksfeature.di.BookmarksComponent
import com.cytario.tourmalet.bookmarksfeature.epoxy.BookmarksController
import com.cytario.tourmalet.coreapp.di.CoreAppModule
import com.cytario.tourmalet.navigation.model.NavDirections
import javax.inject.Inject

/**
 * This Fragment represents a page which displays the list of bookmarks.
 *
 * See the [BookmarksViewModel] class for the code which prepares the data for
 * this View to observe.
 *
 */
class BookmarksFragment : BaseFragment(), RefreshablePage {

    /**
     * Set by inject in onCreateView; touching viewModel before that fails because this lateinit is
     * still uninitialised.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreateView and used by scrollToTop and onActivityCreated, so neither may run
     * before the view exists.
     */
    lateinit var binding: FragmentBookmarksBinding

    /**
     * Created on first access, which happens in onActivityCreated after injection, and scoped to
     * this fragment through ViewModelProvider.
     */
    private val viewModel: BookmarksViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(BookmarksViewModel::class.java)
    }

    private fun displayBookmarkOperationResult(result: RequestStatus<Unit>) {
        // Only a Failure gives feedback; success and any other status pass without a message.
        if (result is RequestStatus.Failure) {
            val errorMessage = resources.getString(R.string.bookmarkOperationUnsuccessful)
            showMessage(errorMessage)
        }
    }
    
    override fun navigateUser(direction: NavDirections) {
        // Stays null for Default, which the base class handles itself, so navigate below runs only
        // for a mapped direction such as ToDetail with its id.
        var navDirections: androidx.navigation.NavDirections? = null
        when (direction) {
            is NavDirections.ToDetail -> navDirections =
                BookmarksFragmentDirections.actionToDetail(direction.id)

            is NavDirections.Default -> {
                super.navigateUser(direction)
            }
        }
        if (navDirections != null) {
            findNavController().navigate(navDirections)
        }
    }

    override fun scrollToTop() {
        binding.recyclerView.x1(0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // navigateUser is passed as a function reference, so navigation started from list items
        // goes through this fragment's routing.
        val controller = BookmarksController(viewModel, resources, ::navigateUser)

        binding.recyclerView.apply {
            setController(controller)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addSpacingDecoration(R.dimen.bookmarksItemSpacing)
        }

        // Each new bookmark list from the view model is handed to the controller; the list changes
        // only through this observation.
        observe(viewModel.getBookmarks(), controller::setData)

        // Operation statuses arrive as events and go to displayBookmarkOperationResult, which
        // reacts only to failures.
        observeEvent(viewModel.getBookmarkOperationStatus(), ::displayBookmarkOperationResult)
    }

    /**
     * Inflate this Fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Builds the dependency graph from application-level modules and injects this fragment;
        // this has to happen before onActivityCreated reads viewModelFactory.
        BookmarksComponent.builder()
            .coreAppModule(CoreAppModule.provide(requireActivity().application))
            .authenticationModule(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .configurationsModule(
                ConfigurationsModule.getConfigurationComponent(
                    requireContext().applicationContext
                )
            )
            .build()
            .inject(this)
        // Inflated without the container, so the root is not attached here, and the fragment
        // framework adds the returned view.
        binding = FragmentBookmarksBinding.inflate(inflater)
        return binding.root
    }

    companion object {

        /**
         * Create a new instance of this Fragment.
         *
         * @returns A new instance of [BookmarksFragment].
         */
        fun newInstance(): BookmarksFragment {
            // Takes no arguments, so the fragment is created without an arguments bundle.
            return BookmarksFragment()
        }
    }
}
