/*
 * Hosts the uploader details screen in a fragment and connects it to an injected view model.
 * Injection must run in onCreate before anything reads viewModel, because the lazy delegate builds
 * it from the injected factory. The view model's view state drives the Compose content. Category
 * results from other fragments and media picker actions are passed back into the view model.
 */
package com.cytario.tourmalet.uploaderv3.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.browser.ActivityWebLauncher
import app.theme.DrivetrainTheme
import app.ui.navigation.NavigationFactory
import app.ui.singletons.UploaderDetails as uploaderDetails
import app.uploader.viewmodel.UploaderViewModelFactoryWithBans
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import ui.callbacks2.ScreenCallbacks as UploaderDetailsEvents
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import ui2.UploadCategoryUI
import uploader.di.UploaderComponentResolver
import uploader.viewmodel.UploaderViewModel2
import uploader.widget.MediaSelector

class UploaderDetailsFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: UploaderViewModelFactoryWithBans.BannedUsersViewModelAssistedFactory
    private lateinit var mediaSelector: MediaSelector
    /**
     * Built on first access; the factory receives a navigator made from this fragment's nav
     * controller and hosting activity.
     */
    private val viewModel: UploaderViewModel2 by viewModels {
        viewModelFactory.create(
            NavigationFactory.create(findNavController(), ActivityWebLauncher(requireActivity()))
                .navigator
        )
    }

    private fun injectDependencies() {
        UploaderComponentResolver.resolve(requireActivity().application)
            .inject(this)
    }

    private fun registerCategoriesListener() {
        // Only a bundle holding an UploadCategoryUI under "category" selects a category; any other
        // result is ignored.
        setFragmentResultListener("categories") { _, bundle ->
            val category = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("category", UploadCategoryUI::class.java)
            } else {
                bundle.getParcelable("category") as? UploadCategoryUI
            }
            category?.let { viewModel.selectCategory(it) }
        }
    }

    private fun subscribeToStates() {
        val flow = viewModel.pickerStateFlow.onEach {
            // Once the selector has handled the action, the callback resets the picker state in
            // the view model.
            mediaSelector.handleMenuAction(it, this) {
                viewModel.resetPickerStateFlow()
            }
        }
        // Collection follows the view lifecycle; the work happens in onEach, so the trailing block
        // is empty.
        ObserverImpl(viewLifecycleOwner, flow) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        mediaSelector =
            MediaSelector(this, viewModel.sessionMediaLimit, viewModel::addMediaUris)
        registerCategoriesListener()
        viewModel.checkUserBannedStatus()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            return ComposeView(requireContext())
                .apply {
                    setContent {
                        val state by viewModel.viewStateFlow.collectAsState()
                        DrivetrainTheme(true) {
                            uploaderDetails(state, viewModel as UploaderDetailsEvents)
                        } } }
        }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribing here means the view lifecycle owner already exists.
        subscribeToStates()
    }
}
