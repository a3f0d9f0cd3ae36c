package publicprofile.mapper

import app.profile6.UsernameValidation
import app.username2.UsernameCheckState
import app.username2.UsernameInputState
import app.username2.UsernameOutcome
import auth.username.ResponseState
import auth.username.StatusState
import auth.username.UsernameState

class DtoStateMapper {

    /**
     * Maps Idle to Empty and Entered to Filled, carrying the username across.
     */
    fun mapRelation(dto: UsernameInputState): UsernameState {
        return when (dto) {
            is UsernameInputState.Idle -> UsernameState.Empty
            is UsernameInputState.Entered -> UsernameState.Filled(dto.username)
        }
    }

    /**
     * Checking becomes Active and Checked becomes Idle.
     */
    fun mapVisibility(dto: UsernameCheckState): StatusState {
        return when (dto) {
            is UsernameCheckState.Checking -> StatusState.Active
            is UsernameCheckState.Checked -> StatusState.Idle
        }
    }

    /**
     * A success becomes a UsernameValidation built from the response's used flag, username and
     * suggestions. Both kinds of failure collapse to ResponseState.Empty, so callers cannot tell
     * them apart.
     */
    fun mapRequestState(dto: UsernameOutcome): ResponseState {
        return when (dto) {
            is UsernameOutcome.Success -> ResponseState.Success(
                UsernameValidation(
                    isAlreadyTaken = dto.response.usernameUsed,
                    username = dto.response.username,
                    suggestedUsernames = dto.response.suggestions
                )
            )
            is UsernameOutcome.ExceptionFailure -> ResponseState.Empty
            is UsernameOutcome.ErrorResponseFailure -> ResponseState.Empty
        }
    }
}
