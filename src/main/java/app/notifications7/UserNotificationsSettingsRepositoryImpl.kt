/*
 * Keeps one shared settings object in step with the user's stored notification settings and writes
 * changes back. Observing copies the direct and topic values of each successful result into that
 * object. Updates change the object in place first, then save its whole direct and topic state
 * together on the injected dispatcher. Updates therefore build on whatever the object last held,
 * so an update made before any observed result is saved on top of the values it held when
 * injected.
 */
package app.notifications7

import app.auth.datasource.NotificationDataSource
import app.notifications.NotificationSettingsRepository
import app.notifications4.NotificationTopicSetting
import app.notifications4.NotificationTopicsSettingType
import com.cytario.teide.authentication.data.model.notifications.DirectNotificationSettings
import com.cytario.teide.authentication.data.model.notifications.NotificationSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class UserNotificationsSettingsRepositoryImpl(
    private val privateProfileDataSource: NotificationDataSource,
    private val dispatcher: CoroutineDispatcher,
    private val preferencesSettings: NotificationSettings,
) : NotificationSettingsRepository {

    override fun fetchPreferencesSettings(firebaseId: String): Flow<Result<NotificationSettings>> {
        // Failed results pass through untouched and leave the shared object as it was; flowOn runs
        // both the observation and the copying on the dispatcher.
        return privateProfileDataSource.observeSettings(firebaseId)
            .onEach { result ->
                result.onSuccess {
                    preferencesSettings.direct = it.direct
                    preferencesSettings.topics = it.topics
                }
            }
            .flowOn(dispatcher)
    }

    override suspend fun updateNotificationSetting(
        firebaseId: String,
        setting: NotificationTopicsSettingType,
        isChecked: Boolean,
    ) {
        // Applying first matters: the save below reads the shared object, so reversing the order
        // would persist the old value.
        applyNotificationSetting(setting, isChecked)
        saveNotificationSettings(firebaseId, preferencesSettings.direct, preferencesSettings.topics)
    }

    override suspend fun updateTopicSettings(firebaseId: String, topics: HashMap<String, Boolean>) {
        // The given map replaces the topics, so the next save sends only the entries in this map.
        preferencesSettings.topics = topics
        saveNotificationSettings(firebaseId, preferencesSettings.direct, preferencesSettings.topics)
    }

    private suspend fun saveNotificationSettings(
        firebaseId: String,
        direct: DirectNotificationSettings,
        topics: HashMap<String, Boolean>,
    ) = withContext(dispatcher) {
        privateProfileDataSource.updateDirectSettings(firebaseId, direct, topics)
    }

    /**
     * Each direct type sets one flag; for example, type Four with false sets followers to false.
     * Type Seven sets four flags to the same value. A topic setting writes its own key and then
     * its related keys. Any other type changes nothing.
     */
    private fun applyNotificationSetting(settingType: NotificationTopicsSettingType, isChecked: Boolean) = with(preferencesSettings) {
        when (settingType) {
            is NotificationTopicsSettingType.NotificationTopicsSettingTypeOne -> {
                direct.commentVotes = isChecked
            }

            is NotificationTopicsSettingType.NotificationTopicsSettingTypeTwo -> {
                direct.commentsOnYourPost = isChecked
            }

            is NotificationTopicsSettingType.NotificationTopicsSettingTypeThree -> {
                direct.commentsOtherPosts = isChecked
            }

            is NotificationTopicsSettingType.NotificationTopicsSettingTypeFour -> {
                direct.followers = isChecked
            }

            is NotificationTopicsSettingType.NotificationTopicsSettingTypeFive -> {
                direct.likes = isChecked
            }

            is NotificationTopicsSettingType.NotificationTopicsSettingTypeSix -> {
                direct.mention = isChecked
            }

            is NotificationTopicsSettingType.NotificationTopicsSettingTypeSeven -> {
                direct.bodge = isChecked
                direct.hack = isChecked
                direct.nice = isChecked
                direct.supernice = isChecked
            }

            is NotificationTopicSetting -> {
                topics[settingType.topicName] = isChecked
                // Related localised topics carry their own values
                NotificationTopicSetting.findRelatedSettings(settingType).forEach { (setting, localisedSettingHasChanged) ->
                    topics[setting.topicName] = localisedSettingHasChanged
                }
            }

            else -> {}
        }
    }
}
