/*
 * ViewModelProvider factory that builds an UploaderViewModel from a Navigator given at runtime and
 * an injected UploadMediaStore.
 */
package app.uploader.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.navigation.Navigator
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import ui2.UploadMediaStore
import uploader.viewmodel.UploaderViewModel

class MediaViewModelFactory @AssistedInject constructor(
    @Assisted private val navigator: Navigator,
    private val uploaderNavigatorFactory: UploaderNavigatorFactory,
    private val uploaderMediaHolder: UploadMediaStore,
): ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always returns an UploaderViewModel cast to T, so it is valid only
     * for that class; each call makes a new navigator wrapper.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val uploadNavigator = uploaderNavigatorFactory.create(navigator)
        return UploaderViewModel(
            uploadNavigator,
            uploaderMediaHolder
        ) as T
    }

    @AssistedFactory
    interface MediaViewModelAssistedFactory {
        fun create(
            navigator: Navigator,
        ): MediaViewModelFactory
    }
}
