/*
 * Holds the code entered for linking, resolves it through a CodeResolver on the view-model scope,
 * and publishes the outcome and a loading flag as LiveData. sendCode sets loading to true and
 * launches the lookup. postResult later stores the result and clears loading in the same step, so
 * after a request ends both values change together.
 */
package linkdevice.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lookup.CodeResolver
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import linking.LinkingResult

class LinkDeviceViewModel(
    private val linkDeviceUseCase: CodeResolver
) : ViewModel(), LinkDeviceViewState {

    private val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val isLoading: LiveData<Boolean> get() = loadingState
    override val code = MutableLiveData("")
    private val result = MutableLiveData<LinkingResult>()

    fun getResult(): LiveData<LinkingResult> = result
    fun clearCode() {
        code.value = ""
    }
    /**
     * Runs inside a viewModelScope coroutine on the main dispatcher, which is why the LiveData
     * values can be set directly.
     */
    private fun postResult(linkingResult: LinkingResult) {
        result.value = linkingResult
        loadingState.value = false
    }
    override fun sendCode() {
        val currentCode= code.value
        // A null or empty code starts no request, and loading stays false.
        if(!currentCode.isNullOrEmpty()) {
            loadingState.value = true
            viewModelScope.launch {
                // Falls back to the default result when linking does not finish within 10 seconds
                val linkingResult = withTimeoutOrNull(10000L) {
                    linkDeviceUseCase.fetchPage(currentCode)
                } ?: LinkingResult.getCode()
                postResult(linkingResult)
            }
        }
    }
}
