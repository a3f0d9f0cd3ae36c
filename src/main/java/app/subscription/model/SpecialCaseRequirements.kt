/*
 * Holds mutable checkbox text and visibility, hidden and empty by default.
 */
package app.subscription.model

data class SpecialCaseRequirements(
    var checkBoxText: String = "",
    var checkBoxVisible: Boolean = false
)
