/*
 * Drives a multi-screen post upload flow: choosing a category, picking media from device folders,
 * filling mandatory and optional detail sections, writing a title and description with username
 * mentions, and then creating a new post or editing a loaded one. One shared UploadConfig form
 * collects every edit. Each screen asks for a fresh view state through an emit or refresh method,
 * and that state carries callbacks that write back into the form and recompute the enabled flag.
 * Navigation leaves as one-shot JourneyEvent and ValidationRule values, while progress is exposed
 * through isUploading and a StateFlow of PostState. Mention lookups run as coroutines held in
 * pendingJobs and mentionsJob, and each new search cancels them.
 */
package uploader.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import app.action.Actions
import app.analytics4.EventDefaults
import app.analytics4.UserInteractionEvent
import app.card.Card as Card2
import app.category.UploadResult
import app.category.UploadSessionId
import app.context.ResourceProvider
import app.epoxy2.ViewIds
import app.feed.usecase.PostLookup
import app.journey.JourneyEvent
import app.mapping.BikeSpecMapper
import app.mediafolders.MediaFolderMapper
import app.mentions.domain.MentionsFetcher
import app.mentions.domain.MentionsSummaryFetcher
import app.mentions3.Mention
import app.media3.MediaQuery
import app.navigation.NavDirection
import app.model.NavigationIds
import app.navigation.Navigator
import app.post.EditPost
import app.post.error.PostMediaLimitsException
import app.post.state.DaldeVoDescriptionViewState
import app.post.state.CategoryViewState
import app.post.state.MandatoryViewState
import app.post.state.MediaSelectionState
import app.post.state.MediaViewState
import app.post.state.OptionalViewState
import app.post.state.PostState
import app.post.state.UploadConfigUI as UploadConfig
import app.post.state.UploadDescriptionViewState as UploadDescriptionState
import app.post.state.ValidationRule
import app.suggestions.MatchRegion
import app.suggestions.MentionState
import app.suggestions.SuggestionsInRegionState
import app.suggestions.SuggestionsState
import app.ui.events.Button2
import app.ui.events.Entered
import app.ui.events.Selected
import app.ui.events.TextField
import app.ui.events.Toggle
import app.ui.events.Unselected
import app.upload.form.CategorySelector
import app.upload.form.UploadFormHelper
import app.upload.form.UploadValidator
import app.upload.mapping.UploadDetailsMapper
import app.upload.usecase.EditPostUseCase
import app.upload.usecase.UploaderInfoUseCase
import app.uploader.UploadRequestMapper
import auth.usecase.ObserveProfileUseCase
import catalog.Category
import com.cytario.tourmalet.upload.data.model.BikeSpecDTO
import app.daldevo.model.FieldUI
import media.MediaFolder
import media.MediaItem2
import com.cytario.tourmalet.uploader.ui.media.model.MediaStateHelper
import media.ItemViewModel as MediaUI
import connectivity.InternetConnectionChecker
import feed.mapper.CategoryMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.device2.SingleLiveEvent
import logging.Logger
import mention.LookupMentionsInTextParams
import mention.UsernameMentionRegionUI
import mention2.MentionTracker
import mention.parser.MentionPatterns
import profile4.UserId
import text.TextRegion
import upload.UploadAnalytics
import upload.UploadPostParameters
import upload.UploadScreen
import upload.usecase.PostUploader
import uploader.screen.UploaderScreenRequirements
import java.util.UUID

/**
 * descriptionCharLimit only sets the description length at or above which checkCharacterLimit logs
 * an analytics event; nothing here truncates or rejects longer text.
 */
