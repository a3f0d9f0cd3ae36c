/*
 * Holds a titled group of form fields shown under one id.
 */
package app.daldevo.model

data class FieldGroupUI(
    val id: String,
    val title: String,
    val fields: List<FieldUI>
)
