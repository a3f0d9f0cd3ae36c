package app.notifications5

import app.auth9.PushTokenRepository
import auth.usecase.FirebaseIdStatusProvider
import com.cytario.tourmalet.app.notifications.TourmaletFirebaseMessagingService

/**
 * Sets the messaging service's injected fields: the push-token store and the Firebase id lookup.
 */
object ReadNotificationsUseCase {
    @JvmStatic
    fun injectTokenApi(instance: TourmaletFirebaseMessagingService, tokenApi: PushTokenRepository) {
        instance.pushTokenRepository = tokenApi
    }

    @JvmStatic
    fun injectAuthUseCase(instance: TourmaletFirebaseMessagingService, authUseCase: FirebaseIdStatusProvider) {
        instance.getFirebaseIdUseCase = authUseCase
    }
}
