package app.auth.state

/**
 * One edited field of the update-credentials form, with the text now in it.
 */
sealed class FormField {
    data class Username(val value: String) : FormField()

    data class Password(val value: String) : FormField()
}
