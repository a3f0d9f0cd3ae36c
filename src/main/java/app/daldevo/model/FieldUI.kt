/*
 * Describes one form field; value and showError are mutable for in-place updates.
 */
package app.daldevo.model

data class FieldUI(
    val id: String,
    val idSection: String,
    val title: String,
    val mandatory: Boolean,
    var value: String,
    val regexValidation: String?,
    var showError: Boolean,
    val isYear: Boolean
)
