/*
 * Accepts a sign-in request, suspending until it is handled.
 */
package app.login

import authstate.SignInRequest

interface ActionHandler {
    suspend fun handle(state: SignInRequest)
}
