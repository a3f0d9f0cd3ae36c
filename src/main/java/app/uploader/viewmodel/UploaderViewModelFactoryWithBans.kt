/*
 * ViewModelProvider factory for UploaderViewModel2, which also receives BannedStatusUseCase and a
 * MentionsFinderFactory. Only the Navigator is given at runtime, through
 * BannedUsersViewModelAssistedFactory; everything else is injected.
 */
package app.uploader.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.context.ResourceProvider
import app.feed.moderation.BannedStatusUseCase
import app.navigation.Navigator
import app.share.ShareUploadTracker
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import upload.usecase.PostUploader
import ui2.HashtagParser
import ui2.UploadDimensions
import ui2.UploadMediaStore
import uploader.viewmodel.UploaderViewModel2

class UploaderViewModelFactoryWithBans @AssistedInject constructor(
    private val uploadUseCase: PostUploader,
    @Assisted private val navigator: Navigator,
    private val restrictions: UploadDimensions,
    private val uploaderMediaHolder: UploadMediaStore,
    private val hashtagsRegexFinder: HashtagParser,
    private val uploaderNavigatorFactory: UploaderNavigatorFactory,
    private val uploaderAnalytics: ShareUploadTracker,
    private val getUserBannedStatusUC: BannedStatusUseCase,
    private val uploaderMentionsFinderFactory: MentionsFinderFactory,
    private val resources: ResourceProvider,
): ViewModelProvider.Factory {
    /**
     * Like the other uploader factories, it ignores modelClass and casts an UploaderViewModel2 to
     * T, so a request for another class fails at the caller.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val uploadNavigator = uploaderNavigatorFactory.create(
            navigator
        )
        return UploaderViewModel2(
            uploadUseCase,
            uploadNavigator,
            restrictions,
            uploaderMediaHolder,
            hashtagsRegexFinder,
            uploaderAnalytics,
            getUserBannedStatusUC,
            uploaderMentionsFinderFactory,
            resources,
        ) as T
    }

    @AssistedFactory
    interface BannedUsersViewModelAssistedFactory {
        fun create(
            navigator: Navigator,
        ): UploaderViewModelFactoryWithBans
    }
}
