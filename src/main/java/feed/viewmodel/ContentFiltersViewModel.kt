/*
 * Loads a user's content filters into LiveData for the UI and saves a chosen list of filter
 * strings for that user through UserFilterStore, each in viewModelScope.
 */
package feed.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.filters2.ContentFilter
import app.filters2.UserFilters
import app.userfilters.UserFilterStore
import kotlinx.coroutines.launch
import app.inject.api.GetContentFiltersUseCase

class ContentFiltersViewModel(
        private val getContentFiltersUseCase: GetContentFiltersUseCase,
        private val repository: UserFilterStore
) : ViewModel() {

  private val filtersLiveData = MutableLiveData<List<ContentFilter>>()

  val contentFilters: LiveData<List<ContentFilter>>
    get() { return filtersLiveData }

  fun fetchContentFilters(firebaseUserId: String) {
    viewModelScope.launch {
      val contentFilters = getContentFiltersUseCase.execute(firebaseUserId)
      // viewModelScope runs on the main dispatcher, so the value can be assigned directly instead
      // of posted.
      filtersLiveData.value = contentFilters
    }
  }

  fun updateUserContentFilters(firebaseUserId: String, filters: List<String>) {
    // Saving does not update contentFilters; it changes only after fetchContentFilters runs again.
    viewModelScope.launch { repository.saveUserFilters(firebaseUserId, UserFilters(filters)) }
  }
}
