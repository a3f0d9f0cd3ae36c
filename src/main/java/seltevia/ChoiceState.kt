/*
 * A closed set of three singleton choices, so when expressions on it can be exhaustive.
 */
package seltevia

sealed class ChoiceState {
    object OptionA : ChoiceState()
    object OptionB : ChoiceState()
    object OptionC : ChoiceState()
}
