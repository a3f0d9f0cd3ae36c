/*
 * Holds an access-status flow and a processing flag; callers gate actions through runIfNotBanned
 * and clear the flag with stopProcessing.
 */
package app.chat.state

import app.content2.AccessStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class BanController(banStateInit: () -> StateFlow<AccessStatus>) {

    val banState = banStateInit.invoke()

    private val processing = MutableStateFlow(false)

    val processingFlow: StateFlow<Boolean> get() = processing

    fun startProcessing() {
        processing.update { true }
    }

    fun runIfNotBanned(onUserNotBannedAction: () -> Unit) {
        // A banned status sets the processing flag instead of running the action, and nothing here
        // clears it.
        if (banState.value == AccessStatus.Banned) startProcessing()
        else onUserNotBannedAction.invoke()
    }

    fun stopProcessing() {
        processing.update { false }
    }
}
