package app.profile.links

import profile.model.SocialPlatform

/**
 * One editable profile link. validation is the string resource of the link's validation error,
 * or null while the url is valid; isEnabled is true while the link's field has focus.
 */
data class SocialLinkViewState(
    val platform: SocialPlatform,
    val url: String = "",
    val validation: Int? = null,
    val isEnabled: Boolean = false,
) {
    val text: String get() = url

    val labelText: String get() = platform.displayName

    val validationError: Int? get() = validation

    val errorMessageRes: Int? get() = validation

    val isError: Boolean get() = validation != null

    /** The label is drawn in its focused style while the field has focus. */
    val labelIcon: Boolean get() = isEnabled

    /** The clear icon shows once the field holds a url. */
    val showTrailingIcon: Boolean get() = url.isNotEmpty()

    /** The clear icon can be used only while the field has focus. */
    val isLocked: Boolean get() = !isEnabled
}
