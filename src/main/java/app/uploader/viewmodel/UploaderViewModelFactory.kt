/*
 * ViewModelProvider factory for DaldeVoViewModel, imported here as ComponentUploadViewModel. The
 * Navigator and UploadSessionId come per screen through UploaderViewModelAssistedFactory, and the
 * other collaborators are injected. create turns the Navigator into an upload navigator and passes
 * everything on.
 */
package app.uploader.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.category.UploadSessionId
import app.welvirix.DaldeVoFields as ComponentFieldGenerator
import app.context.ResourceProvider
import app.navigation.Navigator
import app.share.ShareUploadTracker
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import upload.usecase.PostUploader
import ui2.HashtagParser
import ui2.UploadDimensions
import ui2.UploadMediaStore
import uploader.viewmodel.DaldeVoViewModel as ComponentUploadViewModel

class UploaderViewModelFactory @AssistedInject constructor(
    private val uploadUseCase: PostUploader,
    @Assisted private val navigator: Navigator,
    @Assisted private val uploadSessionId: UploadSessionId,
    private val restrictions: UploadDimensions,
    private val componentFieldGenerator: ComponentFieldGenerator,
    private val uploaderMediaHolder: UploadMediaStore,
    private val hashtagsRegexFinder: HashtagParser,
    private val uploaderAnalytics: ShareUploadTracker,
    private val uploaderNavigatorFactory: UploaderNavigatorFactory,
    private val resources: ResourceProvider,
) : ViewModelProvider.Factory {
    /**
     * modelClass is never checked; the unchecked cast makes this valid only when the caller asks
     * for ComponentUploadViewModel, and each call builds a new view model and navigator.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val uploadNavigator = uploaderNavigatorFactory.create(navigator)
        // Arguments follow the view model constructor's positional order, which differs from this
        // class's parameter order; any reordering must match that constructor.
        return ComponentUploadViewModel(
            uploadUseCase,
            uploadNavigator,
            uploadSessionId,
            restrictions,
            componentFieldGenerator,
            uploaderMediaHolder,
            hashtagsRegexFinder,
            uploaderAnalytics,
            resources,
        ) as T
    }

    @AssistedFactory
    interface UploaderViewModelAssistedFactory {
        fun create(
            navigator: Navigator,
            uploadSessionId: UploadSessionId,
        ): UploaderViewModelFactory
    }
}
