/*
 * Shows a swipe-to-refresh list of bookmark content states. Dependencies are injected in onAttach,
 * a fetch starts in onCreate, and the view model's UI state is observed once the view exists. Each
 * state emitted is handed to a BookmarksController, which renders it and reports taps back through
 * navigate. That controller can also restart the fetch.
 */
package com.cytario.tourmalet.socialfeature.profile.view.bookmarks.ui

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
import app.locale.LocaleComponentFactory as ApiModule
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import app.navigation2.NavigationDirection as NavDirections
import com.cytario.tourmalet.socialfeature.profile.view.bookmarks.ui.epoxy.BookmarksController
import pageload.state.ContentState as BookmarkState
import app.di5.CoreComponentLocator
import app.ui.binding.SwipeListBinding
import app.binding.image.addDrawableDivider
import design.R
import app.di.feed.FeedComponentFactory
import injection.AppComponent
import javax.inject.Inject
import ui.pagination.Resettable
import app.search.factory.BookmarksViewModel

class BookmarksFragment : Fragment(), Resettable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by viewModels<BookmarksViewModel> { viewModelFactory }
    lateinit var binding: SwipeListBinding
    private lateinit var controller: BookmarksController

    companion object {
        fun create(): BookmarksFragment {
            return BookmarksFragment()
        }
    }

    /**
     * This runs before onCreate, so viewModelFactory is set before the lazy viewModel is first
     * touched; reading viewModel earlier would fail on the uninitialized lateinit.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppComponent.builder()
            .core(CoreComponentLocator.getCoreComponent(requireActivity().application))
            .api(ApiModule.create(requireActivity().application))
            .feed(FeedComponentFactory.create(requireActivity().application))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on each onCreate, so a recreated fragment asks the view model to fetch again.
        viewModel.restartFetch()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SwipeListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefresh.apply {
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.refresh_indicator))
            setOnRefreshListener { refreshBookmarks() }
        }
        // The controller gets navigate for taps and the view model's restartFetch, the same call
        // made in onCreate.
        controller = BookmarksController(
            resources,
            ::navigate,
            viewModel::restartFetch
        )
        binding.recyclerView.apply {
            setController(controller)
            layoutManager = LinearLayoutManager(context)
            addDrawableDivider(R.drawable.list_divider)
        }
        // The observer is bound to the view lifecycle, so states stop arriving once the view is
        // destroyed and start again with a new view.
        ObserverImpl(viewLifecycleOwner, viewModel.getUiState(), ::onHandleBookmarkState)
    }

    override fun reset() {
        // This is the Resettable hook; it only scrolls to the top and leaves the loaded data as it
        // is.
        binding.recyclerView.scrollToPosition(0)
    }

    private fun navigate(navDirections: NavDirections) {
        // Only post directions lead anywhere from this screen.
        when (navDirections) {
            is NavDirections.PostDirection ->
                findNavController().navigate(PostDirections.postDirections(navDirections.getPostId()))
            else -> Unit
        }
    }

    private fun onHandleBookmarkState(state: BookmarkState) {
        // Any emitted state clears the spinner, so a swipe refresh ends with whatever state comes
        // next.
        binding.swipeRefresh.isRefreshing = false
        controller.setData(state)
    }

    private fun refreshBookmarks() {
        viewModel.refresh()
    }
}
