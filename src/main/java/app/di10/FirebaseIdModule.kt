/*
 * Builds the identity provider as a UserIdTracker that combines the shared AnalyticsHolder
 * instance with the given id-status use case.
 */
package app.di10

import app.review2.FirebaseIdProvider
import app.review2.UserIdTracker
import auth.usecase.FirebaseIdStatusProvider
import analytics.AnalyticsHolder

class FirebaseIdModule {

    fun provideIdentityProvider(
        getFirebaseIdUseCase: FirebaseIdStatusProvider
    ): FirebaseIdProvider {
        return UserIdTracker(AnalyticsHolder.getInstance(), getFirebaseIdUseCase)
    }
}
