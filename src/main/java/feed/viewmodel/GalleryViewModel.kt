/*
 * Fetches gallery data for a content id and exposes it as LiveData. fetchFeedGalleryData collects
 * the use case's flow in viewModelScope, so collection is cancelled when the ViewModel is cleared.
 * Each emitted gallery is posted as Supported, and an error in the flow is posted as Unspecified.
 */
package feed.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed.model2.MediaSupport
import app.feed.usecase.GetGalleryUseCase
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class GalleryViewModel(
    private val getGalleryUC: GetGalleryUseCase,
) : ViewModel() {
    private val galleryState = MutableLiveData<MediaSupport>()

    val state: LiveData<MediaSupport>
        get() = galleryState

    fun fetchFeedGalleryData(contentId: String) {
        viewModelScope.launch {
            getGalleryUC.execute(contentId)
                .catch {
                   // catch only handles exceptions thrown upstream of it, so an emission posted
                   // before the failure stays until this replaces it.
                   galleryState.value = MediaSupport.Unspecified
                }
                .collect { gallery ->
                    galleryState.value = MediaSupport.Supported(gallery)
                }
        }
    }
}
