package app.daldevo.form

import java.time.Year

object DaldevoFieldValidation {

    private fun nonBlankPattern(): String =
        "\\A(?!\\\\s*\\\\Z).+"

    // The last allowed digit of the 202x range is the last digit of next year
    private fun yearPattern(): String =
        "^(188[5-9]|189\\d|19\\d{2}|20[0-1]\\d|202[0-${(Year.now().value + 1).toString()[3]}])"

    /**
     * A year field gets the year pattern even when optional. In 2024 that range ends at 2025.
     * Other optional fields get an empty pattern.
     */
    fun getPattern(fieldID: String, isMandatory: Boolean) = when {
        isYearField(fieldID) -> yearPattern()
        isMandatory -> nonBlankPattern()
        else -> ""
    }

    fun isYearField(idField: String) = "year" == idField
}
