/*
 * Shows a bottom sheet that, once its dependencies are injected, draws a Compose list of items
 * from SuggestionsViewModel, or a banned screen instead. onAttach builds the uploader component
 * and injects the view model factory. The factory is only read when `viewModel` is first used,
 * which happens while the content is composed after onCreateView. Tapping an item passes it to the
 * view model's onItemClicked.
 */
package com.cytario.tourmalet.uploader.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.content2.AccessStatus
import app.di.AppComponentFactory
import bottomsheet.ItemList
import bottomsheet.UserBanned
import app.browser.ActivityWebLauncher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.contracts.UploaderComponent
import javax.inject.Inject
import app.ui.navigation.NavigationFactory
import app.theme.DrivetrainTheme
import uploader.viewmodels.SuggestionsViewModel

class UploadTypeBottomSheet : BottomSheetDialogFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * `viewModels` is lazy, and this lambda reads the lateinit factory only on first access, so
     * any use before the injection in onAttach throws UninitializedPropertyAccessException.
     */
    private val viewModel by viewModels<SuggestionsViewModel>(factoryProducer = { viewModelFactory })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component gets an app component made from the application and a navigation object
        // made from this fragment's NavController and an activity-backed web launcher, then
        // injects this fragment.
        UploaderComponent.builder()
            .appComponent(AppComponentFactory.createAppComponent(requireActivity().application))
            .navigation(NavigationFactory.create(findNavController(), ActivityWebLauncher(requireActivity())))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        ComposeView(requireContext()).apply {
            setContent {
                DrivetrainTheme {
                    // collectAsState recomposes whenever bannedStatus emits, so the sheet switches
                    // between the list and the banned screen while it is open.
                    val bannedStatus by viewModel.bannedStatus.collectAsState()
                    // Every status other than Allowed leads to UserBanned.
                    if (bannedStatus == AccessStatus.Allowed) {
                        ItemList(items = viewModel.getItems()) { item ->
                            viewModel.onItemClicked(item)
                        }
                    } else {
                        UserBanned()
                    }
                }
            }
        }
}
