/*
 * Builds the regex a form field is checked against, using the field's id and its mandatory flag.
 */
package app.daldevo.form

import java.time.Year

object DaldevoFieldValidation {

    private fun nonBlankPattern(): String =
        "\\A(?!\\s*\\Z).+"

    // The allowed 20xx range ends at next year
    private fun yearPattern(): String =
        "^(188[5-9]|189\\d|19\\d{2}|${(2000..Year.now().value + 1).joinToString("|")})"

    /**
     * The year check is tested first, so an optional year field still gets the year pattern. An
     * optional non-year field gets an empty pattern, which means no rule applies.
     */
    fun getPattern(fieldID: String, isMandatory: Boolean) = when {
        isYearField(fieldID) -> yearPattern()
        isMandatory -> nonBlankPattern()
        else -> ""
    }

    fun isYearField(idField: String) = "year" == idField
}
