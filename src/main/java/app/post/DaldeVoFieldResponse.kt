package app.post

/**
 * One bike field of a remote-config section: its id and the string key of its placeholder title.
 */
data class DaldeVoFieldResponse(
    val id: String = "",
    val placeholderTitleKey: String = "",
)
