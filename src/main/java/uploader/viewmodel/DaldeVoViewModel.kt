/*
 * Backs a bike post upload form. Form sections, bike info fields, hashtags, media, errors and the
 * share button flag all live in one MutableStateFlow, and every callback writes into it. The
 * exposed StateFlow loads sections and bike types once, folds in the media store's list and
 * recomputes the share button flag after each change. onStart checks the year, clears the error,
 * records an analytics event, then uploads the mapped state and either goes home or stores a
 * mapped error.
 */
package uploader.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.daldevo.component.ComponentField
import app.daldevo.component.ComponentKind
import app.daldevo.component.ComponentLabel
import app.daldevo.component.ComponentSection
import app.daldevo.component.ComponentType
import app.welvirix.DaldeVoFields
import app.dalledex.BikeInfoSectionViewState
import app.dalledex.DaldeVoUIState
import app.dalledex.PhotoSourceType
import app.category.UploadSessionId
import app.context.ResourceProvider
import app.media.validation.UploadValidator
import app.share.ShareCategory
import app.share.ShareUploadParameters
import app.share.ShareUploadTracker
import app.upload.mapper.ContentUiMapper
import content.model.ContentItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import ui.callbacks2.PlayerCallbacks
import ui2.HashtagParser
import ui2.HashtagsState
import ui2.UiMessage
import ui2.UploadDimensions
import ui2.UploadMediaStore
import ui2.UploadNavigator
import upload.usecase.PostUploader

