/*
 * Pairs first and last name fields; isValid holds only when both fields are filled, error-free and
 * not loading.
 */
package app.state6

data class DisplayNameState(
    val firstNameField: DisplayField = DisplayField(),
    val lastNameField: DisplayField = DisplayField(),
    val loading: Boolean = false,
) {
    fun hasErrorField(): Boolean {
        return firstNameField.error || lastNameField.error
    }

    fun hasLoadingField(): Boolean {
        return firstNameField.isLoading || lastNameField.isLoading
    }

    /**
     * The top-level loading flag is not checked; e.g. values "A" and "B" with no error or loading
     * flags give true.
     */
    val isValid: Boolean
        get() = firstNameField.value.isNotEmpty() &&
            lastNameField.value.isNotEmpty() &&
            !hasErrorField() &&
            !hasLoadingField()
}
