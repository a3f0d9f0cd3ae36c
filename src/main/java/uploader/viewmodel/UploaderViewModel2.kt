/*
 * Keeps the state of a post upload form and reacts to its screen callbacks: text edits, media
 * changes, category choice, draft dialogs, mentions, hashtags and submission. Every edit goes
 * through the private MutableStateFlow state. The exposed viewStateFlow combines state with the
 * media store's flow, writes the current media list back into state, and then recomputes the
 * category's media size and whether sharing is enabled. Several actions pass through
 * runOrShowDialog, which either stores a draft dialog step or runs an action such as clearing
 * media and navigating. Submission records analytics, builds a ContentItem from the state and
 * launches the upload, then goes home on success or stores mapped errors on failure.
 */
package uploader.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dalledex.PhotoSourceType
import app.dalledex.UploadUIState
import app.category.UploadSessionId
import app.content2.AccessStatus
import app.content2.ContentType
import app.context.ResourceProvider
import app.feed.moderation.BannedStatusUseCase
import app.media.validation.UploadFieldsValidator
import app.share.ShareCategory
import app.share.ShareUploadParameters
import app.share.ShareUploadTracker
import app.upload.mapper.ContentUiMapper
import app.uploader.viewmodel.MentionsFinderFactory
import app.uistate.ScreenState
import content.model.ContentItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import mention.LookupMentionsInTextParams
import mention.MentionAction
import mention.SuggestionsState
import text.TextRegion
import ui.callbacks2.ScreenCallbacks
import ui2.HashtagParser
import ui2.HashtagsState
import ui2.TextInputEvent
import ui2.UiMessage
import ui2.UploadCategory
import ui2.UploadCategoryUI
import ui2.UploadDimensions
import ui2.UploadField
import ui2.UploadMediaStore
import ui2.UploadNavigator
import ui2.UploadStep
import upload.usecase.PostUploader
import java.util.UUID

/**
 * ViewModel responsible for managing upload state and interactions in the media upload flow.
 * Implements [ScreenCallbacks] to handle UI events, media selection, metadata updates,
 * validation, and upload submission, and exposes the state flows used for rendering.
 *
 * Responsibilities include:
 * - Managing the upload UI state (title, description, selected media, errors)
 * - Handling user interactions (e.g., tapping bottom toolbar items, editing text)
 * - Performing form validation using [UploadFieldsValidator]
 * - Handling mentions in the description
 * - Updating upload errors
 * - Navigating to other screens and handling back/cancel navigation
 */