class UploaderViewModel(

    private val getUploaderRequirementsUC: UploaderInfoUseCase,
    resources: ResourceProvider,
    private val fetchPostUseCase: PostLookup,
    private val editPostUC: EditPostUseCase,
    private val mediaQuery: MediaQuery,
    private val descriptionCharLimit: Int,
    private val observeFirebaseIdUseCase: ObserveProfileUseCase,
    private val uploaderAnalytics: UploadAnalytics,
    private val mentionsAnalytics: MentionTracker,
    private val mentionsRegex: MentionPatterns,
    private val checkUsernameExistsUC: MentionsFetcher,
    private val getUsernameMentionSuggestionsUC: MentionsSummaryFetcher,
    private val uploadUseCaseV3: PostUploader,
    private val navigator: Navigator,
    private val internetConnection: InternetConnectionChecker,
) : ViewModel() {

    /**
     * Assigned asynchronously by the collector started in getUserId; as with any lateinit, reading
     * it before the first emission throws UninitializedPropertyAccessException.
     */
    lateinit var firebaseId: UserId

    /**
     * Non-null only after loadPost finds a card; updatePost edits it and the validators compare
     * the form against it.
     */
    private var post: Card2? = null
    /**
     * Baseline snapshot taken in loadPost after the form is filled, used by emitUploadFormState to
     * detect edits.
     */
    private var bikeSpecs: List<BikeSpecDTO>? = null
    /**
     * Single item staged by setPendingMedia and merged into the selection by
     * refreshMediaSelection.
     */
    private var media: MediaItem2? = null
    private val categoryState = MutableLiveData<CategoryViewState>()
    private val foldersState = MutableLiveData<MediaSelectionState>()
    private val mediaSelectionState = MutableLiveData<MediaViewState>()
    private val daldeVoFieldsState = MutableLiveData<MandatoryViewState>()
    private val daldeVoState = MutableLiveData<OptionalViewState>()
    /**
     * Several validators write this through postValue, each for its own screen, so the value
     * reflects whichever check posted last.
     */
    private val uploadEnabledState = MutableLiveData(false)
    private val descriptionInfoState = MutableLiveData<DaldeVoDescriptionViewState>()
    private val descriptionState = MutableLiveData<UploadDescriptionState>()
    /**
     * Starts as SuccessState, and showUploadLoading resets it to that; the outcome methods move it
     * to ErrorState, LoadingState2, EmptyState or IdleState.
     */
    private val uploadStateFlow = MutableStateFlow<PostState>(PostState.SuccessState)
    val getUploadState = uploadStateFlow.asStateFlow()
    /**
     * True once loadPost has run; actionButtonClicked uses it to choose between editing and
     * creating.
     */
    private val postLoadedState = MutableLiveData(false)
    private val viewEvents = SingleLiveEvent<JourneyEvent>()
    private val bikeUploadState = MutableLiveData<Boolean>()
    /**
     * Besides picking a folder, openMediaDetail and updateSelectedMediaUrl use this as an index
     * into uploadForm.selectedMedia, so it must lie within that list.
     */
    private val selectedFolderIndex = MutableLiveData(0)
    private val isUploading = MutableLiveData(false)
    val isUploadingFlow = isUploading.asFlow()
    private val navigationEvents = SingleLiveEvent<ValidationRule>()
    /**
     * The same instance is shared by every screen and returned by getUploadForm; view-state
     * callbacks mutate it in place.
     */
    private val uploadForm = UploadConfig()
    private val mediaMapper = MediaFolderMapper(resources)
    private val categoryMapper = CategoryMapper(resources)
    private val daldeVoFieldsMapper = UploadDetailsMapper(resources)
    private val uploadRequestFactory = UploadRequestMapper()
    /**
     * Text from the previous searchMentions call, compared with the new text to locate the mention
     * being typed.
     */
    private var lastMentionText: String = ""
    /**
     * Jobs are only added here, never removed, so cancelPendingJobs and the joinAll in getMentions
     * cover every lookup launched by this instance.
     */
    private val pendingJobs = mutableSetOf<Job>()
    /**
     * Holds only the latest suggestion fetch; each new fetch overwrites it after cancelPendingJobs
     * has cancelled the old one.
     */
    private var mentionsJob: Job? = null
    private var isTextOnly = false
    private val mediaStateHelper = MediaStateHelper()
    /**
     * One random id per ViewModel instance, shared by every upload request and analytics payload
     * it sends.
     */
    private val uploadSessionId = UploadSessionId(UUID.randomUUID().toString())

    /**
     * Both calls only launch coroutines, so categories and the form's detail sections are filled
     * later, and screens may read uploadForm before requestUploaderScreensInfo has set them.
     */
    init {
        requestUploaderScreensInfo()
        getUserId()
    }

    private fun getUserId() {
        viewModelScope.launch {
            // Keeps collecting for the ViewModel's lifetime, so firebaseId follows each new
            // profile value.
            observeFirebaseIdUseCase.execute().collect { firebaseId = it }
        }
    }

    private fun requestUploaderScreensInfo() {
        viewModelScope.launch {
            // Suspends until the requirements arrive; categories are dispatched before the form's
            // sections are replaced.
            val requirements: UploaderScreenRequirements = getUploaderRequirementsUC.execute()
            dispatchCategories(requirements.categories)
            uploadForm.mandatoryDaldeVo = requirements.mandatoryDaldeVo
            uploadForm.optionalBikeVaults = requirements.optionalBikeVaults
        }
    }

    /**
     * With isTextOnly true the result is "text" whatever category is selected; otherwise it is the
     * mapper's normalized form of the selected id, which may be null.
     */
    private fun uploadType(): String =
        if (isTextOnly) "text" else categoryMapper.normalizeCategoryId(categoryState.value?.idCategorySelected)

    private fun handleUploadOutcome(result: Result<UploadResult>, requestDuration: Long) {
        // Success carries the returned item id into analytics; failure carries only the duration
        // and session id.
        result.fold(
            onSuccess = { handleUploadSuccess(createSuccessEvent(it, requestDuration)) },
            onFailure = { handleUploadFailure(it, createDurationEvent(requestDuration)) },
        )
    }

    private fun createDurationEvent(requestDuration: Long) = UploadPostParameters(
        requestDuration = requestDuration.toDouble(),
        uploadSessionId = uploadSessionId,
    )

    private fun createSuccessEvent(payload: UploadResult, requestDuration: Long) = UploadPostParameters(
        itemId = payload.id,
        requestDuration = requestDuration.toDouble(),
        uploadSessionId = uploadSessionId,
    )

    /**
     * The success analytics event is sent only when isTextPost holds, but the uploading flag is
     * cleared and navigation to home happens in every case.
     */
    private fun handleUploadSuccess(event: UploadPostParameters) {
        if (::isTextPost.invoke()) uploaderAnalytics.trackUploadPost(event)
        isUploading.value = false
        navigator.navigate(NavDirection.InternalResId(NavigationIds.home))
    }

    private fun handleUploadFailure(
        throwable: Throwable,
        event: UploadPostParameters,
    ) {
        if (::isTextPost.invoke()) {
            uploaderAnalytics.trackUploadPostAttempt(event)
        }

        isUploading.value = false
        // A PostMediaLimitsException becomes ErrorState carrying its formatted limits; any other
        // throwable sets LoadingState2.
        uploadStateFlow.value = (throwable as? PostMediaLimitsException)?.let { exception ->
            val mediaLimits = mediaMapper.formatLimits(exception.limitsKeys)
            PostState.ErrorState(mediaLimits)
        } ?: PostState.LoadingState2
    }

    private fun cancelPendingJobs() {
        // Cancelled jobs stay in the set; joinAll on them returns once they finish cancelling.
        pendingJobs.forEach { it.cancel() }
        mentionsJob?.cancel()
    }

    private fun dispatchCategories(categories: List<Category>) {
        // Each mapped category gets a click callback; a null id is ignored, and any other id
        // updates the selection.
        val layouts = categoryMapper.mapCategories(categories) { id -> id?.let(::onCategorySelected) }
        categoryState.value = CategoryViewState(categories = layouts)
    }

    private fun onCategorySelected(id: String) {
        // Does nothing until dispatchCategories has set a state, so early calls, such as from
        // setBikePhoto, are dropped.
        categoryState.value?.let {
            categoryState.value = CategorySelector.selectCategory(id, it)
        }
    }

    private fun emitUploadFormState() {
        // A missing bikeSpecs snapshot is passed as an empty list; postLoadedState may be false or
        // null for a new post.
        uploadEnabledState.postValue(UploadValidator.hasBikeSpecChanges(uploadForm, bikeSpecs.orEmpty(), postLoadedState.value, post))
    }

    /**
     * Validity is computed from the form before the view state is remapped, so field errors
     * display either way; returns false when daldeVoFieldsState has never been emitted.
     */
    private fun refreshDaldeVoFields(): Boolean =
        daldeVoFieldsState.value?.let { currentState ->
            val isValid = UploadFormHelper.isValid(uploadForm.mandatoryDaldeVo.sections)
            currentState.copy(
                currentGroups = daldeVoFieldsMapper.mapSections(uploadForm.mandatoryDaldeVo.sections),
            ).also { daldeVoFieldsState.value = it }
            // Returns from refreshDaldeVoFields itself, not only from the let block.
            return isValid
        } ?: false

    private fun isTextPost(): Boolean = uploadType() == "text"

    /**
     * Used when there is no connection: no request is sent, and the state becomes EmptyState.
     */
    private fun setUploadFailedState() {
        isUploading.value = false
        uploadStateFlow.value = PostState.EmptyState
    }

    fun emitDescriptionInfo() {
        // The text watcher is onDaldeVoDescriptionTextUpdated, which rechecks bike-spec changes
        // rather than the character limit.
        descriptionInfoState.value = DaldeVoDescriptionViewState(
            media = uploadForm.selectedMedia,
            headerInfo = daldeVoFieldsMapper.createDetails(uploadForm.mandatoryDaldeVo),
            description = uploadForm.description,
            textWatcher = ::onDaldeVoDescriptionTextUpdated,
        )
        emitUploadFormState()
    }

    private fun onDaldeVoDescriptionTextUpdated(text: String, viewId: Int) {
        applyFieldValue(viewId, text)
        emitUploadFormState()
    }

    // Stores the edited text in the form field that belongs to the given input view.
    private fun applyFieldValue(viewId: Int, text: String) {
        // Any other viewId is ignored, leaving the form unchanged.
        when (viewId) {
            ViewIds.titleInput -> uploadForm.title = text
            ViewIds.descriptionInput -> uploadForm.description = text
        }
    }

    private fun onUploadDescriptionTextUpdated(text: String, viewId: Int) {
        applyFieldValue(viewId, text)
        checkCharacterLimit()
    }

    private fun checkCharacterLimit() {
        val descriptionLength = uploadForm.description.length
        // With a limit of 500, a 500-character description logs the event and a 499-character one
        // does not; the event is logged again on every update at or above the limit.
        if (descriptionLength >= descriptionCharLimit) {
            EventDefaults.log(
                UserInteractionEvent(
                    element = UploadScreen.DescriptionScreen,
                    type = TextField,
                    event = Entered,
                    context = hashMapOf(
                        "character_count" to descriptionLength.toString(),
                        "did_reach_character_limit" to "true",
                    ),
                ),
            )
        }

        // The enabled flag comes from title and description validity against the loaded post, not
        // from the length check above.
        uploadEnabledState.postValue(
            UploadValidator.isDescriptionValid(
                title = uploadForm.title,
                description = uploadForm.description,
                postLoadedState.value,
                post,
            ),
        )
    }

    // Waits for every pending username lookup before returning the collected mentions.
    private suspend fun getMentions(): List<Mention> {
        val mentions = mutableListOf<Mention>()
        val description = uploadForm.description
        // A blank description starts no lookups, but the joinAll below still waits on jobs from
        // earlier searches.
        if (description.isNotBlank()) {
            // The callback runs inside each lookup coroutine, so the list fills only as those jobs
            // complete.
            findDescriptionMentions(description) { mention, _ ->
                mentions.add(mention)
            }
        }

        // Waits on every job in the set, so all mentions found by this call's lookups are
        // collected before the list is returned.
        pendingJobs.joinAll()
        return mentions
    }

    private fun findDescriptionMentions(
        newText: String,
        onMention: (Mention, UsernameMentionRegionUI) -> Unit,
    ) {
        // One coroutine per username region; only UsernameExists results reach onMention, and
        // other results are dropped.
        mentionsRegex.findUsernameRegions(newText).forEach { regionUI ->
            val job = viewModelScope.launch {
                val result = checkUsernameExistsUC.fetchMentions(regionUI.username)
                if (result is MentionState.UsernameExists) {
                    onMention.invoke(result.mention, regionUI)
                }
            }
            pendingJobs.add(job)
        }
    }

    private fun findDescriptionMentionSuggestions(
        newText: String,
        previousText: String,
        onSuggestions: (SuggestionsInRegionState) -> Unit,
    ) {
        // The region is found by comparing the previous and new text; null means the edit is not
        // inside a mention, so Empty is reported at once.
        val mentionRegion = mentionsRegex.findUsernameRegion(previousText, newText)
        if (mentionRegion == null) {
            onSuggestions.invoke(SuggestionsInRegionState.Empty)
            return
        }

        // Reassigning mentionsJob lets the next searchMentions call cancel this fetch.
        mentionsJob = viewModelScope.launch {
            getUsernameMentionSuggestionsUC.fetchMentionsSummary(mentionRegion.username).let { result ->
                when (result) {
                    is SuggestionsState.ExistingSuggestions ->
                        onSuggestions.invoke(
                            SuggestionsInRegionState.ExistingSuggestionsInRegion(
                                suggestions = result.suggestions,
                                matchRegion = MatchRegion(
                                    startPosition = mentionRegion.region.start,
                                    endPosition = mentionRegion.region.end,
                                ),
                            ),
                        )

                    SuggestionsState.Empty -> onSuggestions.invoke(SuggestionsInRegionState.Empty)
                }
            }
        }
    }

    private suspend fun performUpload() {
        // This is the start timestamp, not a duration; for example, a start of 1000 and an end of
        // 3500 passes 2500 ms on.
        val duration = System.currentTimeMillis()
        // The request is built from the form as it is at submit time, including the
        // text-or-category type.
        val request = uploadRequestFactory.toUploadRequest(uploadType(), uploadForm)
        val result = uploadUseCaseV3.execute(request, uploadSessionId)
        handleUploadOutcome(result, System.currentTimeMillis() - duration)
    }

    fun emitDescriptionState() {
        descriptionState.value = UploadDescriptionState(
            media = uploadForm.selectedMedia,
            textWatcher = ::onUploadDescriptionTextUpdated,
            title = uploadForm.title,
            description = uploadForm.description,
        )
        checkCharacterLimit()
    }

    fun getFoldersState(): LiveData<MediaSelectionState> = foldersState

    fun getFolders() {
        // Returns early once folders are loaded, so a repeat call keeps the list and starts no
        // second collector.
        if (foldersState.value is MediaSelectionState.SelectedMediaState) return
        foldersState.value = MediaSelectionState.EmptyMediaState
        viewModelScope.launch {
            // The first emission replaces EmptyMediaState; later emissions from the same collector
            // append, so [A, B] followed by [C] gives [A, B, C].
            mediaQuery.getMediaFolders().collect { newFolders: List<MediaFolder> ->
                val folders = (foldersState.value as? MediaSelectionState.SelectedMediaState)
                    ?.list?.toMutableList()
                    ?.apply { addAll(newFolders) }
                    ?: newFolders
                foldersState.value = MediaSelectionState.SelectedMediaState(folders)
            }
        }
    }

    fun emitDaldeVoState() {
        daldeVoFieldsState.value = MandatoryViewState(
            uploadForm.selectedMedia,
            fieldUITextWatcher = ::onMandatoryFieldsUpdated,
            currentGroups = daldeVoFieldsMapper.mapSections(uploadForm.mandatoryDaldeVo.sections),
        )
        // Enabled only when every mandatory section is complete, whatever the previous screen
        // posted.
        uploadEnabledState.postValue(
            UploadFormHelper.isComplete(uploadForm.mandatoryDaldeVo.sections),
        )
    }

    private fun onMandatoryFieldsUpdated(obj: FieldUI) {
        // Sections are updated in place; the view state is not re-emitted here, only the enabled
        // flag.
        UploadFormHelper.updateFieldValue(obj, uploadForm.mandatoryDaldeVo.sections)
        uploadEnabledState.postValue(UploadFormHelper.isComplete(uploadForm.mandatoryDaldeVo.sections))
    }

    fun getDaldeVoFieldsState(): LiveData<MandatoryViewState> = daldeVoFieldsState

    fun getMediaSelectionState(): LiveData<MediaViewState> = mediaSelectionState

    fun getNavigationEvents(): SingleLiveEvent<ValidationRule> = navigationEvents

    fun refreshDaldeVo() {
        // Optional sections are shown with a header built from the mandatory sections.
        daldeVoState.value = OptionalViewState(
            uploadForm.selectedMedia,
            fieldUITextWatcher = ::onOptionalFieldsUpdated,
            currentGroups = daldeVoFieldsMapper.mapSections(uploadForm.optionalBikeVaults.sections),
            onClearValues = ::onClearOptionalFields,
            headerInfo = daldeVoFieldsMapper.createDetails(uploadForm.mandatoryDaldeVo),
        )
    }

    private fun onOptionalFieldsUpdated(obj: FieldUI) {
        UploadFormHelper.updateFieldValue(obj, uploadForm.optionalBikeVaults.sections)
    }

    private fun onClearOptionalFields() {
        EventDefaults.log(
            UserInteractionEvent(
                element = UploadScreen.ClearAllFieldsScreen,
                type = Button2,
                event = Selected,
            ),
        )

        // Values are cleared first and the state is then rebuilt, so the view shows the emptied
        // fields.
        uploadForm.optionalBikeVaults.clearValues()
        refreshDaldeVo()
    }

    fun getDaldeVoState(): LiveData<OptionalViewState> = daldeVoState

    fun getUploadForm(): UploadConfig = uploadForm

    fun getDescriptionState(): LiveData<UploadDescriptionState> = descriptionState

    fun getViewEvents(): SingleLiveEvent<JourneyEvent> = viewEvents

    fun getPostLoaded(): LiveData<Boolean> = postLoadedState

    /**
     * False until a media view state exists.
     */
    fun isMediaSelectable(): Boolean = mediaSelectionState.value?.let(mediaStateHelper::isSelectable) ?: false

    fun setTextOnly(value: Boolean) {
        isTextOnly = value
    }

    fun searchMentions(
        vmMentionsParams: LookupMentionsInTextParams,
        onMentionSuggestionsRetrieved: (SuggestionsInRegionState) -> Unit,
    ) {
        val text = vmMentionsParams.text

        // Cancels all lookups and the suggestion fetch from the previous call before starting new
        // ones.
        cancelPendingJobs()

        // First clears mention marking over the whole text; the lookups below mark each confirmed
        // username region again as it resolves.
        vmMentionsParams.onMentionProcessed.invoke(false, TextRegion(0, text.length))

        // When the text changed because a suggestion was picked, no new suggestions are fetched.
        if (!vmMentionsParams.mentionSuggestionPicked) {
            findDescriptionMentionSuggestions(
                newText = text,
                previousText = lastMentionText,
                onSuggestions = onMentionSuggestionsRetrieved,
            )
        }

        findDescriptionMentions(newText = text) { _, regionUI ->
            vmMentionsParams.onMentionProcessed.invoke(
                true,
                TextRegion(regionUI.region.start, regionUI.region.end),
            )
        }
        // Saved after both searches, so the next call compares against this text.
        lastMentionText = text
    }

    fun setBikePhoto(isChecked: Boolean) {
        EventDefaults.log(
            UserInteractionEvent(
                element = UploadScreen.BikeUploadScreen,
                type = Toggle,
                event = if (isChecked) Selected else Unselected,
            ),
        )
        uploadForm.isCheckedBikeUpload = isChecked
        // Checking selects the "bikephoto" category and unchecking passes an empty id; either is
        // ignored if categories have not been dispatched yet.
        onCategorySelected(if (isChecked) "bikephoto" else "")
        bikeUploadState.value = isChecked
    }

    fun confirmDaldeVo() {
        // refreshDaldeVoFields re-renders field errors even when it returns false; only a valid
        // form logs and completes.
        if (refreshDaldeVoFields()) {
            EventDefaults.log(
                UserInteractionEvent(
                    element = UploadScreen.NextDaldeVoMandatoryScreen,
                    type = Button2,
                    event = Selected,
                ),
            )
            viewEvents.value = JourneyEvent.Completed
        }
    }

    fun onDaldeVoSaved() {
        uploaderAnalytics.trackSectionsFilled(
            uploadForm.optionalBikeVaults.sections,
            uploadForm.optionalBikeVaults.sections,
        )
        viewEvents.value = JourneyEvent.Finished
    }

    fun setSelectedFolder(index: Int) {
        selectedFolderIndex.value = index
    }

    fun emitCanPostState() {
        uploaderAnalytics.trackCategorySelected(categoryState.value?.idCategorySelected)
        val destination =
            if (categoryState.value?.isSupportedCategory() == true) {
                JourneyEvent.Start
            } else {
                JourneyEvent.Cancelled
            }
        viewEvents.value = destination
    }

    private fun onMediaSelected(item: MediaUI) {
        // Clicks that arrive before any media state exists are ignored.
        val state = mediaSelectionState.value ?: return
        mediaSelectionState.value =
            mediaStateHelper.toggleMediaSelection(item.mediaItem, state, navigationEvents::setValue)
    }

    fun openMediaDetail() {
        EventDefaults.log(
            UserInteractionEvent(
                element = UploadScreen.EditUploadImageScreen,
                type = Button2,
                event = Selected,
            ),
        )
        val index = selectedFolderIndex.value
        // The index must fall within selectedMedia; index 2 with two selected items throws
        // IndexOutOfBoundsException.
        if (index != null) {
            val media = uploadForm.selectedMedia[index]
            viewEvents.value = JourneyEvent.ImageLoad(media.uri, media.name)
        }
    }

    fun openFolder(index: Int, folderName: String) {
        EventDefaults.log(
            UserInteractionEvent(
                element = UploadScreen.NextFolderPickerScreen,
                type = Button2,
                event = Selected,
                context = hashMapOf("folder_name" to folderName),
            ),
        )
        viewEvents.value = JourneyEvent.PageSelected(index)
    }

    fun confirmMediaSelection() {
        val media = mediaSelectionState.value?.selectedMedia
        // toMutableList makes a new list, so later in-place edits such as updateSelectedMediaUrl
        // change the form's list and not the view state's; no selection gives an empty list.
        uploadForm.selectedMedia = media?.toMutableList() ?: mutableListOf()
        uploaderAnalytics.trackImagesSelected(media)
        viewEvents.value = JourneyEvent.Skipped
    }

    fun actionButtonClicked() {
        EventDefaults.log(
            UserInteractionEvent(
                element = UploadScreen.NextUploadScreen,
                type = Button2,
                event = Selected,
                context = hashMapOf(
                    "contains_bike_vault_description" to (uploadForm.description.length > 0).toString(),
                ),
            ),
        )

        EventDefaults.log(
            UserInteractionEvent(
                element = UploadScreen.UploadSubmittedScreen,
                type = Button2,
                event = Selected,
                context = hashMapOf("upload_type" to uploadType()),
            ),
        )
        // A loaded post is edited, and updatePost sets isUploading only if post is non-null;
        // otherwise the flag is set before a new upload is submitted.
        viewModelScope.launch {
            if (postLoadedState.value == true) {
                updatePost()
            } else {
                isUploading.value = true
                submitUpload()
            }
        }
    }

    private suspend fun updatePost() {
        try {
            // If loadPost found no card, nothing runs and no state changes.
            post?.let { post ->
                isUploading.value = true
                val content = post.content
                editPostUC.execute(
                    EditPost(
                        post.id,
                        content.language ?: "en",
                        uploadForm.title,
                        uploadForm.description,
                        uploadForm.mandatoryDaldeVo,
                        uploadForm.optionalBikeVaults,
                        post.cardContentType,
                    ),
                ).also { uploadResponse(it.isSuccess) }
            }
        } catch (e: Exception) {
            Logger.error(e, "Update Post fails  ")
            uploadResponse(false)
        }
    }

    fun refreshMediaSelection() {
        // Does nothing unless setPendingMedia has staged an item.
        val media = media ?: return
        // Starts from an empty state when none exists, so the staged item can still be toggled in.
        val currentState = mediaSelectionState.value ?: MediaViewState(emptyList(), emptyList())
        mediaSelectionState.value = mediaStateHelper.toggleMediaSelection(media, currentState) {
            navigationEvents.value = it
        }
    }

    fun emitBikeUploadTap() {
        // A null state is logged as false and, like false, leads to JourneyStarted(true).
        val isEnabled = bikeUploadState.value ?: false
        EventDefaults.log(
            UserInteractionEvent(
                element = UploadScreen.NextEditScreen,
                type = Button2,
                event = Selected,
                context = hashMapOf("is_bike_upload" to isEnabled.toString()),
            ),
        )
        viewEvents.value =
            if (bikeUploadState.value == true) JourneyEvent.Start else JourneyEvent.JourneyStarted(true)
    }

    fun setPendingMedia(id: String, photoFileName: String, url: String) {
        // The staged item always gets size 0 and the fixed "image/jpg" type, whatever the file is.
        media = MediaItem2(
            id = id,
            name = photoFileName,
            mimeType = "image/jpg",
            uri = url,
            size = 0L,
        )
    }

    fun showUploadLoading() {
        uploadStateFlow.value = PostState.SuccessState
    }

    fun loadPost(postId: String) {
        // Set before the lookup, so it is true whether or not a card is found.
        postLoadedState.value = true
        // When the card is found, the form is filled from it first, and bikeSpecs then snapshots
        // those filled sections as the baseline for change detection.
        post = fetchPostUseCase.findPost(postId)?.also { card ->
            UploadFormHelper.populateUploadConfig(card, uploadForm)
            bikeSpecs = BikeSpecMapper.toBikeSpecs(
                uploadForm.mandatoryDaldeVo,
                uploadForm.optionalBikeVaults,
            )
        }
    }

    fun selectFolderMedia(index: Int) {
        (foldersState.value as? MediaSelectionState.SelectedMediaState)?.let { current ->
            val folders = current.list
            // Media already selected in other folders is carried into the new folder's state.
            val selectedMedia = mediaSelectionState.value?.selectedMedia.orEmpty()
            mediaSelectionState.value = mediaStateHelper.createMediaState(
                mediaMapper.mapFolders(folders[index].media, ::onMediaSelected),
                selectedMedia,
            )
        }
    }

    private suspend fun submitUpload() {
        // A when on a Boolean covers both values, so no else branch is needed; when offline, no
        // request is sent.
        return when (internetConnection.isConnected()) {
            true -> performUpload()
            false -> setUploadFailedState()
        }
    }

    fun getBikeUploadState(): LiveData<Boolean> = bikeUploadState

    fun getDescriptionInfoState(): LiveData<DaldeVoDescriptionViewState> = descriptionInfoState

    fun isPhotoUpload(): Boolean = !isTextOnly

    fun getIsEnabledState(): LiveData<Boolean> = uploadEnabledState

    fun updateSelectedMediaUrl(url: String?) {
        val index = selectedFolderIndex.value
        // Both must be non-null; the item at that position is replaced by a copy carrying the new
        // uri, with its other fields kept.
        if (index != null && url != null) {
            val item = uploadForm.selectedMedia[index]
            uploadForm.selectedMedia[index] = item.copy(uri = url)
        }
    }

    fun getSelectedFolderIndex(): LiveData<Int> = selectedFolderIndex

    fun getCategoryState(): LiveData<CategoryViewState> = categoryState

    private suspend fun uploadResponse(isSuccess: Boolean) {
        // A failed edit sets LoadingState2, the same state as a non-limit upload failure.
        if (isSuccess.not()) {
            uploadStateFlow.value = PostState.LoadingState2
        } else {
            // Mentions are resolved before IdleState is set, so IdleState waits on every pending
            // lookup.
            mentionsAnalytics.trackUploadMentions(getMentions())
            uploadStateFlow.value = PostState.IdleState
        }
    }
}