class DaldeVoViewModel(
    private val uploadUseCase: PostUploader,
    private val uploaderNavigator: UploadNavigator,
    private val uploadSessionId: UploadSessionId,
    private val restrictions: UploadDimensions,
    private val fieldGenerator: DaldeVoFields,
    private val uploaderMediaHolder: UploadMediaStore,
    private val hashtagsRegexFinder: HashtagParser,
    private val uploaderAnalytics: ShareUploadTracker,
    resources: ResourceProvider
) : ViewModel(), PlayerCallbacks {

    private val viewState = MutableStateFlow(DaldeVoUIState())

    private val mediaUris = uploaderMediaHolder.mediaFlow

    /**
     * Guards the one-time load. The flow block runs again whenever stateIn restarts upstream, and
     * without this flag a restart would replace componentSections with fresh results from
     * fieldGenerator, discarding entered field values.
     */
    private var sectionsLoaded = false

    // Loads the form sections once, then mirrors the state while keeping the media list in sync
    private val viewStateFlow: StateFlow<DaldeVoUIState> = combine(
        flow {
            // stateIn starts collecting on the first subscription and again after any gap of more
            // than 5000 ms without subscribers; until the first emission, subscribers see a
            // default DaldeVoUIState.
            if (!sectionsLoaded) {
                sectionsLoaded = true
                viewState.update {
                    it.copy(
                        componentSections = fieldGenerator.getSections(),
                        bikeTypes = fieldGenerator.getCategories()
                    )
                }
            }
            // Relays every viewState change, so writes made by the callbacks reach combine.
            emitAll(viewState)
        },
        mediaUris
    ) { _, mediaItems ->
        viewState.updateAndGet {
            it.copy(
                mediaItems = mediaItems
            )
        }
    }
        .onEach {
            // Runs after mediaItems is written, so validateForm sees the new list. When the flag
            // changes, this write makes viewState emit again, combine fires once more and the flag
            // reaches subscribers.
            viewState.update {
                it.copy(shareButtonEnabled = validateForm())
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            DaldeVoUIState()
        )

    /**
     * Set to LOAD_MEDIA by hideMessage and back to NONE by resetLoadingState; no other code here
     * writes it.
     */
    private val loadingState = MutableStateFlow(PhotoSourceType.NONE)
    private val loadingStateFlow = loadingState.asStateFlow()

    private val validator = UploadValidator()
    private val maxMediaCount = uploaderMediaHolder.maxMediaCount

    /**
     * Turns the UI state into the upload ContentItem and a Throwable into the UiMessage kept in
     * postErrors.
     */
    private val messages = ContentUiMapper(resources)

    fun getViewState(): StateFlow<DaldeVoUIState> = viewStateFlow
    fun getLoadingStateFlow(): StateFlow<PhotoSourceType> = loadingStateFlow

    fun getMaxMediaCount(): Int = maxMediaCount

    /**
     * Media go to the store, not to viewState; they reach the state through the mediaFlow branch
     * of combine.
     */
    fun addMediaUris(addedMediaUris: List<Uri>, appContext: Context) =
        uploaderMediaHolder.addMedia(addedMediaUris, appContext)

    fun resetLoadingState() {
        loadingState.update { PhotoSourceType.NONE }
    }

    override fun onItemSelected(
        daldeVoSection: ComponentType,
        daldeVoField: ComponentKind,
        text: String
    ) {
        viewState.update { currentUiState ->
            val updated = updateSectionFields(currentUiState, daldeVoSection, daldeVoField, text)
            currentUiState.copy(componentSections = updated)
        }
    }

    override fun onBack() {
        // Replaces bike info with a new default BikeInfoSectionViewState and blanks every
        // component field value, keeping the sections and fields themselves; media, hashtags and
        // postErrors stay.
        viewState.update {
            it.copy(
                bikeInfo = BikeInfoSectionViewState(),
                componentSections = clearSectionFields(it)
            )
        }
    }

    /**
     * Every field of type daldeVoField in every section of type daldeVoSection takes text as its
     * value; everything else is returned as is. With sections A[x, y] and B[x], calling with A and
     * x changes only A's x.
     */
    private fun updateSectionFields(
        state: DaldeVoUIState,
        daldeVoSection: ComponentType,
        daldeVoField: ComponentKind,
        text: String
    ): List<ComponentSection> = state.componentSections.map { section ->
        if (section.type != daldeVoSection) {
            section
        } else {
            val updatedFields = section.fields.map { field ->
                if (field.type == daldeVoField) {
                    field.copy(value = text)
                } else {
                    field
                }
            }
            section.copy(fields = updatedFields)
        }
    }

    private fun clearSectionFields(state: DaldeVoUIState): List<ComponentSection> =
        state.componentSections.map { section ->
            section.copy(
                fields = clearFieldTexts(section.fields)
            )
        }

    private fun clearFieldTexts(fields: List<ComponentField>): List<ComponentField> =
        fields.map { field -> field.copy(value = "") }

    override fun onRetry() {
        uploaderNavigator.navigateBack()
    }

    override fun showMessage(mediaId: String) {
        uploaderMediaHolder.removeMedia(mediaId)
    }

    override fun onComplete() {
        uploaderNavigator.navigateToPhotoPicker()
    }

    override fun hideMessage() {
        loadingState.update { PhotoSourceType.LOAD_MEDIA }
    }

    /**
     * Body maps to manufacturer, ErrorText to year, Hint to model and Title to bikeType; Subtitle
     * goes through updateDescription, which also parses hashtags and truncates.
     */
    override fun onPageChanged(field: ComponentLabel) {
        when (field) {
            is ComponentLabel.Body -> {
                viewState.update {
                    it.copy(bikeInfo = it.bikeInfo.let {
                        it.copy(fields = it.fields.copy(manufacturer = it.fields.manufacturer.copy(value = field.text)))
                    })
                }
            }

            is ComponentLabel.ErrorText -> {
                viewState.update {
                    it.copy(bikeInfo = it.bikeInfo.let {
                        it.copy(fields = it.fields.copy(year = it.fields.year.copy(value = field.text)))
                    })
                }
            }

            is ComponentLabel.Hint -> {
                viewState.update {
                    it.copy(bikeInfo = it.bikeInfo.let {
                        it.copy(fields = it.fields.copy(model = it.fields.model.copy(value = field.text)))
                    })
                }
            }

            is ComponentLabel.Subtitle -> {
                updateDescription(field.text)
            }

            is ComponentLabel.Title -> {
                viewState.update {
                    it.copy(bikeInfo = it.bikeInfo.let {
                        it.copy(fields = it.fields.copy(bikeType = it.fields.bikeType.copy(value = field.text)))
                    })
                }
            }
        }
    }

    override fun onStart() {
        // The year check runs first and sets isYearError. If the year is invalid, nothing else
        // happens: the old postErrors stays, and no event is tracked and no upload starts.
        if (!isFormValid()) return
        clearError()
        trackSubmitEvent()
        submitUpload()
    }

    override fun onDismiss() {
        clearError()
    }

    private fun trackSubmitEvent() {
        uploaderAnalytics.trackSubmitted(createAnalyticsEvent())
    }

    private fun submitUpload() {
        // Runs in viewModelScope, so it is cancelled if the ViewModel is cleared. The request is
        // built from the state as it is when the coroutine runs.
        viewModelScope.launch {
            uploadUseCase.execute(createUploadRequest(), uploadSessionId)
                .onSuccess { navigateAfterUpload() }
                .onFailure { showError(it) }
        }
    }

    /**
     * hasTitle is always false. A description made only of whitespace counts as no description.
     */
    private fun createAnalyticsEvent() =
        ShareUploadParameters(
            hasTitle = false,
            hasDescription = !viewState.value.bikeInfo.fields.description.value.isBlank(),
            mediaCount = viewState.value.mediaItems.size,
            category = ShareCategory.DaldeVoCategory,
            uploadSessionId = uploadSessionId
        )

    private fun createUploadRequest(): ContentItem =
        messages.toViewState(viewState.value)

    /**
     * Feeds shareButtonEnabled from bike info completeness and media items as judged by
     * UploadValidator; the year check on submit is separate.
     */
    private fun validateForm(): Boolean =
        validator.hasCompleteBikeInfo(viewState.value.bikeInfo.fields) &&
        validator.hasMediaItems(viewState.value.mediaItems)

    /**
     * toggleFlag returns true for an invalid year, so this is true only for a valid one; the call
     * also writes isYearError.
     */
    private fun isFormValid(): Boolean =
        !toggleFlag()

    private fun toggleFlag(): Boolean {
        val isValidYear = validator.isValidYear(viewState.value.bikeInfo.fields.year.value)
        viewState.update {
            it.copy(
                bikeInfo = it.bikeInfo.copy(
                    isYearError = !isValidYear
                )
            )
        }
        return !isValidYear
    }

    /**
     * clearError puts EmptyMessage back on the next passing submit or on dismiss.
     */
    private fun showError(it: Throwable) {
        val error = messages.toErrorState(it)
        viewState.update {
            it.copy(
                postErrors = error
            )
        }
    }

    private fun navigateAfterUpload() {
        uploaderNavigator.navigateToHome()
    }

    private fun clearError() {
        viewState.update {
            it.copy(
                postErrors = UiMessage.EmptyMessage
            )
        }
    }

    /**
     * Hashtags come from the full text, while the stored description is cut to
     * restrictions.thumbnailSize characters. With a limit of 5, "#ab cd" is stored as "#ab c", but
     * all six characters are parsed for hashtags.
     */
    private fun updateDescription(text: String) {
        updateHashtags(text)
        viewState.update {
            it.copy(
                bikeInfo = it.bikeInfo.let {
                    it.copy(fields = it.fields.copy(description = it.fields.description.copy(value = text.take(restrictions.thumbnailSize))))
                }
            )
        }
    }

    private fun updateHashtags(text: String) {
        val hashtags = hashtagsRegexFinder.findHashtags(text)
        viewState.update {
            it.copy(hashtags = HashtagsState(hashtags))
        }
    }
}
