package app.errormessages

import com.cytario.tourmalet.R
import seltevia.ChoiceState

/**
 * The message shown for each kind of sign-in failure that carries no text of its own: a conflict (the email's account
 * exists), a password that isn't complex enough, refused credentials (as the auth mappers read them).
 */
class ErrorMessageMapBuilder {
    fun build(): Map<ChoiceState, Int> = mapOf(
        ChoiceState.OptionA to R.string.username_taken_message,
        ChoiceState.OptionB to R.string.invalid_password_message,
        ChoiceState.OptionC to R.string.error_credentials_refused
    )
}
