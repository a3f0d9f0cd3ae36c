/*
 * Sealed root for the notification topic setting types: seven stateless singleton objects plus
 * NotificationTopicSetting, so a when over this type can be exhaustive.
 */
package app.notifications4

sealed class NotificationTopicsSettingType {
    object NotificationTopicsSettingTypeOne : NotificationTopicsSettingType()
    object NotificationTopicsSettingTypeTwo : NotificationTopicsSettingType()
    object NotificationTopicsSettingTypeThree : NotificationTopicsSettingType()
    object NotificationTopicsSettingTypeFour : NotificationTopicsSettingType()
    object NotificationTopicsSettingTypeFive : NotificationTopicsSettingType()
    object NotificationTopicsSettingTypeSix : NotificationTopicsSettingType()
    object NotificationTopicsSettingTypeSeven : NotificationTopicsSettingType()
}
