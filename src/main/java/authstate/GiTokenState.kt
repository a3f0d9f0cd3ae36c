/*
 * Tells whether a GiToken is present: Available wraps the token and Unavailable carries nothing.
 */
package authstate

import auth.model.GiToken

sealed class GiTokenState {
    object Unavailable : GiTokenState()
    data class Available(val giToken: GiToken) : GiTokenState()
}
