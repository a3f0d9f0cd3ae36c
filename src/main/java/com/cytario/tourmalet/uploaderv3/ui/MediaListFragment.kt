/*
 * Shows a list of media items with Compose and lets the user add media through a selector. The
 * view model is created lazily with a navigator built from this fragment's navigation controller
 * and an activity-backed web launcher. Picked URIs go from the selector into the view model, and
 * the screen sends its events to the same view model. Loading-state emissions go back to the
 * selector, which is given the view model's reset function for handled menu interactions.
 */
package com.cytario.tourmalet.uploaderv3.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.browser.ActivityWebLauncher
import app.theme.DrivetrainTheme
import app.ui.navigation.NavigationFactory
import app.ui.singletons.MediaListScreen as mediaListScreen
import app.uploader.viewmodel.MediaViewModelFactory
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import uploader.di.UploaderComponentResolver
import uploader.viewmodel.UploaderViewModel
import uploader.widget.MediaSelector

/**
 * Fragment responsible for displaying and managing a list of media items.
 */
class MediaListFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: MediaViewModelFactory.MediaViewModelAssistedFactory

    private lateinit var mediaSelector: MediaSelector

    /**
     * Created on first access, so it must not be read before injection has set viewModelFactory.
     */
    private val viewModel: UploaderViewModel by viewModels {
        viewModelFactory.create(
            NavigationFactory.create(
                controller = findNavController(),
                intentLauncher = ActivityWebLauncher(requireActivity()),
            ).navigator,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the viewModel read below, or the lateinit factory is still unset and the
        // access throws.
        UploaderComponentResolver.resolve(requireActivity().application).inject(this)

        mediaSelector = MediaSelector(
            fragment = this,
            maxNumberMedia = viewModel.getMaxMediaCount(),
            addMediaCallback = viewModel::addMediaUris,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        return ComposeView(context).also { it ->
            it.setContent {
                // The screen recomposes whenever the view model's media item state emits a new
                // list.
                val mediaItems by viewModel.getMediaItems().collectAsState()
                DrivetrainTheme(darkTheme = true) {
                    mediaListScreen(
                        mediaItems = mediaItems,
                        events = viewModel,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscriptions use viewLifecycleOwner, which exists only once the view has been created,
        // so they start here rather than in onCreate.
        subscribeToStates()
    }

    private fun subscribeToStates() {
        ObserverImpl(viewLifecycleOwner, viewModel.getMediaItems()) {
        }

        ObserverImpl(
            viewLifecycleOwner,
            viewModel.getLoadingState().onEach {
                // Runs for every loading state emitted while the view lifecycle is active.
                mediaSelector.handleMenuAction(
                    state = it,
                    fragment = this@MediaListFragment,
                    menuInteractionHandled = viewModel::resetLoadingState,
                )
            },
        ) {
        }
    }
}