class UploaderViewModel2(
    private val uploadUseCase: PostUploader,
    private val uploaderNavigator: UploadNavigator,
    private val restrictions: UploadDimensions,
    private val uploaderMediaHolder: UploadMediaStore,
    private val hashtagsRegexFinder: HashtagParser,
    private val uploaderAnalytics: ShareUploadTracker,
    private val getUserBannedStatusUC: BannedStatusUseCase,
    uploaderMentionsFinderFactory: MentionsFinderFactory,
    resources: ResourceProvider
) : ViewModel(), ScreenCallbacks {

    /**
     * Generated once per ViewModel instance, so session navigation, analytics events and the
     * upload call all refer to the same session id.
     */
    private val uploadId = UploadSessionId(UUID.randomUUID().toString())
    /**
     * Every handler edits this flow through update, so each change applies to the latest value
     * instead of overwriting a concurrent one.
     */
    private val state = MutableStateFlow(UploadUIState.Companion.createDefault())
    private val mediaItems = uploaderMediaHolder.mediaFlow
    /**
     * Runs only while collected. combine fires on any change to state or to the media flow, and
     * onEach then recomputes the derived fields. With WhileSubscribed(5_000), the upstream stops
     * five seconds after the last collector leaves, and collectors see a default state until the
     * first emission.
     */
    private val viewState: StateFlow<UploadUIState> = state
        .combine(mediaItems) { _, mediaItems ->
            state.updateAndGet {
                it.copy(
                    mediaItems = mediaItems
                )
            }
        }
        .onEach {
            // Runs after the media list has been written, so withMediaSize and isSubmittable see
            // the new count.
            state.update {
                it.copy(
                    category = state.value.category.withMediaSize(it.mediaItems.size),
                    shareButtonEnabled = isSubmittable()
                )
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), UploadUIState.Companion.createDefault())

    /**
     * Holds the photo source the screen should open: hideMessage sets LOAD_MEDIA, requestTakePhoto
     * sets TAKE_PHOTO, and resetPickerStateFlow returns it to NONE.
     */
    private val mutablePickerState = MutableStateFlow(PhotoSourceType.NONE)
    private val pickerState = mutablePickerState.asStateFlow()
    private val uploadValidator = UploadFieldsValidator()
    /**
     * Starts at TITLE and changes only through onNavigate. It decides which field receives the
     * inserted hash sign and which field caret events target.
     */
    private var focusedTextField: UploadField = UploadField.TITLE
    /**
     * Read once at construction and cached for sessionMediaLimit.
     */
    private val mediaLimit = uploaderMediaHolder.maxMediaCount
    private val mentionsFinder = uploaderMentionsFinderFactory.create(viewModelScope)
    private val uploadRequestFactory = ContentUiMapper(resources)

    val sessionMediaLimit: Int get() = mediaLimit
    val pickerStateFlow: StateFlow<PhotoSourceType> get() = pickerState
    val viewStateFlow: StateFlow<UploadUIState> get() = viewState

    /**
     * isSelected chooses between a lookup that fills suggestions and the idle action. onRequest
     * passes false, so the idle action is sent after a chosen name is inserted.
     */
    private fun searchMentions(text: String, isSelected: Boolean = true) {
        val lookupParams = createMentionRequest(text)
        val action = buildMentionSuggestions(isSelected)
        mentionsFinder.onTextChanged(lookupParams, action)
    }

    /**
     * Appends '#' through onTitle or onSubtitle, so the same length limits apply, plus mention and
     * hashtag handling for the description. It then moves the caret to the end of the stored text.
     * For the title "abc", the stored title becomes "abc#" and the caret goes to 4. If the title
     * is already at previewSize, the '#' is cut off and the caret stays at the end.
     */
    private fun insertHashSymbol() {
        val updatedText = when (focusedTextField) {
            UploadField.TITLE -> {
                val newText = state.value.uploadFields.title + "#"
                onTitle(title = newText)
                // Read back from state rather than from newText, because the setter may have
                // truncated it.
                state.value.uploadFields.title
            }
            UploadField.DESCRIPTION -> {
                val newText = state.value.uploadFields.description + "#"
                onSubtitle(description = newText)
                state.value.uploadFields.description
            }
        }

        updateCaretPosition(
            position = updatedText.length
        )
    }

    /**
     * previousTextEdition is the description stored when this is called, so a caller that changes
     * the description must call this before writing the new text, as onSubtitle does. Retrieved
     * suggestions are written into the mentions state by the callback.
     */
    private fun buildMentionSuggestions(shouldSearchMentions: Boolean): MentionAction {
        return when (shouldSearchMentions) {
            true -> MentionAction.LookupForMentionSuggestions(
                previousTextEdition = state.value.uploadFields.description,
                onMentionSuggestionsRetrieved = { suggestions ->
                    state.update { it.copy(mentions = it.mentions.copy(mentionSuggestions = suggestions)) }
                })
            else -> MentionAction.MentionIdle
        }
    }

    /**
     * Both callbacks copy the mention list with toMutableList before changing it, so the list held
     * by the previous state object is not mutated. onClearMentions empties the list, and each
     * onMentionProcessed call appends one span while ignoring its first argument.
     */
    private fun createMentionRequest(text: String): LookupMentionsInTextParams {
        return LookupMentionsInTextParams(
            text = text,
            onClearMentions = {
                state.update { it.copy(mentions = it.mentions.copy(
                    mentionsInText = it.mentions.mentionsInText.toMutableList().apply { clear() })) }
            },
            onMentionProcessed = { _, span ->
                state.update { it.copy(mentions = it.mentions.copy(
                    mentionsInText = it.mentions.mentionsInText.toMutableList().apply { add(span) })) }
            }
        )
    }

   /**
    * Summarizes the current form for analytics: whether title and description are non-blank, the
    * media count, the mapped category and the session id. It is built before the action it
    * reports.
    */
   private fun buildAnalyticsEvent(): ShareUploadParameters {
        return ShareUploadParameters(
            hasTitle = state.value.uploadFields.title.isNotBlank(),
            hasDescription = state.value.uploadFields.description.isNotBlank(),
            mediaCount = state.value.mediaItems.size,
            category = ShareCategory.fromCategoryType(state.value.category),
            uploadSessionId = uploadId
        )
    }

    /**
     * The result decides whether a draft dialog appears instead of leaving the form.
     */
    private fun isFormValid(): Boolean {
        return uploadValidator.hasUploadContent(
            uploadFields = state.value.uploadFields,
            mediaItems = state.value.mediaItems
        )
    }

    /** Shows [currentStep] as the draft dialog when [isFormValid] is true, otherwise runs [action]. */
    private fun runOrShowDialog(isFormValid: Boolean, currentStep: UploadStep.StepBase, action: (() -> Unit)) {
        if (isFormValid) {
            state.update { it.copy(uploadDraftState = currentStep) }
        } else {
            action()
        }
    }

    /**
     * Stores an ExternalInputAdded event asking the focused field to place its caret at position.
     * onResume later replaces this event with NoInputEvent.
     */
    private fun updateCaretPosition(position: Int) {
        setEditorAction(
            TextInputEvent.ExternalInputAdded(
                textField = focusedTextField,
                endPosition = position,
            ),
        )
    }

    private fun setEditorAction(action: TextInputEvent) {
        state.update { it.copy(uploadFields = it.uploadFields.copy(externalInput = action)) }
    }

    /**
     * The category id, fields and media list are read when called, which in onStop is inside the
     * launched coroutine.
     */
    private fun buildUploadRequest(): ContentItem {
        return uploadRequestFactory.toUploadState(
            type = state.value.category.categoryId,
            uploadFields = state.value.uploadFields,
            mediaUIs = state.value.mediaItems
        )
    }


    /**
     * With content present, the first draft dialog shows (confirmationStep = false); otherwise the session
     * screen opens directly.
     */
    private fun openMediaPicker() = runOrShowDialog(
        isFormValid = isFormValid(),
        currentStep = UploadStep.DefaultStep(
            confirmationStep = false
        ),
        action = {
            uploaderNavigator.navigateToSession(
                uploadSessionId = uploadId
            )
        }
    )

    /**
     * Follows the same pattern as openMediaPicker, but stores DefaultConfirmationStep and, without
     * content, opens the video picker.
     */
    private fun openCamera() = runOrShowDialog(
        isFormValid = isFormValid(),
        currentStep = UploadStep.DefaultConfirmationStep(
            confirmationStep = false
        ),
        action = {
            uploaderNavigator.navigateToVideoPicker()
        }
    )


    /**
     * Enabled only when a caption exists and the category or media check passes. A missing caption
     * disables sharing whatever media are selected.
     */
    private fun isSubmittable(): Boolean = uploadValidator.run {
        when {
            !hasCaption(uploadFields = state.value.uploadFields) -> false
            !hasValidCategoryOrMedia(uploadCategory =
            state.value.category, state.value.mediaItems) -> false
            else -> true
        }
    }




    /**
     * Dismisses the dialog first, then lets the state's own reset decide which fields remain.
     */
    private fun resetUploadState() {
        dismissDialog()
        state.update { it.reset() }
    }

    private fun requestTakePhoto() {
        mutablePickerState.value = PhotoSourceType.TAKE_PHOTO
    }

    /**
     * Maps the throwable to a UI message in postErrors. clearErrorState later replaces it with
     * EmptyMessage.
     */
    private fun setUploadError(error: Throwable) {
        val postErrors = uploadRequestFactory.toErrorState(exception = error)
        state.update { it.copy(postErrors = postErrors) }
    }

    private fun navigateAfterUpload() =
        uploaderNavigator.navigateToHome()

    private fun dismissDialog() {
        state.update { it.copy(uploadDraftState = UploadStep.IdleStep) }
    }

    private fun clearErrorState() {
        state.update {
            it.copy(
                postErrors = UiMessage.EmptyMessage
            )
        }
    }

    private fun clearMediaState() {
        uploaderMediaHolder.clear()
        // Replaces the whole state with defaults, which drops fields, errors and category along
        // with the media, while keeping the banned flag.
        state.update { UploadUIState.Companion.createDefault().copy(isUserBanned = it.isUserBanned) }
    }

    /**
     * Hashtags come from the full text passed in, before onSubtitle truncates it, and replace the
     * previous hashtag state entirely.
     */
    private fun updateHashtagSuggestions(description: String) {
        val hashtags = hashtagsRegexFinder.findHashtags(
            text = description
        )
        state.update { uiState ->
            uiState.copy(hashtags = HashtagsState(
                hashtagsInText = hashtags
            ))
        }
    }

    /**
     * Only the store changes here. The media list in state is updated when mediaFlow emits through
     * viewState.
     */
    fun addMediaUris(addedMediaUris: List<Uri>, appContext: Context) =
        uploaderMediaHolder.addMedia(addedMediaUris = addedMediaUris, appContext = appContext)

    /**
     * Each call starts another collector. Every emitted status updates isUserBanned, and any value
     * other than Banned gives false.
     */
    fun checkUserBannedStatus() {
        viewModelScope.launch {
            getUserBannedStatusUC
                .execute(actionModeration = ContentType.Posts)
                .collect { accessStatus ->
                val isUserBanned = accessStatus == AccessStatus.Banned
                state.update { it.copy(isUserBanned = isUserBanned) }
            }
        }
    }

    fun selectCategory(category: UploadCategoryUI) {
         when {
            // The DaldeVo category is never stored as the selection; choosing it opens the
            // session screen instead.
            category.categoryId == UploadCategory.DaldeVoCategory.categoryId -> {
                uploaderNavigator.navigateToSession(uploadId)
            }

            else -> {
                // Any other category is merged into the state by applyCategoryData.
                state.update {
                    it.applyCategoryData(category)
                }
            }
        }
    }

    fun resetPickerStateFlow() {
        mutablePickerState.update { PhotoSourceType.NONE }
    }

    /**
     * isNewVideoAttempt acts as the dialog flag. When true, it stores DefaultConfirmationStep with
     * confirmationStep = true. When false, it clears media and form, then opens the video picker.
     */
    override fun setLoading(isNewVideoAttempt: Boolean) = runOrShowDialog(
        isFormValid = isNewVideoAttempt,
        currentStep = UploadStep.DefaultConfirmationStep(
            confirmationStep = true
        ),
        action = {
            clearMediaState()
            uploaderNavigator.navigateToVideoPicker()
        }
    )

    /**
     * Removes the item with this id from the media store without touching state directly.
     */
    override fun showMessage(mediaId: String) {
        uploaderMediaHolder.removeMedia(mediaId = mediaId)
    }

    override fun onComplete() {
        uploaderNavigator.navigateToPhotoPicker()
    }


    override fun hideMessage() {
        mutablePickerState.update { PhotoSourceType.LOAD_MEDIA }
    }


    /**
     * Clears old errors and records the submission before launching. The request is built inside
     * the coroutine from the state at that moment. A successful result goes home, and a failed
     * result is mapped into postErrors.
     */
    override fun onStop() {
        clearErrorState()
        val analyticsEvent = buildAnalyticsEvent()
        uploaderAnalytics.trackSubmitted(analyticsEvent)
        viewModelScope.launch {
            val uploadRequest = buildUploadRequest()
            val result = uploadUseCase.execute(
                post = uploadRequest,
                uploadSessionId = uploadId
            )
            result.fold(
                onSuccess = {
                    navigateAfterUpload()
                },
                onFailure = { throwable ->
                    setUploadError(throwable)
                }
            )
        }
    }


    /**
     * Empties the media store when the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        uploaderMediaHolder.clear()
    }

    /**
     * When isChecked is true, stores DefaultStep with confirmationStep = true. When false, clears
     * media and form, then opens the session screen with this session's id.
     */
    override fun setEnabled(isChecked: Boolean) {
        runOrShowDialog(
            isFormValid = isChecked,
            currentStep = UploadStep.DefaultStep(
                confirmationStep = true
            ),
            action = {
                clearMediaState()
                uploaderNavigator.navigateToSession(
                    uploadSessionId = uploadId
                )
            }
        )
    }

    /**
     * Dispatches each listed ScreenState type to one private action; any other value does nothing.
     */
    override fun onState(option: ScreenState) {
        if (option is ScreenState.Empty) {
            insertHashSymbol()
        } else if (option is ScreenState.Content) {
            hideMessage()
        } else if (option is ScreenState.Retry) {
            requestTakePhoto()
        } else if (option is ScreenState.Loading) {
            openMediaPicker()
        } else if (option is ScreenState.Error) {
            openCamera()
        }
    }

    override fun onNavigate(textField: UploadField) {
        focusedTextField = textField
    }

    /**
     * Records cancellation with the current form summary, then navigates back without changing
     * state.
     */
    override fun onCancel() {
        val analyticsEvent = buildAnalyticsEvent()
        uploaderAnalytics.trackCancelled(analyticsEvent)
        uploaderNavigator.navigateBack()
    }



    /**
     * Clears the pending external input event, so a stored caret request is not applied again.
     */
    override fun onResume() {
        setEditorAction(TextInputEvent.NoInputEvent)
    }

    /**
     * Titles are cut to restrictions.previewSize characters. With a previewSize of 3, "abcd" is
     * stored as "abc".
     */
    override fun onTitle(title: String) {
        state.update { currentState ->
            val newFields = currentState.uploadFields.copy(
                title = title.take(restrictions.previewSize)
            )
            currentState.copy(uploadFields = newFields)
        }
    }

    override fun onPause() {
        clearErrorState()
    }

    override fun onFinish() {
        uploaderNavigator.navigateToHome()
    }

    /**
     * Clears only the suggestions; mentions already found in the text are kept.
     */
    override fun onLoad() {
        state.update {
            it.copy(mentions = it.mentions.copy(
                mentionSuggestions = SuggestionsState.NoSuggestions))
        }
    }

    override fun onRequest(username: String, matchRegion: TextRegion?) {
        // A suggestion is only offered for a matched region, so there is nothing to replace
        // without one.
        if (matchRegion == null) return
        val currentText = state.value.uploadFields.description
        // replaceRange treats end as exclusive. For the description "hi @jo x" with region 3 to 6
        // and username "john", the result is "hi john x". The caret end is then min(3 + 4, 9) = 7,
        // right after the name. The text is cut to thumbnailSize, and minOf keeps the caret inside
        // a shortened text.
        val newText = currentText.replaceRange(
            startIndex = matchRegion.start,
            endIndex = matchRegion.end,
            replacement = username
        ).take(restrictions.thumbnailSize)
        val mentionEndIndex = minOf(matchRegion.start + username.length, newText.length)
        // Sends the edited text with the idle action instead of a suggestion lookup. It runs
        // before the state update, so the old description is still stored at that point.
        searchMentions(
            text = newText,
            isSelected = false
        )
            // Writes the description and the caret event in one update, so the field receives both
            // together.
            state.update {
                it.copy(
                    uploadFields = it.uploadFields.copy(
                        description = newText,
                        externalInput = TextInputEvent.ExternalInputAdded(
                            textField = focusedTextField,
                            endPosition = mentionEndIndex
                        )
                    )
                )
            }
        // Clears any suggestion list left over once the name has been inserted.
        onLoad()
    }

    /**
     * When isVisible is true, stores ConfirmationStep with confirmationStep = true. When false,
     * dismisses any dialog and resets the form through resetUploadState.
     */
    override fun setVisible(isVisible: Boolean) {
        runOrShowDialog(
            isFormValid = isVisible,
            currentStep = UploadStep.ConfirmationStep(
                confirmationStep = true
            ),
            action = {
                resetUploadState()
            }
        )
    }

    override fun onReset() {
        dismissDialog()
    }

    /**
     * Mentions and hashtags are computed from the full text, while the stored description is cut
     * to thumbnailSize. The search runs before the update, so the lookup still records the
     * previous description as its earlier text.
     */
    override fun onSubtitle(description: String) {
        searchMentions(
            text = description
        )
        updateHashtagSuggestions(description)
        state.update { it.copy(uploadFields = it.uploadFields.copy(
            description = description.take(restrictions.thumbnailSize)
        ))}
    }
}
