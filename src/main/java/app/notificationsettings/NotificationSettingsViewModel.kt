/*
 * Builds the notification-settings screen rows for the current profile id and writes switch
 * changes back. Each id emitted by the profile flow starts a fetch through flatMapLatest. Fetch
 * errors become Result.failure, and each result becomes a list of rows: a direct section with
 * seven fixed switches, then a topic section built from the remote-config list. The rows are
 * shared as a StateFlow in viewModelScope. updateSetting sends one change for the current id, and
 * building the topic rows may itself call it.
 */
package app.notificationsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notifications3.NotificationSettingUpdater
import app.notifications3.NotificationSettingsSource
import app.notifications4.NotificationTopicSetting
import app.notifications4.NotificationTopicsSettingType
import app.notifications4.NotificationTopicsSettingType.NotificationTopicsSettingTypeFive
import app.notifications4.NotificationTopicsSettingType.NotificationTopicsSettingTypeFour
import app.notifications4.NotificationTopicsSettingType.NotificationTopicsSettingTypeOne
import app.notifications4.NotificationTopicsSettingType.NotificationTopicsSettingTypeSeven
import app.notifications4.NotificationTopicsSettingType.NotificationTopicsSettingTypeSix
import app.notifications4.NotificationTopicsSettingType.NotificationTopicsSettingTypeThree
import app.notifications4.NotificationTopicsSettingType.NotificationTopicsSettingTypeTwo
import app.settings.items.ListRow
import app.ui.models.StringRes
import auth.usecase.ObserveProfileUseCase
import com.cytario.teide.authentication.data.model.notifications.DirectNotificationSettings
import com.cytario.teide.authentication.data.model.notifications.NotificationSettings
import config.remote.RemoteConfigParser
import config.remote.RemoteConfigReader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class NotificationSettingsViewModel(
    private val fetchPreferenceSettingsUseCase: NotificationSettingsSource,
    private val setNotificationSettingUseCase: NotificationSettingUpdater,
    private val remoteConfigReader: RemoteConfigReader,
    private val remoteConfigMapper: RemoteConfigParser,
    observeFirebaseIdUseCase: ObserveProfileUseCase
) : ViewModel() {

    /**
     * Maps each emitted profile to its id. The settings flow, updateSetting and getFirebaseIdFlow
     * callers each collect this flow on their own.
     */
    private val firebaseIdFlow: Flow<String> =
        observeFirebaseIdUseCase.execute().map { it.id }

    /**
     * Appends a header, a sub-header and one switch per entry in the "notificationTopics"
     * remote-config string, in list order. existingValues maps topic names to stored on/off
     * values.
     */
    private fun addTopicSettings(
        settings: MutableList<ListRow>,
        existingValues: HashMap<String, Boolean>
    ) {

        settings.add(ListRow.Header(StringRes.topicNotificationsTitle))
        settings.add(ListRow.SubHeader(StringRes.topicNotificationsSubtitle))
        val topics = remoteConfigReader.getString("notificationTopics")
        val topicsToDisplay = remoteConfigMapper.parseList(topics)
        // The parser reads the JSON list into maps, whatever its declared element type.
        (topicsToDisplay as List<Any?>).forEach { item ->
            val topicSetting = NotificationTopicSetting(item as Map<String, Any>)
            // A topic missing from the stored values takes the stored default-localised value, else its default, and is saved
            val value: Boolean =
                existingValues.get(topicSetting.topicName)
                    ?: run {
                        // Example: a topic missing from existingValues has defaultValue true, and
                        // its first related topic is stored as false, so the switch shows false.
                        // If that related topic is also missing, the switch keeps true.
                        var value = topicSetting.defaultValue
                        // Only the first related entry is looked up. A missing related entry, or
                        // one with no stored value, leaves the default unchanged.
                        NotificationTopicSetting.findRelatedSettings(topicSetting).firstOrNull()?.first?.topicName?.let { existingValues.get(it) }?.let{
                            value = it
                        }
                        // Saves the chosen value so the stored setting matches the shown switch.
                        // updateSetting only launches a coroutine, so row building does not wait
                        // for it, and this runs again each time the rows are rebuilt while the
                        // topic stays missing.
                        updateSetting(topicSetting, value)
                        value
                    }
            // The topic setting itself is the row key, and the updateSetting call above accepts it
            // as a NotificationTopicsSettingType. The label comes from the remote data, not from a
            // string resource.
            val listRow =
                ListRow.Switch(
                    key = topicSetting,
                    enabled = value,
                    locKeyResource = topicSetting.topicLocalisedKey
                )
            settings.add(listRow)
        }


    }

    /**
     * Adds the direct section in a fixed order, each switch keyed by its setting type. If
     * existingValues is null, or one of its fields is null, that switch shows as on, so a null
     * existingValues shows all seven switches on.
     */
    private fun addDirectSettings(
        settings: MutableList<ListRow>,
        existingValues: DirectNotificationSettings?
    ) {
        settings.addAll(
            listOf(
                ListRow.Header(StringRes.directNotificationsTitle),
                ListRow.SubHeader(StringRes.directNotificationsSubtitle),
                ListRow.Switch(
                    key = NotificationTopicsSettingTypeSeven,
                    locKey = StringRes.bodgeNotificationLabel,
                    enabled = existingValues?.bodge ?: true
                ),
                ListRow.Switch(
                    key = NotificationTopicsSettingTypeFive,
                    locKey = StringRes.likesNotificationLabel,
                    enabled = existingValues?.likes ?: true
                ),
                ListRow.Switch(
                    key = NotificationTopicsSettingTypeOne,
                    locKey = StringRes.commentVotesNotificationLabel,
                    enabled = existingValues?.commentVotes ?: true
                ),
                ListRow.Switch(
                    key = NotificationTopicsSettingTypeTwo,
                    locKey = StringRes.commentsOnYourPostNotificationLabel,
                    enabled = existingValues?.commentsOnYourPost ?: true
                ),
                ListRow.Switch(
                    key = NotificationTopicsSettingTypeThree,
                    locKey = StringRes.commentsOtherPostsNotificationLabel,
                    enabled = existingValues?.commentsOtherPosts ?: true
                ),
                ListRow.Switch(
                    key = NotificationTopicsSettingTypeFour,
                    locKey = StringRes.followersNotificationLabel,
                    enabled = existingValues?.followers ?: true
                ),
                ListRow.Switch(
                    key = NotificationTopicsSettingTypeSix,
                    locKey = StringRes.mentionNotificationLabel,
                    enabled = existingValues?.mention ?: true
                )
            )
        )


    }

    @Suppress("UNCHECKED_CAST")
    private fun Flow<Result<NotificationSettings>>.toSettingItems(): Flow<List<ListRow>> {
        return this.map { it ->
            if (it.exceptionOrNull() != null) {
                emptyList<Nothing>()
            } else {
                val settings = mutableListOf<ListRow>()
                val existingValues = (it.getOrNull()) ?: return@map emptyList()
                addDirectSettings(settings, existingValues.direct)
                addTopicSettings(settings, existingValues.topics)
                settings.toList()
            }

        }
    }

    /**
     * flatMapLatest cancels the fetch for an older id when a new one arrives, so the rows always
     * belong to the latest id. The catch sits before toSettingItems, so only errors from the fetch
     * are turned into a failure, which then shows as an empty list. Errors from the id flow or
     * from row building are not caught there.
     */
    private val settingsItemsFlow: StateFlow<List<ListRow>> = firebaseIdFlow.flatMapLatest {
         fetchPreferenceSettingsUseCase.getNotificationSettings(it)
             .catch { error -> emit(Result.failure(error)) }
             .toSettingItems()
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        listOf()
    )

    /**
     * Returns the same shared StateFlow on every call.
     */
    fun getSettingsItems(): StateFlow<List<ListRow>> = settingsItemsFlow
    fun getFirebaseIdFlow() = firebaseIdFlow

    fun updateSetting(
        setting: NotificationTopicsSettingType,
        booleanValue: Boolean
    ) {
        // Runs in viewModelScope, so a pending update is cancelled when the ViewModel is cleared.
        // If no id has been emitted yet, first() suspends until one arrives.
        viewModelScope.launch {
            // The update is sent once, for the current id.
            val firebaseVal = firebaseIdFlow.first()
            setNotificationSettingUseCase.updateSetting(firebaseVal, setting, booleanValue)
        }
    }
}
