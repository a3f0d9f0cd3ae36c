/*
 * Exposes a user's grouped notifications to the UI as LiveData, looks up single groups by four
 * keys, loads the public profile and marks unread notifications as read. Every operation resolves
 * the Firebase id afresh through getFirebaseId, and does nothing or yields an empty result when
 * there is no id. The notification stream also fills a cached list, and findNotificationGroup
 * searches that list. Reading is gated by a flag: setShouldReadNotifications stores it and
 * readNotificationsIfPending acts on it, so reads repeat on each call while the flag stays true.
 */
package app.notificationsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.common.DataState
import app.notifications2.GetGroupedNotificationsUseCase
import app.notifications2.ReadNotificationsUseCase
import app.notifications.model.Notification2
import app.notifications.model.NotificationGroup
import app.notifications2.observeGroupedNotifications
import app.notificationsettings.ui.epoxy.NotificationGroupProvider
import app.profile.usecase.PublicProfileProvider
import app.profile6.PublicProfile
import auth.usecase.FirebaseIdStatusProvider as GetFirebaseIdUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class NotificationsViewModel(
    private val getGroupedNotificationsUseCase: GetGroupedNotificationsUseCase,
    private val readNotificationsUseCase: ReadNotificationsUseCase,
    private val observePublicProfileUseCase: PublicProfileProvider,
    private val getFirebaseIdUseCase: GetFirebaseIdUseCase
) : ViewModel(),
    NotificationGroupProvider {
    /**
     * Latest data from the notification stream; it is null until the first emission, so
     * findNotificationGroup returns null before then.
     */
    private var notifications: List<NotificationGroup>? = null
    private var shouldReadNotifications = false

    fun getFirebaseId(): String? = when (val result = getFirebaseIdUseCase.execute()) {
        is GetFirebaseIdUseCase.FirebaseIdStatus.Available -> {
            result.firebaseId.id
        }
        is GetFirebaseIdUseCase.FirebaseIdStatus.Unavailable -> {
            null
        }
    }

    /**
     * Runs once the LiveData is first observed; with an id it forwards every stream emission
     * through emitSource, otherwise it emits a success holding an empty list.
     */
    val notificationsState: LiveData<DataState<List<NotificationGroup>>> = liveData {
        val firebaseId = getFirebaseId()
        val intermediate = firebaseId?.let {
            getGroupedNotificationsUseCase.observeGroupedNotifications(it)
                .onEach {
                    notifications = it.data
                }.asLiveData()
                .also {
                    emitSource(it)
                }
        }
        if (intermediate == null) {
            emit(DataState.ResourceSuccess<List<NotificationGroup>>(emptyList()))
        }
    }

    /**
     * Suspends until the profile stream emits once and returns that first value; a null or empty
     * id gives null without subscribing.
     */
    suspend fun loadPublicProfile(): PublicProfile? = getFirebaseId().takeIf { !it.isNullOrEmpty() }?.let {
        observePublicProfileUseCase.observeProfile(it).first()
    }

    private fun readNotifications() {
        getFirebaseId().takeIf { !it.isNullOrEmpty() }?.let { firebaseId ->
            val unreadNotifications: MutableList<Notification2> = mutableListOf()
            // Reads the LiveData's current value, not the cached list; if nothing has been emitted
            // yet, the use case is still called, with an empty list.
            notificationsState.value?.data?.forEach { group ->
                group.notifications.forEach { notification ->
                    if (!notification.isRead) {
                        unreadNotifications.add(notification)
                    }
                }
            }
            viewModelScope.launch {
                readNotificationsUseCase.readNotifications(firebaseId, unreadNotifications)
            }
        }
    }

    override fun findNotificationGroup(locKey: String, postId: String, commentId: String, replyId: String): NotificationGroup? = notifications?.let {
        it.firstOrNull { group ->
            group.locKey == locKey &&
                group.postId == postId &&
                group.commentId == commentId &&
                group.replyId == replyId
        }
    }

    fun readNotificationsIfPending() {
        if (shouldReadNotifications) {
            readNotifications()
        }
    }

    fun setShouldReadNotifications(value: Boolean) {
        shouldReadNotifications = value
        readNotificationsIfPending()
    }
}
