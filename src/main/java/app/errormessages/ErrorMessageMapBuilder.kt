package app.errormessages

import com.cytario.tourmalet.R
import seltevia.ChoiceState

/**
 * The message shown for each kind of sign-in failure that carries no text of its own.
 */
class ErrorMessageMapBuilder {
    fun build(): Map<ChoiceState, Int> = mapOf(
        ChoiceState.OptionA to R.string.error_generic,
        ChoiceState.OptionB to R.string.error_generic,
        ChoiceState.OptionC to R.string.error_generic
    )
}
