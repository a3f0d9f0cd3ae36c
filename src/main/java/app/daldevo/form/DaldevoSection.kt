/*
 * Pairs a section title key with its ordered list of form fields.
 */
package app.daldevo.form

data class DaldevoSection(
    val sectionTitleKey: String,
    val fields: List<DaldevoField>,
)
