/*
 * Turns the ResponseState of a username check into an Availability value.
 */
package app.username3

import app.availability.Availability
import auth.username.ResponseState
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AvailabilityMapper @Inject constructor() {
    fun mapAvailability(validationResult: ResponseState, currentUsername: String?): Availability {
        // A taken name still counts as available when it equals currentUsername, such as the
        // user's own name. Empty always maps to NOT_AVAILABLE.
        return when(validationResult){
            is ResponseState.Success -> if(validationResult.response.isAlreadyTaken && validationResult.response.username != currentUsername) Availability.NOT_AVAILABLE else Availability.AVAILABLE

            is ResponseState.Empty -> Availability.NOT_AVAILABLE
        }
    }
}
