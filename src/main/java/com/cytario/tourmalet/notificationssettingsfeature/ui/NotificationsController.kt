/*
 * Turns a list of notification items into Epoxy models for a settings screen, one model per item
 * in list order. Headers and subheaders become title rows, and settings become switch rows. The
 * host passes new lists through setData, which runs buildModels. The host also supplies a callback
 * that receives each switch's setting type and its new checked state.
 */
package com.cytario.tourmalet.notificationssettingsfeature.ui

import android.content.Context
import androidx.appcompat.widget.SwitchCompat
import com.airbnb.epoxy.TypedEpoxyController
import com.cytario.tourmalet.base.extensions.resolveString
import com.cytario.tourmalet.notificationssettingsfeature.HeaderModel
import com.cytario.tourmalet.notificationssettingsfeature.SettingModel
import com.cytario.tourmalet.notificationssettingsfeature.SubtitleHeaderModel
import com.cytario.tourmalet.notificationssettingsfeature.model.NotificationItem
import app.notifications4.NotificationTopicsSettingType as NotificationSettingType

class NotificationsController(
    val context: Context,
    private val switchClicked: (NotificationSettingType, Boolean) -> Unit
) : TypedEpoxyController<List<NotificationItem>>() {

    /**
     * The when covers all three item kinds, and each render call adds exactly one model.
     */
    override fun buildModels(data: List<NotificationItem>) {
        data.forEach { item ->
            when (item) {
                is NotificationItem.HeaderItem   -> renderHeader(item)
                is NotificationItem.SubHeaderItem -> renderSubHeader(item)
                is NotificationItem.SettingItem  -> renderSetting(item)
            }
        }
    }

    private fun renderHeader(item: NotificationItem.HeaderItem) {
        val header = HeaderModel()
        header.id("settingHeader")
        header.title(context.resources.getString(item.titleRes))
        add(header)
    }

    private fun renderSubHeader(item: NotificationItem.SubHeaderItem) {
        val subHeader = SubtitleHeaderModel()
        subHeader.id("subtitleHeader")
        subHeader.title(context.resources.getString(item.titleRes))
        add(subHeader)
    }

    private fun renderSetting(item: NotificationItem.SettingItem) {
        val setting = SettingModel()
        // The id includes the setting type, so a type such as X yields switchIdX and each setting
        // keeps its own row across rebuilds.
        setting.id("switchId${item.type}")
        // Use the item's own text when it resolves, otherwise the localized string
        val title = item.text?.resolveString(context) ?: context.resources.getString(item.locKey)
        setting.title(title)
        setting.checked(item.isChecked)
        // The switch's state is read at click time rather than from item.isChecked, so the
        // callback gets the toggled value.
        setting.clickListener { view ->
            switchClicked(item.type, (view as SwitchCompat).isChecked)
        }
        add(setting)
    }
}
