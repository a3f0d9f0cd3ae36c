/*
 * Pairs mutable subscription terms text with checkbox text and visibility settings.
 */
package app.subscription.model

data class LegalText(
    var subscriptionTermsText: CharSequence = "",
    var checkBoxContainer: SpecialCaseRequirements = SpecialCaseRequirements()
)
