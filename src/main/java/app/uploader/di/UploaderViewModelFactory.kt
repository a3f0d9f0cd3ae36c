/*
 * Creates UploaderViewModel instances through the Android ViewModelProvider.Factory contract,
 * passing along the use cases, analytics, mention helpers, navigator and connectivity checker held
 * in its constructor. The only value built when a model is created is a MediaQuery made from the
 * stored Context; everything else is forwarded as received. The two-argument create falls back to
 * the one-argument one. A nested interface describes building this factory from a character limit,
 * a Navigator and a Context.
 */
package app.uploader.di

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.context.ResourceProvider
import app.feed.usecase.PostLookup
import app.media3.MediaQuery
import app.mentions.domain.MentionsFetcher
import app.mentions.domain.MentionsSummaryFetcher
import app.navigation.Navigator
import app.upload.usecase.EditPostUseCase
import app.upload.usecase.UploaderInfoUseCase
import auth.usecase.ObserveProfileUseCase
import mention2.MentionTracker
import mention.parser.MentionPatterns
import connectivity.InternetConnectionChecker
import upload.UploadAnalytics
import upload.usecase.PostUploader

class UploaderViewModelFactory(
    private val getUploaderRequirementsUC: UploaderInfoUseCase,
    private val resources: ResourceProvider,
    private val fetchPostUseCase: PostLookup,
    private val editPostUseCase: EditPostUseCase,
    private val descriptionCharLimit: Int,
    private val observeFirebaseIdUseCase: ObserveProfileUseCase,
    private val uploaderAnalytics: UploadAnalytics,
    private val mentionsAnalytics: MentionTracker,
    private val mentionsRegex: MentionPatterns,
    private val checkUsernameExistsUseCase: MentionsFetcher,
    private val getUsernameMentionSuggestionsUseCase: MentionsSummaryFetcher,
    private val uploadUseCaseV3: PostUploader,
    private val navigator: Navigator,
    private val internetConnection: InternetConnectionChecker,
    private val context: Context
) : ViewModelProvider.Factory {

    /**
     * modelClass is not read: every call yields a new UploaderViewModel with a fresh MediaQuery,
     * cast unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = uploader.viewmodels.UploaderViewModel(
        getUploaderRequirementsUC = getUploaderRequirementsUC,
        resources = resources,
        fetchPostUseCase = fetchPostUseCase,
        editPostUC = editPostUseCase,
        mediaQuery = MediaQuery(context),
        descriptionCharLimit = descriptionCharLimit,
        observeFirebaseIdUseCase = observeFirebaseIdUseCase,
        uploaderAnalytics = uploaderAnalytics,
        mentionsAnalytics = mentionsAnalytics,
        mentionsRegex = mentionsRegex,
        checkUsernameExistsUC = checkUsernameExistsUseCase,
        getUsernameMentionSuggestionsUC = getUsernameMentionSuggestionsUseCase,
        uploadUseCaseV3 = uploadUseCaseV3,
        navigator = navigator,
        internetConnection = internetConnection
    ) as T

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras

    ): T {
        // The interface's default implementation calls the one-argument create, so the extras are
        // not used and the same UploaderViewModel construction applies.
        return super.create(modelClass, extras)
    }

    /**
     * Only these three values are parameters; the factory's remaining constructor arguments have
     * to come from whatever implements this interface.
     */
    interface UploaderViewModelAssistedFactory {
        fun create(
            charLimit: Int,
            navigator: Navigator,
            context: Context
        ): UploaderViewModelFactory
    }
}
