/*
 * Holds the media picker screen's state: the media store's list as a StateFlow and a loading flag.
 * Adding and removing media go straight to the store, and list changes reach subscribers through
 * mediaFlow. onRefresh navigates back.
 */
package uploader.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dalledex.PhotoSourceType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import ui.callbacks2.RefreshCallbacks
import ui2.MediaUi
import ui2.UploadMediaStore
import ui2.UploadNavigator

class UploaderViewModel(
    private val uploaderNavigator: UploadNavigator,
    private val uploaderMediaHolder: UploadMediaStore
) : ViewModel(), RefreshCallbacks {

    private val mediaItemsSource = uploaderMediaHolder.mediaFlow

    /**
     * Collects the store's flow only while subscribed and keeps it alive 5000 ms after the last
     * subscriber leaves; until the first emission, subscribers see an empty list.
     */
    private val mediaItems = mediaItemsSource.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        emptyList()
    )

    /**
     * Set to LOAD_MEDIA by hideMessage and back to NONE by resetLoadingState.
     */
    private val loadingState = MutableStateFlow(PhotoSourceType.NONE)
    private val loadingStateFlow = loadingState.asStateFlow()

    private val maxMediaCount = uploaderMediaHolder.maxMediaCount

    fun getMaxMediaCount(): Int = maxMediaCount

    fun getMediaItems(): StateFlow<List<MediaUi>> = mediaItems
    fun getLoadingState(): StateFlow<PhotoSourceType> = loadingStateFlow

    override fun showMessage(mediaId: String) {
        uploaderMediaHolder.removeMedia(mediaId)
    }

    override fun hideMessage() {
        loadingState.update { PhotoSourceType.LOAD_MEDIA }
    }

    fun addMediaUris(addedMediaUris: List<Uri>, appContext: Context) =
        uploaderMediaHolder.addMedia(addedMediaUris, appContext)

    fun resetLoadingState() {
        loadingState.update { PhotoSourceType.NONE }
    }

    override fun onRefresh() {
        uploaderNavigator.navigateBack()
    }
}
