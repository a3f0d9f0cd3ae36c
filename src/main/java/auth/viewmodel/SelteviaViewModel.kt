/*
 * Loads the Seltevia view config for the given path and key as soon as the ViewModel is built, and
 * exposes the outcome through read-only LiveData. A config error goes to onFailure, which logs it
 * and writes a null token. onSuccess writes the given token. Every coroutine runs in
 * viewModelScope, so its work stops when the ViewModel is cleared.
 */
package auth.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.extensions.logTaggedMessage
import seltevia.SelteviaViewConfig
import seltevia.LoadState
import auth.usecase.SelteviaConfigUseCase
import auth.usecase.SelteviaTokenWriteUseCase
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.Logger

class SelteviaViewModel(
    private val selteviaUseCase: SelteviaTokenWriteUseCase,
    private val selteviaConfigUseCase: SelteviaConfigUseCase,
    webViewPath: String, publicKey: String
) : ViewModel() {

    private val statusData = MutableLiveData<LoadState>()
    private val loadingData = MutableLiveData<Boolean>()
    private val tokenResultData = MutableLiveData<SelteviaViewConfig>()

    init {
        viewModelScope.launch {
            // Only errors from the config flow reach catch. Its emitted values are ignored,
            // because the result is rebuilt from the constructor arguments.
            selteviaConfigUseCase.execute(webViewPath, publicKey).catch {
                onFailure(it.message)
            }.collect {
                tokenResultData.value = SelteviaViewConfig(
                    webViewPath,
                    publicKey
                )
            }
        }
    }

    val tokenResult: LiveData<SelteviaViewConfig>
        get() = tokenResultData

    val status: LiveData<LoadState>
        get() = statusData

    val isLoading: LiveData<Boolean>
        get() = loadingData

    fun onFailure(reason: String?) {
        Logger.logTaggedMessage(
            "AuthFeature",
            "Seltevia failed reason: $reason"
        )
        viewModelScope.launch {
            selteviaUseCase.writeToken(null).collect {
                // Status changes once for each value the write flow emits. If the flow emits
                // nothing, status keeps its old value.
                statusData.value = LoadState.Idle
            }
        }
    }

    fun onSuccess(token: String?) {
        viewModelScope.launch {
            selteviaUseCase.writeToken(token).collect {
                statusData.value = LoadState.Loaded
            }
        }
    }

    fun setLoading(loading: Boolean) {
        // LiveData.value must be set on the main thread.
        loadingData.value = loading
    }
}
