/*
 * Firebase messaging service that injects its dependencies when created. It forwards every
 * incoming message to a dispatcher that holds the auth and profile push handlers. When the token
 * refreshes, it registers the new token for the stored user.
 */
package com.cytario.tourmalet.app.network

import com.veltavo.luna.utils.f0
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cytario.brazefeature.push.PushServiceAdapter
import com.cytario.teide.authentication.data.AuthRepository
import com.cytario.teide.authentication.domain.usecase.ProfileManager
import com.cytario.tourmalet.app.di.ServiceComponentFactory
import com.cytario.tourmalet.app.extensions.appComponent
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class TourmaletFirebaseMessagingService: FirebaseMessagingService() {

    override fun onCreate() {
        // Injection runs before anything else so the lateinit fields are set before messages or
        // tokens arrive; reading them earlier throws.
        registerDependencies()
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        messageDispatcher.dispatch(remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Blocks the callback thread until the user lookup and any token registration finish.
        runBlocking {
            val userId = profileManager.getUserId()
            if (f0.b(userId)) {
                // The non-null assertion throws if userId is null.
                authRepository.registerPushToken(userId!!, token)
            }
        }
    }

    private fun registerDependencies() = ServiceComponentFactory.create(appComponent())
        .inject(this)

    // dependencies
    @Inject lateinit var authRepository: AuthRepository
    @Inject lateinit var profileManager: ProfileManager

    /**
     * Built once per service instance; both handlers receive this service.
     */
    private val messageDispatcher = MessageDispatcher(listOf(
        AuthPushHandler(PushServiceAdapter(this)),
        ProfilePushHandler(this)
    ))
}
