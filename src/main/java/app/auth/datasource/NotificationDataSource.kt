/*
 * Declares the notification operations that a user's settings and device tokens go through, plus a
 * read of subscriptions and an update of a settings summary.
 */
package app.auth.datasource

import app.auth.model.AuthMethodDto
import app.auth.model.RequestParams
import com.cytario.teide.authentication.data.model.notifications.DirectNotificationSettings
import com.cytario.teide.authentication.data.model.notifications.NotificationSettings
import kotlinx.coroutines.flow.Flow
import profile4.ProfileResult
import profile4.UpdateProfileParams

interface NotificationDataSource {
    /**
     * Settings arrive as a stream whose failures come as Result values rather than as thrown
     * exceptions.
     */
    fun observeSettings(firebaseId: String): Flow<Result<NotificationSettings>>

    suspend fun saveSettings(params: RequestParams)

    /**
     * Unlike the other methods, this one is not suspending, so it can be called outside a
     * coroutine.
     */
    fun updateDirectSettings(
        firebaseUserID: String,
        settings: DirectNotificationSettings,
        directSettings: HashMap<String, Boolean>,
    )

    suspend fun resetNotifications()

    suspend fun registerTokens(
        firebaseUserID: String,
        tokens: List<String>,
    )

    suspend fun unregisterTokens(
        firebaseUserID: String,
        tokens: List<String>,
    )

    suspend fun getSubscriptions(): ProfileResult

    suspend fun updateSettingsSummary(data: UpdateProfileParams): AuthMethodDto
}
