/*
 * Builds a MessagingComponent from the Application's auth component, rejecting Applications that
 * cannot supply one.
 */
package app.inject2

import android.app.Application
import app.auth.injection.AuthComponentProvider

object AuthComponentFactory {
    fun createAuthComponent(app: Application): MessagingComponent {
        // This check also smart-casts app for getAuthComponent() below.
        if (app !is AuthComponentProvider) {
            throw RuntimeException("App does not implement AuthComponentProvider")
        }

        return FirebaseServiceComponents.builder()
            .withAppModule(app.getAuthComponent())
            .build()
    }
}
