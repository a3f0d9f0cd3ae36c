package user

import android.app.Application
import app.di.auth.AuthComponent
import app.di.auth.AuthComponentFactory

/**
 * Holds the one user component of the process: the public-profile and username graph
 * (app.di.auth.AuthComponent) that the profile and comments graphs take as their user component.
 */
object UserComponentHolder {

    private lateinit var userComponent: AuthComponent

    /**
     * Built on the first call; later calls return it and ignore the app argument.
     */
    fun getUserComponent(app: Application): AuthComponent {
        if (!::userComponent.isInitialized) {
            userComponent = AuthComponentFactory.createAuthComponent(app)
        }
        return userComponent
    }
}
