/*
 * Shows the user's bookmarked articles in an Epoxy-driven RecyclerView with pull-to-refresh.
 * onAttach injects the view model factory through a ProfileComponent, and onCreate starts the
 * first load. onViewCreated wires the refresh gesture, the controller and the state observer.
 * Every emitted BookmarkState stops the refresh spinner and is handed to the controller. A
 * bookmark click becomes a NavDirections value and navigates to that article, and ScrollToTop lets
 * a caller jump the list back to its first row.
 */
package com.cytario.tourmalet.feature.profilefeature.view.bookmarks.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import app.configuration.ConfigModule as PersistenceModule
import com.cytario.tourmalet.base.di.AppModule
import com.cytario.tourmalet.baseui.extensions.applySpacing
import com.cytario.tourmalet.baseui.ui.views.widget.scroll.ScrollToTop
import com.cytario.tourmalet.coreapp.di.CoreAppModule
import com.cytario.tourmalet.feature.profilefeature.ProfileDimensions
import com.cytario.tourmalet.feature.profilefeature.ProfileResources
import com.cytario.tourmalet.feature.profilefeature.databinding.BookmarksBinding
import com.cytario.tourmalet.feature.profilefeature.di.ProfileComponent
import com.cytario.tourmalet.feature.profilefeature.view.bookmarks.ui.epoxy.BookmarksController
import com.cytario.tourmalet.feature.profilefeature.view.bookmarks.viewmodel.BookmarksViewModel
import com.cytario.tourmalet.feature.profilefeature.view.bookmarks.viewmodel.state.BookmarkState
import com.cytario.tourmalet.navigation.model.NavDirections
import javax.inject.Inject

class BookmarksFragment : Fragment(), ScrollToTop {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is read lazily, so it must be injected in onAttach before onCreate calls
     * getBookmarks.
     */
    private val viewModel: BookmarksViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BookmarksBinding

    lateinit var controller: BookmarksController

    override fun onAttach(context: Context) {
        super.onAttach(context)

        ProfileComponent.builder()
            .appModule(AppModule.provide(requireActivity().application))
            .coreAppModule(CoreAppModule.provide(requireActivity().application))
            .persistenceModule(PersistenceModule.create(requireActivity().application))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading here, not in onViewCreated, fetches once per fragment instance rather than once
        // per view recreation.
        viewModel.getBookmarks()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BookmarksBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefresh.apply {
            setColorSchemeColors(ContextCompat.getColor(requireContext(), ProfileResources.primary))
            setOnRefreshListener {
                refreshBookmarks()
            }
        }

        // Rebuilt for each new view. Retry calls getBookmarks directly, while the swipe gesture
        // goes through refresh.
        controller = BookmarksController(
            resources = resources,
            onBookmarkClicked = this::navigate,
            onRetryClicked = viewModel::getBookmarks
        )

        binding.recyclerView.apply {
            setController(controller)
            layoutManager = LinearLayoutManager(context)
            applySpacing(ProfileDimensions.spacing)
        }

        // Registers onHandleBookmarkState against viewModel.state using the view's lifecycle
        // owner, which is recreated along with each view.
        ObserverImpl(viewLifecycleOwner, viewModel.state, ::onHandleBookmarkState)
    }

    /**
     * Navigation Management
     */

    private fun navigate(navDirections: NavDirections) {
        // Only BookmarkSelected is handled here; any other NavDirections value does nothing.
        when (navDirections) {
            is NavDirections.BookmarkSelected -> findNavController().navigate(
                BookmarksFragmentDirections.openArticle(navDirections.articleId)
            )
        }
    }

    /**
     * State Management
     */

    private fun onHandleBookmarkState(bookmarkState: BookmarkState) {
        // Every state, whatever its kind, hides the spinner before the controller rebuilds its
        // models from that state.
        binding.swipeRefresh.isRefreshing = false
        controller.setData(bookmarkState)
    }

    /**
     * User input
     */

    private fun refreshBookmarks() {
        viewModel.refresh()
    }

    /**
     * ScrollToTop
     */

    override fun scrollToTop() {
        // Jumps to the first row without animation and needs the binding from onCreateView.
        binding.recyclerView.scrollToPosition(0)
    }

    companion object BookmarksFragmentFactory {
        /**
         * Takes no arguments and returns a fresh instance each call.
         */
        fun create(): BookmarksFragment {
            return BookmarksFragment()
        }
    }
}
