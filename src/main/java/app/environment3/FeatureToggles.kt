package app.environment3

/**
 * Build-time switches. This is a release build, so the developer features stay off; the menu can
 * still show them when remote config turns developer mode on.
 */
object FeatureToggles {
    val isEnabled: Boolean = false
}
