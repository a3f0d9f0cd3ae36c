package resources

/**
 * String resources of the password field.
 */
object Strings {
    val passwordVisibilityToggle = R.string.passwordVisibilityToggle
}
