/*
 * Shows a Compose screen of show categories and returns the one the user picks to the previous
 * screen as a fragment result. An injected assisted factory builds the view model lazily and
 * passes it a navigator tied to this fragment's nav controller and the activity. Injection runs in
 * onCreate, so the view model must not be read before then. The screen renders the view model's
 * state and sends user events to it. onViewCreated watches a separate categories state and, once
 * an item is picked, publishes it and navigates back.
 */
package com.cytario.tourmalet.uploaderv3.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.cytario.tourmalet.baseui.extensions.navigateBack
import app.browser.ActivityWebLauncher
import com.cytario.teide.infrastructure.extensions.observeIn
import ui.callbacks2.ShowHideCallbacks as ShowCategoryEvents
import uploader.di.UploaderComponentResolver
import app.uploader.viewmodel.CategoriesViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import app.ui.navigation.NavigationFactory
import app.ui.singletons.GCNShowScreen as ShowCategoriesScreen
import ui2.ShowUiState
import app.theme.DrivetrainTheme
import uploader.viewmodel.ShowCategoryViewModel

/**
 * Lists show categories for the user to pick from and returns the picked one as a fragment result.
 */
class ShowCategoriesFragment : Fragment() {

    /**
     * The factory lambda runs on first access and reads viewModelFactory, so this throws if read
     * before inject() sets it. ownerProducer scopes the instance to this fragment.
     */
    private val viewModel: ShowCategoryViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            val navigationFactory = NavigationFactory.create(
                findNavController(),
                ActivityWebLauncher(requireActivity())
            )
            viewModelFactory.create(navigationFactory.navigator)
        }
    )

    @Inject
    lateinit var viewModelFactory: CategoriesViewModelFactory.CategoriesViewModelAssistedFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection of Component Needed
        inject()
    }

    // region -- Injection w/ Component
    private fun inject() {
        // requireActivity() needs the fragment to be attached, which holds in onCreate.
        val resolver = UploaderComponentResolver.resolve(requireActivity().application)

        resolver.inject(this)
    }
    // endregion

    // region -- Compose
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(context = requireContext()).apply {
            setContent {

                // Recomposes the screen on every new state the view model emits.
                val state = viewModel.state.collectAsState()

                val windowSizeClass = calculateWindowSizeClass(requireActivity())

                DrivetrainTheme(true) {
                    // The view model doubles as the event handler, and the cast fails at runtime
                    // unless it implements the callbacks interface.
                    ShowCategoriesScreen(
                    state.value,
                    viewModel as ShowCategoryEvents,
                    windowSizeClass.widthSizeClass
                )}
            }
        }
    }
    // endregion

    // region -- Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is bound to viewLifecycleOwner, not the fragment itself.
        viewModel.categoriesState.onEach {
            // Only ShowItemState triggers work, and every other state is ignored.
            when (it){
                // If a show item has been picked
                is ShowUiState.ShowItemState -> {
                    // Clear any interim data.
                    viewModel.clearSelection()
                    // Broadcast our selection to a fragment result listener
                    setFragmentResult(
                        requestKey = "categories",
                        result = bundleOf(
                            "category" to it.showItem
                        )
                    )
                    // Return from the fragment.
                    navigateBack()
                }
                else -> {}
            }
        }.observeIn(viewLifecycleOwner)

    }
    // endregion
}
