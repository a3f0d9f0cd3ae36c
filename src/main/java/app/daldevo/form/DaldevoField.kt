package app.daldevo.form

data class DaldevoField(
    val id: String,
    val idSection: String,
    val isMandatory: Boolean,
    val placeholderTitleKey: String,
    var value: String = "",
) {

    val pattern by lazy { DaldevoFieldValidation.getPattern(id, isMandatory) }
    val isYearField by lazy { DaldevoFieldValidation.isYearField(id) }

    /**
     * Optional fields always pass. Mandatory ones need a non-empty value.
     */
    fun hasRequiredValue() = !isMandatory || value.isNotEmpty()

    /**
     * An empty pattern means no rule. Otherwise a match anywhere in value passes; a year field must match whole.
     */
    fun matchesPattern() =
        if (pattern.isEmpty()) {
            true
        } else {
            val regex = Regex(pattern)
            if (isYearField) value.matches(regex) else value.contains(regex)
        }
}
