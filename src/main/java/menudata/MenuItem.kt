package menudata

/**
 * The rows of the menu screen, in the order GetMenuListContentImpl lists them; MenuController
 * renders each one.
 */
sealed class MenuItem {
    object PreferencesHeader : MenuItem()
    data class PreferencesContent(val settings: GlobalSettings) : MenuItem()
    object InfoHeader : MenuItem()
    object InfoContent : MenuItem()
    object Development : MenuItem()
    object FccaCancellationLink : MenuItem()
    object LogIn : MenuItem()
    object LogOut : MenuItem()
    object VersionName : MenuItem()

    /** Which optional preference rows are shown: device link and subscription settings. */
    data class GlobalSettings(
        val showDeviceLink: Boolean,
        val showSubscriptions: Boolean,
    )
}
