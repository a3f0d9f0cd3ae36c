/*
 * Runs the initial OneTrust validation and republishes each ResultState it emits as LiveData for
 * the splash screen. It also forwards restart flags to RestartNotifier. Collection runs on the
 * injected dispatcher, which is IO by default.
 */
package app.factory5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.privacy.onetrust.ValidateInitialOneTrustUseCase
import app.restart.RestartNotifier
import app.state.ResultState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashViewModel(
    private val oneTrustUC: ValidateInitialOneTrustUseCase,
    private val restartNotifier: RestartNotifier,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    constructor(
        oneTrustUC: ValidateInitialOneTrustUseCase,
        restartNotifier: RestartNotifier
    ) : this(oneTrustUC, restartNotifier, Dispatchers.IO)

    private val initialisationState = MutableLiveData<ResultState>()
    val initialisationStateData: LiveData<ResultState>
        get() = initialisationState

    fun initialiseApplication() {
        viewModelScope.launch(dispatcher) {
            oneTrustUC.execute().collect {
                // postValue is needed because collection runs off the main thread. Values posted
                // in quick succession may be coalesced, so observers can miss intermediate states.
                initialisationState.postValue(it)
            }
        }
    }

    fun setRestartNotification(value: Boolean) {
        restartNotifier.notifyRestart(value)
    }
}
