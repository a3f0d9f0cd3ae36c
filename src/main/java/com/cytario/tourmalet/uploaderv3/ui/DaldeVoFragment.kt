/*
 * Shows a Compose screen for one upload session and connects a media picker to its view model. In
 * onCreate the fragment injects its factory and then builds a MediaSelector from the view model's
 * maximum media count and its addMediaUris callback. The view model is created lazily, on first
 * access, with a navigator and the session id. onViewCreated feeds each loading state to the
 * selector.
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
import app.category.UploadSessionId
import app.theme.DrivetrainTheme
import app.ui.navigation.NavigationFactory
import app.ui.singletons.DaldeVo as bikeVault
import app.uploader.viewmodel.UploaderViewModelFactory
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import kotlinx.coroutines.flow.onEach
import uploader.di.UploaderComponentResolver
import uploader.viewmodel.DaldeVoViewModel
import uploader.widget.MediaSelector
import javax.inject.Inject

class DaldeVoFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: UploaderViewModelFactory.UploaderViewModelAssistedFactory

    /**
     * A missing argument gives an empty session id rather than failing.
     */
    private val uploadSessionId: String by lazy {
        arguments?.getString("uploadSessionId") ?: ""
    }

    /**
     * The factory block runs on first access, which happens in onCreate, so viewModelFactory must
     * already be injected and the fragment must already be reachable by findNavController.
     */
    private val viewModel: DaldeVoViewModel by viewModels {
        val navController = findNavController()
        val webLauncher = ActivityWebLauncher(requireActivity())
        val navigator = NavigationFactory.create(navController, webLauncher).navigator
        viewModelFactory.create(navigator, UploadSessionId(uploadSessionId))
    }

    private fun registerWithApplication() {
        val app = requireActivity().application
        UploaderComponentResolver.resolve(app).inject(this)
    }

    private lateinit var mediaSelector: MediaSelector

    private fun subscribeToStates() {
        val flow = viewModel.getLoadingStateFlow().onEach {
            // The selector receives the reset call as a callback, so clearing the loading state is
            // left to the selector.
            mediaSelector.handleMenuAction(it, this) {
                viewModel.resetLoadingState()
            }
        }
        // The observer is tied to the view lifecycle, which exists only after the view is created,
        // so this call belongs in onViewCreated.
        ObserverImpl(viewLifecycleOwner, flow) { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the next statement, which first touches viewModel.
        registerWithApplication()
        mediaSelector = MediaSelector(this,
            viewModel.getMaxMediaCount(),
            viewModel::addMediaUris
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                // The screen recomposes each time the view state flow emits a new value.
                val state by viewModel.getViewState().collectAsState()
                DrivetrainTheme(true) {
                    bikeVault(
                        state,
                        viewModel,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToStates()
    }

    companion object
}
