/*
 * Models settings list rows: headers and subheaders hold integer titles, and switch rows pair a
 * notification topic key with its enabled flag.
 */
package app.settings.items

import app.notifications4.NotificationTopicsSettingType

sealed class ListRow {
    data class Header(val title: Int) : ListRow()
    data class SubHeader(val subHeader : Int) : ListRow()
    data class Switch(
        val key: NotificationTopicsSettingType,
        val locKey : Int = 0,
        val enabled: Boolean,
        val locKeyResource: String? = null
    ) : ListRow()
}
