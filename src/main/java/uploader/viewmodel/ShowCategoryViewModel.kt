/*
 * Drives an upload category picker. It loads categories through the use case when created and
 * again on each onShow, and exposes the result as a MediaPickerState flow. The chosen category is
 * tracked separately as a ShowUiState flow; onHide navigates back, and clearSelection resets the
 * choice.
 */
package uploader.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dalledex.MediaPickerState
import app.context.ResourceProvider
import app.upload.mapper.UploadItemMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ui.callbacks2.ShowHideCallbacks
import ui2.ShowUiState
import ui2.UploadCategoryUI
import ui2.UploadNavigator
import upload.usecase.ShowCategoriesUseCase
import logging.Logger

class ShowCategoryViewModel(
    private val uploaderNavigator: UploadNavigator,
    private val getShowCategoriesUC: ShowCategoriesUseCase,
    private val dynamicResources: ResourceProvider
): ViewModel(), ShowHideCallbacks {

    /**
     * The initial value is Failed; loadCategories replaces it with Empty as soon as its coroutine
     * starts.
     */
    private val mutableState = MutableStateFlow<MediaPickerState>(MediaPickerState.Failed)
    val state = mutableState.asStateFlow()

    private val mutableCategoriesState = MutableStateFlow<ShowUiState>(ShowUiState.ShowNone)
    val categoriesState = mutableCategoriesState.asStateFlow()

    init {
        loadCategories()
    }

    private fun loadCategories() {
        viewModelScope.launch {
            // Empty marks a fetch in progress; it is followed by Loaded on success or Idle on
            // failure.
            mutableState.value = MediaPickerState.Empty
            val result = getShowCategoriesUC.execute()
            // A null exception means the Result succeeded, so the getOrThrow call below cannot
            // throw.
            result.exceptionOrNull().let {
                if (it == null) {
                    val categories = result.getOrThrow()
                    // A new UploadItemMapper is created for each load and receives the
                    // ResourceProvider along with the categories.
                    val items = UploadItemMapper().toItems(categories, dynamicResources)
                    mutableState.value = MediaPickerState.Loaded(items)
                } else {
                    Logger.error("Content Upload ViewModel", it)
                    // On failure the error is logged and the state becomes Idle, not Failed.
                    mutableState.value = MediaPickerState.Idle
                }
            }
        }
    }

    /**
     * Each onShow launches another load; overlapping loads run in separate coroutines, and
     * whichever finishes last sets the state.
     */
    override fun onShow() {
        loadCategories()
    }

    fun clearSelection() {
        mutableCategoriesState.value = ShowUiState.ShowNone
    }
    override fun onHide() {
        uploaderNavigator.navigateBack()
    }

    /**
     * The selected item replaces any earlier selection; only clearSelection returns the state to
     * ShowNone.
     */
    override fun onUpdate(showItem: UploadCategoryUI) {
        Logger.debug("Category selected ${showItem.categoryId}, it should be returned after ticket ER-2254")
        mutableCategoriesState.value = ShowUiState.ShowItemState(showItem)
    }
}
