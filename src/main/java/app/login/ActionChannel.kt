/*
 * Passes sign-in requests from handle to every collector of getActionFlow through one shared flow
 * that keeps no replay.
 */
package app.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import authstate.SignInRequest

class ActionChannel : ActionHandler, ActionFlowSource {
    private val actions = MutableSharedFlow<SignInRequest>()

    override suspend fun handle(action: SignInRequest) {
        actions.emit(action)
    }

    override suspend fun getActionFlow(): Flow<SignInRequest> {
        return actions
    }
}
