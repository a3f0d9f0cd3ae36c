/*
 * Pairs a description string with its placeholder string as one value.
 */
package ui.form

data class DescriptionFieldUI(
    val description: String,
    val placeholder: String
)
