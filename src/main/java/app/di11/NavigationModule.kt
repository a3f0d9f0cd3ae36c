/*
 * Registers navigation and back-press singletons. One BackPressDispatcher instance is exposed
 * under three types. Code that registers callbacks through OnBackPressedCallbackManager and code
 * that listens through BackPressListener therefore reach the same object.
 */
package app.di11

import account.LunaPreferences
import app.backpress.BackPressDispatcher
import app.backpress.BackPressListener
import app.backpress.OnBackPressedCallbackManager
import app.feature.NavigationFeature
import app.usecase2.BottomMenuUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

object NavigationModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<NavigationFeature> {
            // androidContext() returns the Context given to Koin at startup.
            NavigationFeature(
                androidContext(),
                get<LunaPreferences>(),
                get<OnBackPressedCallbackManager>(),
                get<BottomMenuUseCase>()
            )
        }

        module.single<BackPressDispatcher> { BackPressDispatcher() }

        // Returns the dispatcher singleton instead of building a new object, which requires
        // BackPressDispatcher to implement this type.
        module.single<OnBackPressedCallbackManager> {
            get<BackPressDispatcher>()
        }

        module.single<BackPressListener> {
            get<BackPressDispatcher>()
        }
    }
}
