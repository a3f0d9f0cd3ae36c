/*
 * Builds a settings screen from a list of ListRow values, adding one Epoxy model per row in list
 * order: headers, sub-headers and switches. Each switch tap reports the row's key and the switch's
 * checked state to switchClicked. The controller keeps no state of its own.
 */
package com.cytario.tourmalet.socialfeature.profile.view.notifications.ui.epoxy

import android.content.Context
import androidx.appcompat.widget.SwitchCompat
import com.airbnb.epoxy.TypedEpoxyController
import app.settings.items.ListRow
import app.country.resolveString
import app.notifications4.NotificationTopicsSettingType
import app.ui.models.SettingHeaderBindingModel
import app.ui.models.SettingSubtitleBindingModel
import app.ui.models.SettingSwitchModel

class NotificationsSettingsController(
        val context: Context,
        private val switchClicked: (
                settingType: NotificationTopicsSettingType,
                onSwitch: Boolean
        ) -> Unit,
) : TypedEpoxyController<List<ListRow>>() {

    private fun renderHeader(header: ListRow.Header) {
        add(SettingHeaderBindingModel().apply {
            // The title keeps the direct and topic headers apart (a shared id let one show the other's title).
            id("settingHeader" + header.title)
            setTitle(context.resources.getString(header.title))
        })
    }

    private fun renderSetting(data: ListRow.Switch) {
        add(SettingSwitchModel().apply {
            // Ids come from the row key, so each switch key should appear once per list to keep
            // model ids distinct.
            id("switchId" + data.key)
            // The resolved locKeyResource is preferred; only when it is null is locKey read as a
            // string resource.
            setTitle(data.locKeyResource?.resolveString(context) ?: context.resources.getString(data.locKey))
            setVoted(data.enabled)
            // The tapped view is cast to SwitchCompat, and the value sent is its checked state
            // when the listener runs.
            setOptionListener { view ->
                switchClicked(
                        data.key,
                        (view as SwitchCompat).isChecked
                )
            }
        })
    }

    private fun renderSubHeader(header: ListRow.SubHeader) {
        add(SettingSubtitleBindingModel().apply {
            // The subtitle keeps the two sections' sub-headers apart.
            id("subtitleHeader" + header.subHeader)
            setSubtitle(context.resources.getString(header.subHeader))
        })
    }

    override fun buildModels(data: List<ListRow>) {
        for (listRow in data) {
            when (listRow) {
                is ListRow.Switch -> renderSetting(listRow)
                is ListRow.SubHeader -> renderSubHeader(listRow)
                is ListRow.Header -> renderHeader(listRow)
            }
        }
    }

}
