package app.splash

import app.restart.RestartNotifier
import dagger.internal.Factory

/**
 * Provides the splash screen's RestartNotifier, a new one on each get().
 */
class SplashDependencyFactory : Factory<RestartNotifier> {
    override fun get(): RestartNotifier = RestartNotifier()

    companion object {
        @JvmStatic
        fun create(): SplashDependencyFactory = SplashDependencyFactory()
    }
}
